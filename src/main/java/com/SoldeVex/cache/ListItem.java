/*
 * One entry of a category's groups: a text string plus an enabled flag.
 */
package com.SoldeVex.cache;

public class ListItem {
	public boolean enabled;
	public String text;
}
