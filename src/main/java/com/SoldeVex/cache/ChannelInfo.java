/*
 * Holds one channel's name, link, number, visibility flag and a list of text lines.
 */
package com.SoldeVex.cache;

import java.util.ArrayList;

public class ChannelInfo {
    public ArrayList<String> items = new ArrayList<String>();
    public String link;
    public String name;
    public int number;
    public boolean visible;
}
