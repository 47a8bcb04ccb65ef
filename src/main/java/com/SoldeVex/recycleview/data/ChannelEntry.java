/*
 * Models one channel entry with its text fields, an optional sub-item list and an enabled flag,
 * and turns the text fields into one record string. serialize builds that record by placing fixed
 * pieces, decoded out of encodedData, between the fields after they pass through escape. EntryList
 * joins these records when it saves.
 */
package com.SoldeVex.recycleview.data;

import app.decode.buffer.PlainDecoder;


import com.SoldeVex.widget.epg.model.StringDecoder;
import com.app.codec.XorHexDecoder;
import com.drarilin.android.StringDecryptorE;
import com.sybelix.strings.text.codec.StringDecryptor;

import java.util.List;

import org.json.JSONObject;

public class ChannelEntry {
  /**
   * Packed text pieces for serialize. Each decode call there reads its own offset and length with
   * its own key. The ranges 0-9, 9-21, 21-30, 30-39, 39-48, 48-56 and 56-58 follow one another and
   * cover all 58 values.
   */
  private static final short[] encodedData = new short[]{
    1365, 1292, 1344, 1359, 1347, 1355, 1292, 1300, 1292, 1624, 1622, 1624, 1567, 1556, 1565, 1555, 1556, 1567, 1624, 1600,
    1624, 1530, 1524, 1530, 1457, 1461, 1471, 1530, 1506, 1530, 3039, 3025, 3039, 2969, 2968, 2958, 3039, 3015,
    3039, 1734, 1736, 1734, 1669, 1684, 1677, 1734, 1758, 1734, 2479, 2465, 2479, 2532, 2537, 2479, 2487, 2479,
    2040, 1959
  };

  private String name;
  private String url;
  private String tag;
  private String alias;
  private List<ChannelItem> subItems;
  private String region;
  private boolean enabled;
  private String label;

  public ChannelEntry(String name, String url, String tag, String alias, List<ChannelItem> subItems, String region, String label) {
    this.name = name;
    this.url = url;
    this.tag = tag;
    this.subItems = subItems;
    this.alias = alias;
    this.region = region;
    this.label = label;
  }

  /**
   * Sets only name, tag and enabled, so url, alias, subItems, region and label stay null, and
   * serialize writes them as the text null.
   */
  public ChannelEntry(String name, String tag, boolean enabled) {
    this.name = name;
    this.tag = tag;
    this.enabled = enabled;
  }

  /**
   * Writes name, url, tag, alias, region and label in that order between fixed pieces, each
   * escaped as a JSON string's text; a null field shows as the text null. Sub-items and enabled
   * are not written, so they do not survive a save and reload.
   */
  public String serialize() {
    String item = StringDecryptor.decode(encodedData, 0, 9, 1326) + escape(name) + StringDecryptorE.decode(encodedData, 9, 12, 1658) + escape(url);
    item += PlainDecoder.decode(encodedData, 21, 9, 1496) + escape(tag) + XorHexDecoder.decode(encodedData, 30, 9, 3069) + escape(alias);
    item += StringDecoder.decode(encodedData, 39, 9, 1764) + escape(region);
    item += StringDecryptor.decode(encodedData, 48, 8, 2445) + escape(label) + StringDecoder.decode(encodedData, 56, 2, 2010);
    return item;
  }

  /**
   * Strips the surrounding quotes that JSONObject.quote adds and keeps only the escaped text; for
   * a"b the quote call gives "a\"b" and the result is a\"b.
   */
  private static String escape(String value) {
    String quoted = JSONObject.quote(String.valueOf(value));
    return quoted.substring(1, quoted.length() - 1);
  }

  public String getName() {
    return name;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public List<ChannelItem> getSubItems() {
    return subItems;
  }

  public String getAlias() {
    return alias;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getTag() {
    return tag;
  }

  public String getLabel() {
    return label;
  }

  public String getRegion() {
    return region;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
