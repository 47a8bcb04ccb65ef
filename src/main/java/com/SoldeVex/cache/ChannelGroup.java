/*
 * Groups ChannelInfo entries under a title and URL, with index, selection and favorite flags, and
 * joins one channel's text lines into a single string.
 */
package com.SoldeVex.cache;

import com.app.strings.extra.legacy.shard.ShardStringDecoderA;

import java.util.ArrayList;

public class ChannelGroup {
    private static final short[] encodedShorts = {2578};
    public String title;
    public String url;
    public ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
    public int index;
    public String separator = "";
    public boolean selected = false;
    public boolean favorite = false;

    /**
     * Appends each item of channels.get(index), adding a decoded separator after every item except
     * the last. For example, items a, b, c give a, sep, b, sep, c, and an empty item list gives an
     * empty string. The parameter shadows the index field, and an index outside channels throws
     * IndexOutOfBoundsException.
     */
    public String joinChannelLines(int index) {
        String str = "";
        for (int k = 0; k < channels.get(index).items.size(); k++) {
            str = k == channels.get(index).items.size() - 1 ?
                    str + channels.get(index).items.get(k) :
                    str + channels.get(index).items.get(k) + ShardStringDecoderA.decode(encodedShorts, 0, 1, 2609);
        }
        return str;
    }
}
