package com.SoldeVex.recycleview.data;

/** One row of a selectable list: a title and whether it is the selected row. */
public class Item {
    private String title;
    private boolean selected;

    /**
     * Starts unselected until setSelected marks it.
     */
    public Item(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
