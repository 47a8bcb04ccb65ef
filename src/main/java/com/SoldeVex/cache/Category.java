/*
 * Holds a title and the list of ListItem entries grouped under it.
 */
package com.SoldeVex.cache;

import java.util.ArrayList;

public class Category {
    public String title;
    public ArrayList<ListItem> groups = new ArrayList<ListItem>();
}
