/*
 * Keeps channel entries in list order, loads them once from the file named by fileName and writes
 * the whole list back on save. The constructor turns each JSON object into a ChannelEntry, and
 * serialize wraps the entries' own records. contains and removeMatching find an entry by name and
 * url together.
 */
package com.SoldeVex.recycleview.data;

import android.content.Context;

import com.SoldeVex.epg.StringDecoder;
import com.SoldeVex.util.FileHelper;
import com.a.a.misc.MiscDecoder;
import com.errors.report.runtime.support.common.trace.ErrorLogger;
import com.app.strings.extra.legacy.shard.ShardStringDecoderC;
import com.app.strings.tertiary.TertiaryCodec;
import com.util.xor.XorHexDecoderE;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the channel entries read from a JSON array file in app storage; save writes them back to
 * that same file.
 */
public class EntryList extends ArrayList<ChannelEntry> {
  /**
   * Packed text for the file name, the six JSON keys and three list punctuation pieces; the ranges
   * read from it run in order and cover all 38 values.
   */
  private static final short[] encodedData = new short[]{
    420, 419, 436, 429, 432, 413, 431, 429, 436, 427,
    423, 492, 422, 416, 1186, 1197, 1185, 1193, 2202,
    2193, 2200, 2198, 2193, 2202, 2547, 2551, 2557,
    1205, 1204, 1186, 2940, 2925, 2932, 3153, 3164,
    1693, 526, 921
  };

  /**
   * Decoded once when the class loads and shared by the constructor and save.
   */
  private static String fileName = StringDecoder.decode(encodedData, 0, 14, 450);

  public EntryList(Context context) {
    try {
      String content = FileHelper.readFileToString(context, fileName);
      JSONArray array = new JSONArray(content);
      if (array != null) {
        for (int i = 0; i < array.length(); i++) {
          JSONObject object = array.getJSONObject(i);
          String name = object.optString(ShardStringDecoderC.decode(encodedData, 14, 4, 1228));
          String url = object.optString(StringDecoder.decode(encodedData, 18, 6, 2303));
          String tag = object.optString(StringDecoder.decode(encodedData, 24, 3, 2458));
          String alias = object.optString(StringDecoder.decode(encodedData, 27, 3, 1233));
          String region = object.optString(MiscDecoder.decode(encodedData, 30, 3, 2845));
          String label = object.optString(TertiaryCodec.decode(encodedData, 33, 2, 3128));
          // Sub-items are not stored in the file, so each loaded entry gets null for them and
          // enabled stays false.
          add(new ChannelEntry(name, url, tag, alias, null, region, label));
        }
      }
    } catch (Exception e) {
      // Any failure, such as a missing file or bad JSON, is only logged, and the list keeps
      // whatever entries were added before it, possibly none.
      ErrorLogger.log(e);
    }
  }

  private String serialize() {
    String items = StringDecoder.decode(encodedData, 35, 1, 1734);
    // The separator goes before every entry but the first. Three entries give opening, e0, sep,
    // e1, sep, e2, closing, and an empty list gives just opening and closing.
    for (int i = 0; i < this.size(); i++) {
      if (i == 0) {
        items += this.get(i).serialize();
      } else {
        items += StringDecoder.decode(encodedData, 36, 1, 546) + this.get(i).serialize();
      }
    }
    items += XorHexDecoderE.decode(encodedData, 37, 1, 964);
    return items;
  }

  public void removeAt(int index) {
    this.remove(index);
  }

  public void save(Context context) {
    String content = this.serialize();
    FileHelper.writeStringToFile(context, fileName, content);
  }

  public boolean contains(String name, String url) {
    boolean exist = false;
    for (int i = 0; i < this.size(); i++) {
      if (this.get(i).getName().equals(name) && this.get(i).getUrl().equals(url)) {
        exist = true;
        break;
      }
    }
    return exist;
  }

  /**
   * Removes only the first entry that matches both name and url; any later duplicates stay.
   */
  public void removeMatching(String name, String url) {
    for (int i = 0; i < this.size(); i++) {
      if (this.get(i).getName().equals(name) && this.get(i).getUrl().equals(url)) {
        this.remove(i);
        break;
      }
    }
  }
}
