package com.SoldeVex.recycleview.data;

/** One sub-entry of a {@link ChannelEntry}, shown by its name. */
public class ChannelItem {
    private String name;

    /**
     * The name is fixed once built.
     */
    public ChannelItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
