/*
 * Keeps an in-memory list of IntPair width and height values that is loaded from and saved to one
 * app file as text. The constructor reads and parses the file. removeAt and removeEntry change
 * only memory, and save writes the whole list back through serialize, so changes last only once
 * save is called. clearStorage rewrites the file directly and leaves any existing list unchanged.
 */
package com.SoldeVex.cache;

import app.decode.stream.StreamTableDecoder;

import android.content.Context;


import com.SoldeVex.util.FileHelper;
import com.app.strings.extra.legacy.LegacyStringDecoder;
import com.app.strings.tertiary.TertiaryCodec;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EntryList extends ArrayList<IntPair> {
    private static final short[] encodedShorts = {438, 433, 422, 447, 418, 510, 436, 434, 483, 494, 487, 498, 1968, 1967, 1971, 1549, 1515, 2610, 1926, 1920};
    /**
     * Loading, saving and clearing all use this one file name, so the constructor reads whatever
     * save or clearStorage last wrote.
     */
    private static String storageKey = LegacyStringDecoder.decode(encodedShorts, 0, 8, 464);

    /**
     * Any failure, such as a missing file or text that is not a JSON array, is caught and ignored.
     * The list is then left empty, or holds the pairs added before the failing element. A missing
     * field reads as 0 through optInt.
     */
    public EntryList(Context context) {
        try {
            String jsonStr = FileHelper.readFileToString(context, storageKey);
            JSONArray array = new JSONArray(jsonStr);
            if (array != null) {
                for (int k = 0; k < array.length(); k++) {
                    JSONObject obj = array.getJSONObject(k);
                    int w = obj.optInt(LegacyStringDecoder.decode(encodedShorts, 8, 4, 407));
                    int h = obj.optInt(LegacyStringDecoder.decode(encodedShorts, 12, 3, 1984));
                    add(new IntPair(w, h));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes each pair's format() text between a fixed prefix and suffix, with a separator between
     * neighbours and none before the first. The constructor parses this text back as a JSON array,
     * so these pieces and IntPair.format must together keep it valid.
     */
    private String serialize() {
        String str = StreamTableDecoder.decode(encodedShorts, 15, 1, 1622);
        for (int k = 0; k < size(); k++) {
            if (k == 0) {
                str += get(k).format();
            } else {
                str += TertiaryCodec.decode(encodedShorts, 16, 1, 1479) + get(k).format();
            }
        }
        return str + LegacyStringDecoder.decode(encodedShorts, 17, 1, 2671);
    }

    public static void clearStorage(Context context) {
        FileHelper.writeStringToFile(context, storageKey, LegacyStringDecoder.decode(encodedShorts, 18, 2, 2013));
    }

    /**
     * Passing an int picks ArrayList's index overload of remove, so this removes by position and
     * throws when the index is out of range.
     */
    public void removeAt(int index) {
        remove(index);
    }

    public void save(Context context) {
        String json = serialize();
        FileHelper.writeStringToFile(context, storageKey, json);
    }

    /**
     * Linear scan that stops at the first pair matching both width and height.
     */
    public boolean containsEntry(int w, int h) {
        boolean found = false;
        for (int k = 0; k < size(); k++) {
            if (get(k).width == w && get(k).height == h) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Removes only the first matching pair; duplicates stay, and no match leaves the list
     * unchanged.
     */
    public void removeEntry(int w, int h) {
        for (int k = 0; k < size(); k++) {
            if (get(k).width == w && get(k).height == h) {
                remove(k);
                break;
            }
        }
    }
}
