/*
 * Builds an in-memory list of channel groups from two sources: an encrypted, compressed file read
 * by the constructor, and plain-text files in a directory on external storage. The constructor
 * turns the file into JSON text. loadFromJson parses that text into groups, then calls
 * loadCacheFiles, which appends one favourite group per matching cache file and numbers its
 * channels after the last existing number. The static methods write, list, delete and clear those
 * files, and writeFile and deleteCacheFile then call PlayerActivity.initPlayer. channelNames is
 * static state that loadFromJson resets and both loaders append to.
 */
package com.SoldeVex.cache;

import app.decode.ConfigDecoder;
import app.decode.alt.AltDecoder;
import app.decode.buffer.PlainDecoder;
import com.SoldeVex.core.TextCodec;

import android.content.Context;
import android.os.Environment;
import com.app.strings.extra.legacy.LegacyStringDecoder;
import android.util.Base64;
import android.widget.Toast;


import com.SoldeVex.PlayerActivity;
import com.SoldeVex.SplashActivity;
import com.SoldeVex.core.listener.ByteDecoder;
import com.SoldeVex.epg.StringDecoderLoop;
import com.SoldeVex.recycleview.tvrecyclerview.TvXorStringDecoder;
import com.SoldeVex.util.CryptoHelper;
import com.SoldeVex.util.FileHelper;
import com.SoldeVex.widget.channelpicker.KeyedStringDecoder;
import com.SoldeVex.widget.listener.StringDecoder;
import com.a.a.bytes.BytesDecoder;
import com.a.a.bytes.hex.HexBytesDecoder;
import com.a.a.misc.MiscDecoder;
import com.app.codec.XorHexDecoderB;
import com.app.strings.extra.legacy.variant.VariantStringDecoder;
import com.app.strings.extra.legacy.shard.ShardStringDecoderA;
import com.app.strings.extra.legacy.shard.ShardStringDecoderD;
import com.b.a.c.d.SeedDecoder;
import com.b.a.c.d.b.TokenDecoder;
import com.b.a.c.d.c.LegacyDecoder;
import com.app.strings.quaternary.QuaternaryCodec;
import com.app.strings.quaternary.QuaternaryHexCodec;
import com.app.strings.quaternary.QuaternaryTimedCodec;
import com.client.core.codec.StringDecryptorB;
import com.errors.report.runtime.support.common.trace.ErrorLogger;
import com.quararo.codec.StringDecryptorD;
import com.selnorex.core.codec.StringDecryptorF;
import com.setting.MySettings;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * The list holds groups in load order: the groups parsed from JSON first, then the groups built
 * from cache files in sorted file order.
 */
public class CacheList extends ArrayList<ChannelGroup> {
    /**
     * Shared by every instance. It stays null until loadFromJson runs, then collects each loaded
     * group's url except one excluded value, including the urls of groups hidden by settings.
     */
    public static ArrayList<String> channelNames = null;
    /**
     * Every string literal in this class is decoded from a slice of this array; each call passes a
     * start index, a length and a key.
     */
    private static final short[] encodedData = {(short) 2017, (short) 2020, (short) 2033, (short) 2020, (short) 3145, (short) 2055, (short) 2123, (short) 2112, (short) 2121, (short) 2118, (short) 2118, (short) 2125, (short) 2116, (short) 2139, (short) 2055, (short) 2256, (short) 2262, (short) 642, (short) 657, (short) 670, (short) 660, (short) 1649, (short) 2493, (short) 1969, (short) 1384, (short) 3178, (short) 1411, (short) 2615, (short) 3029, (short) 2287, (short) 1170, (short) 459, (short) 1127, (short) 1525, (short) 1524, (short) 1510, (short) 1421, (short) 1432, (short) -30719, (short) 22624, (short) -30412, (short) 32088, (short) 17495, (short) 27609, (short) 21127, (short) -31085, (short) -2889, (short) -32703, (short) -25989, (short) 28166, (short) 24473, (short) 22814, (short) -31527, (short) 17728, (short) -2889, (short) 2750, (short) 2006, (short) 1932, (short) 1920, (short) 1932, (short) 3024, (short) 3025, (short) 3011, (short) 2984, (short) 3005, (short) 2677, (short) 2607, (short) 2595, (short) 2607, (short) 1655, (short) 1007, (short) 994, (short) 3049, (short) 3046, (short) 3050, (short) 3042, (short) 2305, (short) 483, (short) 484, (short) 3015, (short) 3010, (short) 3031, (short) 3010, (short) 672, (short) 677, (short) 688, (short) 677, (short) 2514, (short) 2525, (short) 2513, (short) 2521, (short) 1392, (short) 1395, (short) 1399, (short) 24702, (short) 29931, (short) 26457, (short) -30816, (short) 1215, (short) 1182, (short) 1171, (short) 1170, (short) -32566, (short) 20651, (short) -32257, (short) 30099, (short) 19612, (short) 25362, (short) 23116, (short) -29096, (short) -900, (short) -30582, (short) -27984, (short) 26317, (short) 22354, (short) 20949, (short) -29678, (short) 19851, (short) -900, (short) 1835, (short) 1838, (short) 1851, (short) 1838, (short) 1076, (short) 1071, (short) 1079, (short) 728, (short) 727, (short) 731, (short) 723, (short) 589, (short) 593, (short) 587, (short) 588, (short) 605, (short) 603, (short) 1515, (short) 1510, (short) 1519, (short) 1530, (short) 1480, (short) 1495, (short) 1483, (short) 1834, (short) 1831, (short) 1838, (short) 1851, (short) 2547, (short) 2540, (short) 2544, (short) 1552, (short) 1610, (short) 1606, (short) 1610, (short) 1683, (short) 1737, (short) 1733, (short) 1737, (short) 2302, (short) 2802, (short) 2702, (short) 470, (short) 2209, (short) 596, (short) 1704, (short) 2484, (short) 2548, (short) 26391, (short) 29570, (short) 24624, (short) -32567, (short) 2298, (short) 2267, (short) 2262, (short) 2263, (short) 2929, (short) 931, (short) 391, (short) 1618, (short) 1807, (short) 1772};
    /**
     * The path ends with the app's version name, so each version reads its own file.
     */
    public static final String keyPath = (BytesDecoder.decode(encodedData, 0, 4, 1925) + SplashActivity.versionName);
    /**
     * Computed once when the class loads, so later changes to the storage path or app label are
     * not picked up.
     */
    public static final String cacheDir = (Environment.getExternalStorageDirectory().getPath() + AltDecoder.decode(encodedData, 4, 1, 3174) + SplashActivity.appLabel + AltDecoder.decode(encodedData, 5, 10, 2088));
    private MySettings settings;
    private String json;

    public CacheList(Context context) {
        this.settings = new MySettings(context);
        // Default text. It stays in place only if reading the file fails; a failure at a later
        // step leaves whatever the last successful step assigned.
        this.json = StringDecoderLoop.decode(encodedData, 15, 2, 2219);
        // The key is the 16 characters at positions 7 to 22 of the hex hash. This line runs
        // outside the try, so any exception here leaves the constructor rather than reaching the
        // catch below.
        String key = CryptoHelper.hashToHex(SplashActivity.signKey + new MySettings(PlayerActivity.appContext).getString(LegacyDecoder.decode(encodedData, 17, 4, 752))).substring(7, 23);
        try {
            // Strip the header, undo the character substitutions, then decrypt, Base64-decode and inflate.
            this.json = FileHelper.readFileToString(context, keyPath);
            // Together with the next line this drops the first 128 characters. Text shorter than
            // that throws StringIndexOutOfBoundsException, which the catch handles.
            this.json = this.json.substring(64);
            this.json = this.json.substring(64);
            // Each replace works on the output of the one before it. Reordering these lines
            // changes the result whenever one replacement produces a character that a later line
            // replaces.
            this.json = this.json.replace(AltDecoder.decode(encodedData, 21, 1, 1559), StringDecryptorD.decode(encodedData, 22, 1, 2462));
            this.json = this.json.replace(StringDecoder.decode(encodedData, 23, 1, 2003), AltDecoder.decode(encodedData, 24, 1, 1294));
            this.json = this.json.replace(com.SoldeVex.recycleview.data.StringDecoder.decode(encodedData, 25, 1, 3145), AltDecoder.decode(encodedData, 26, 1, 1505));
            this.json = this.json.replace(StringDecryptorB.decode(encodedData, 27, 1, 2627), HexBytesDecoder.decode(encodedData, 28, 1, 3056));
            this.json = this.json.replace(MiscDecoder.decode(encodedData, 29, 1, 2198), SeedDecoder.decode(encodedData, 30, 1, 1254));
            this.json = this.json.replace(AltDecoder.decode(encodedData, 31, 1, 494), AltDecoder.decode(encodedData, 32, 1, 1054));
            // Decryption must come after every substitution. The result is Base64 text.
            this.json = CryptoHelper.decryptAes(this.json, key);
            // inflate returns null on failure, and new String then throws NullPointerException,
            // which the catch handles. The charset name is decoded; an unknown name throws
            // UnsupportedEncodingException.
            this.json = new String(inflate(Base64.decode(this.json, Base64.DEFAULT)), AltDecoder.decode(encodedData, 33, 5, 1440));
        } catch (Exception e) {
            ErrorLogger.log(e);
            // Any failure resets a stored integer setting to 0 and shows a long toast, using the
            // app context rather than the context passed in.
            new MySettings(PlayerActivity.appContext).setInt(0);
            Toast.makeText(PlayerActivity.appContext, AltDecoder.decode(encodedData, 38, 17, 2998), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * position is 1-based over the unsorted directory listing and counts every entry. For example,
     * position 2 deletes the second listed entry, and 0 or a value above the count deletes
     * nothing. toJson counts the same way.
     */
    public static void deleteCacheFile(int position) {
        try {
            File[] listFiles = new File(cacheDir).listFiles();
            if (listFiles != null) {
                int length = listFiles.length;
                int count = 0;
                for (int index = 0; index < length; index++) {
                    File file = listFiles[index];
                    count++;
                    if (count == position) {
                        file.delete();
                    }
                }
                // Runs whenever the directory could be listed, even if nothing was deleted.
                PlayerActivity.initPlayer(new Object[]{true});
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public static void writeFile(String name, String content) {
        try {
            // An existing file of the same name is overwritten. If the directory is missing,
            // FileNotFoundException is logged and the player is not reinitialised.
            FileOutputStream fileOutputStream = new FileOutputStream(new File(cacheDir + AltDecoder.decode(encodedData, 55, 1, 2705) + name + TvXorStringDecoder.decode(encodedData, 56, 4, 2040)));
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, XorHexDecoderB.decode(encodedData, 60, 5, 2949));
            try {
                outputStreamWriter.write(content);
            } finally {
                // Closing the writer flushes the encoded text. The extra close on the underlying
                // stream has no further effect. Both are closed when write throws too.
                outputStreamWriter.close();
                fileOutputStream.close();
            }
            // Reached only after a successful write and close.
            PlayerActivity.initPlayer(new Object[]{true});
        } catch (FileNotFoundException e) {
            ErrorLogger.log(e);
        } catch (UnsupportedEncodingException e) {
            ErrorLogger.log(e);
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Expects zlib-wrapped deflate data, which a default Inflater requires. Returns the output
     * bytes, or null after logging any failure.
     */
    public static byte[] inflate(byte[] data) {
        byte[] inflated = null;
        // The input length is only the starting capacity; the stream grows as output arrives, 256
        // bytes per round at most.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            byte[] buffer = new byte[256];
            // If the input is truncated, inflate returns 0 without ever reaching finished(): that
            // is malformed data, like any other.
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // needsDictionary means the stream asks for a preset dictionary, which this method
                // never supplies, so that case is treated as malformed too.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException();
                }
                byteArrayOutputStream.write(buffer, 0, count);
            }
            // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect
            // on them.
            inflated = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            // Releases the inflater's native memory on success and on failure.
            inflater.end();
        }
        return inflated;
    }

    /**
     * Returns an object whose single key maps to an array of entries, one per file with the
     * suffix: the entry's position as text, the base name, and its marked lines. Returns null when
     * the directory cannot be listed.
     */
    public static JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                jSONObject = null;
            } else {
                JSONArray jSONArray = new JSONArray();
                int length = listFiles.length;
                // Incremented for every entry, matching or not, so positions can skip numbers. For
                // files a.X, b.Y and c.X, where X is the suffix, the two entries get 1 and 3, the
                // same numbers deleteCacheFile uses.
                int count = 0;
                for (int index = 0; index < length; index++) {
                    File cacheFile = listFiles[index];
                    count++;
                    String name = cacheFile.getName();
                    if (name.endsWith(AltDecoder.decode(encodedData, 65, 4, 2651))) {
                        // The base name is everything before the last occurrence of a
                        // one-character marker.
                        String baseName = name.substring(0, name.lastIndexOf(AltDecoder.decode(encodedData, 69, 1, 1625)));
                        JSONObject entry = new JSONObject();
                        entry.put(AltDecoder.decode(encodedData, 70, 2, 902), "" + count);
                        entry.put(AltDecoder.decode(encodedData, 72, 4, 2951), baseName);
                        // Only lines containing the marker are kept, each followed by a
                        // two-character terminator.
                        String lines = "";
                        try {
                            FileReader fileReader = new FileReader(cacheFile);
                            BufferedReader bufferedReader = new BufferedReader(fileReader);
                            while (true) {
                                String line = bufferedReader.readLine();
                                if (line == null) {
                                    break;
                                } else if (line.contains(LegacyStringDecoder.decode(encodedData, 76, 1, 2349))) {
                                    lines = lines + line + AltDecoder.decode(encodedData, 77, 2, 494);
                                }
                            }
                            bufferedReader.close();
                            fileReader.close();
                        } catch (IOException e) {
                            ErrorLogger.log(e);
                        }
                        entry.put(AltDecoder.decode(encodedData, 79, 4, 2979), lines);
                        jSONArray.put(entry);
                    }
                }
                // The array is stored even when no file matched, so callers get an empty array
                // rather than a missing key.
                jSONObject.put(ShardStringDecoderD.decode(encodedData, 83, 4, 708), jSONArray);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return jSONObject;
    }

    /**
     * Creates the directory if needed, then deletes its entries. File.delete returns false rather
     * than throwing for entries it cannot remove, such as non-empty subdirectories.
     */
    public static void clearCache() {
        try {
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File cacheFile : listFiles) {
                    cacheFile.delete();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Appends to this list without clearing it, so a second call adds the groups again.
     * channelNames, however, is replaced.
     */
    public void loadFromJson() {
        try {
            channelNames = new ArrayList();
            JSONArray jSONArray = new JSONArray();
            try {
                // If parsing fails, the empty array stays in place, so only cache-file groups get
                // loaded.
                jSONArray = new JSONArray(this.json);
            } catch (Exception e) {
                ErrorLogger.log(e);
                Toast.makeText(PlayerActivity.appContext, AltDecoder.decode(encodedData, 102, 17, 893), Toast.LENGTH_LONG).show();
            }
            for (int i = 0; i < jSONArray.length(); i++) {
                ChannelGroup channelGroup = new ChannelGroup();
                // A non-object element throws JSONException. That ends the whole loop at the catch
                // below, but loadCacheFiles still runs.
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // optString yields an empty string when the key is absent, so url is never null.
                channelGroup.url = jSONObject.optString(QuaternaryCodec.decode(encodedData, 87, 4, 2492));
                channelGroup.separator = jSONObject.optString(AltDecoder.decode(encodedData, 91, 3, 1280), "");
                if (!channelGroup.url.equals(AltDecoder.decode(encodedData, 94, 4, 623))) {
                    channelNames.add(channelGroup.url);
                }
                // A true flag stored under a prefix plus the url hides the group. Its url was
                // already added to channelNames above.
                if (!this.settings.getBoolean(TokenDecoder.decode(encodedData, 98, 4, 1271) + channelGroup.url)) {
                    JSONArray optJSONArray = jSONObject.optJSONArray(AltDecoder.decode(encodedData, 119, 4, 1871));
                    if (optJSONArray != null) {
                        for (int j = 0; j < optJSONArray.length(); j++) {
                            ChannelInfo channelInfo = new ChannelInfo();
                            JSONObject channelObject = optJSONArray.getJSONObject(j);
                            // A missing number becomes 0.
                            channelInfo.number = channelObject.optInt(VariantStringDecoder.decodeShorts(encodedData, 123, 3, 1114));
                            channelInfo.name = channelObject.optString(AltDecoder.decode(encodedData, 126, 4, 694));
                            JSONArray itemsArray = channelObject.optJSONArray(ShardStringDecoderA.decode(encodedData, 130, 6, 574));
                            if (itemsArray != null) {
                                for (int k = 0; k < itemsArray.length(); k++) {
                                    channelInfo.items.add(itemsArray.optString(k));
                                }
                            }
                            channelGroup.channels.add(channelInfo);
                        }
                    }
                    // A group is added even when it has no channel array, leaving it with an empty
                    // channel list.
                    add(channelGroup);
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        // Outside the try, so cache files load whether or not the JSON parsed.
        loadCacheFiles();
    }

    /**
     * Each favourite's width is read as a group index and its height as a channel index; the
     * matching channel object itself, not a copy, is appended to group 0. Group 0 is never a
     * source, so nothing is copied unless the list has at least two groups. For example, width 2
     * and height 5 copies channel 5 of group 2 if that group has six or more channels. Any
     * exception silently ends the loop.
     */
    public void addToFirst(EntryList favourites) {
        int i = 0;
        try {
            for (; i < favourites.size(); i++) {
                int groupIndex = favourites.get(i).width;
                int channelIndex = favourites.get(i).height;
                if (groupIndex > 0 && groupIndex < size() && channelIndex >= 0 && channelIndex < get(groupIndex).channels.size()) {
                    get(0).channels.add(get(groupIndex).channels.get(channelIndex));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the group and channel indices of the first channel with the given number, scanning
     * groups in order, then channels in order.
     */
    public HashMap<String, Integer> findPosition(int number) {
        HashMap<String, Integer> hashMap = new HashMap();
        int groupIndex = 0;
        try {
            for (; groupIndex < size(); groupIndex++) {
                for (int channelIndex = 0; channelIndex < get(groupIndex).channels.size(); channelIndex++) {
                    if (number == get(groupIndex).channels.get(channelIndex).number) {
                        hashMap.put(LegacyDecoder.decode(encodedData, 136, 4, 1439), Integer.valueOf(groupIndex));
                        hashMap.put(AltDecoder.decode(encodedData, 140, 3, 1464), Integer.valueOf(channelIndex));
                        return hashMap;
                    }
                }
            }
        } catch (Exception e) {
        }
        // When nothing matches, both values are 0.
        hashMap.put(AltDecoder.decode(encodedData, 143, 4, 1886), Integer.valueOf(0));
        hashMap.put(HexDecoder.decode(encodedData, 147, 3, 2435), Integer.valueOf(0));
        return hashMap;
    }

    /**
     * Turns each matching cache file into a favourite group. channelNames must already be
     * initialised, which loadFromJson does; otherwise the NullPointerException is logged by the
     * outer catch.
     */
    public void loadCacheFiles() {
        try {
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                List<File> cacheFiles = new ArrayList();
                for (File cacheFile : listFiles) {
                    if (cacheFile.isFile()) {
                        if (cacheFile.getName().endsWith(LegacyStringDecoder.decode(encodedData, 150, 4, 1598))) {
                            cacheFiles.add(cacheFile);
                        }
                    }
                }
                Collections.sort(cacheFiles, new Comparator() {
                    // This array shadows the outer one, so the comparator's decode calls read
                    // these four values.
                    private final short[] encodedData = {(short) 1010, (short) 391, (short) 472, (short) 1110};

                    // Names containing the marker sort before names without it, and among those
                    // the numeric prefix before the marker sets the order; a prefix that is no
                    // number sorts after the numbered ones. Names of one rank keep their order.
                    public int compareFiles(File first, File second) {
                        if (first.getName().contains(ByteDecoder.decode(encodedData, 0, 1, 977))) {
                            if (!second.getName().contains(QuaternaryTimedCodec.decode(encodedData, 1, 1, 420))) {
                                return -1;
                            }
                            return Long.compare(prefix(first.getName().split(ConfigDecoder.decode(encodedData, 2, 1, 507))[0]), prefix(second.getName().split(AltDecoder.decode(encodedData, 3, 1, 1141))[0]));
                        }
                        return second.getName().contains(QuaternaryTimedCodec.decode(encodedData, 1, 1, 420)) ? 1 : 0;
                    }

                    private long prefix(String text) {
                        try {
                            // Uses int parsing, so a numeric prefix beyond the int range also
                            // sorts as Long.MAX_VALUE. For example, "12" gives 12 and "abc" gives
                            // Long.MAX_VALUE.
                            return Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            return Long.MAX_VALUE;
                        }
                    }

                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareFiles((File) o1, (File) o2);
                    }
                });
                // Groups are numbered from 1 in sorted order. A hidden group or one that fails to
                // read still uses up its number.
                int i = 0;
                for (File cacheFile : cacheFiles) {
                    String name = cacheFile.getName();
                    ChannelGroup channelGroup = new ChannelGroup();
                    if (name.endsWith(AltDecoder.decode(encodedData, 154, 4, 1725))) {
                        i++;
                        channelGroup.index = i;
                        // The title is the full name up to the last occurrence of a marker, taken
                        // before the marker-based trimming below.
                        channelGroup.title = name.substring(0, name.lastIndexOf(AltDecoder.decode(encodedData, 158, 1, 2256)));
                        if (name.contains(AltDecoder.decode(encodedData, 159, 1, 2769))) {
                            // Keeps only the piece after the first marker; any pieces after a
                            // second marker are dropped.
                            name = name.split(AltDecoder.decode(encodedData, 160, 1, 2733))[1];
                        }
                        // This branch applies only when the marker is present, its first
                        // occurrence is not at the start, and it is not the last character.
                        if (name.contains(PlainDecoder.decode(encodedData, 161, 1, 393)) && name.indexOf(AltDecoder.decode(encodedData, 162, 1, 2302)) > 0 && name.indexOf(XorHexDecoderB.decode(encodedData, 163, 1, 523)) < name.length() - 1) {
                            // The url is the text before the first marker. The separator is the
                            // second piece of the text up to the last occurrence of one marker,
                            // split on another.
                            channelGroup.url = name.split(TextCodec.decode(encodedData, 164, 1, 1783))[0];
                            channelGroup.separator = name.substring(0, name.lastIndexOf(AltDecoder.decode(encodedData, 165, 1, 2458))).split(AltDecoder.decode(encodedData, 166, 1, 2475))[1];
                        } else {
                            // Otherwise the url is the name before the last occurrence of a
                            // marker, and the separator is empty.
                            channelGroup.url = name.substring(0, name.lastIndexOf(AltDecoder.decode(encodedData, 180, 1, 1730)));
                            channelGroup.separator = "";
                        }
                        if (!channelGroup.url.equals(KeyedStringDecoder.decode(encodedData, 167, 4, 1286))) {
                            channelNames.add(channelGroup.url);
                        }
                        // The same hide flag as in loadFromJson. A hidden file is never opened.
                        if (!this.settings.getBoolean(StringDecryptorF.decode(encodedData, 171, 4, 2226) + channelGroup.url)) {
                            try {
                                FileReader fileReader = new FileReader(cacheFile);
                                BufferedReader bufferedReader = new BufferedReader(fileReader);
                                List keys = new ArrayList();
                                List values = new ArrayList();
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine == null) {
                                        break;
                                    }
                                    if (readLine.contains(AltDecoder.decode(encodedData, 175, 1, 2909))) {
                                        // The channel name is the text before the first marker on
                                        // the line, and the value is the text after it.
                                        name = readLine.substring(0, readLine.indexOf(AltDecoder.decode(encodedData, 176, 1, 911)));
                                        String value = readLine.substring(readLine.indexOf(QuaternaryHexCodec.decode(encodedData, 177, 1, 427)) + 1);
                                        List parts = new ArrayList();
                                        // A value containing the separator becomes several items;
                                        // otherwise it is a single item.
                                        if (value.contains(AltDecoder.decode(encodedData, 178, 1, 1649))) {
                                            for (String part : value.split(VariantStringDecoder.decodeShorts(encodedData, 179, 1, 1836))) {
                                                parts.add(part);
                                            }
                                        } else {
                                            parts.add(value);
                                        }
                                        // Lines that repeat a channel name add their items to the
                                        // first entry of that name, so channels keep the order in
                                        // which each name first appeared.
                                        if (keys.contains(name)) {
                                            ((List) values.get(keys.indexOf(name))).addAll(parts);
                                        } else {
                                            keys.add(name);
                                            values.add(parts);
                                        }
                                    }
                                }
                                // Numbering continues from the last channel already in the list.
                                // For example, if the last existing channel is 120, this file's
                                // channels become 121, 122 and so on. Each file's group is added
                                // before the next file is read, so the next file continues after
                                // it.
                                int lastId = getLastId() + 1;
                                for (int j = 0; j < keys.size(); j++) {
                                    ChannelInfo channelInfo = new ChannelInfo();
                                    channelInfo.number = lastId;
                                    channelInfo.name = (String) keys.get(j);
                                    // The list built from the file replaces the channel's default
                                    // item list.
                                    channelInfo.items = (ArrayList) values.get(j);
                                    channelGroup.channels.add(channelInfo);
                                    lastId++;
                                }
                                bufferedReader.close();
                                fileReader.close();
                                // The group is added only after the whole file has been read. On
                                // an IOException the group is skipped and the error logged.
                                channelGroup.favorite = true;
                                add(channelGroup);
                            } catch (IOException e) {
                                ErrorLogger.log(e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Returns the number of the last channel of the last group that has channels, or 0 when no
     * group has any.
     */
    public int getLastId() {
        // Scans from the last group backwards and skips empty groups, so a trailing group with no
        // channels does not reset numbering to 0.
        for (int i = size() - 1; i >= 0; i--) {
            if (!get(i).channels.isEmpty()) {
                return get(i).channels.get(get(i).channels.size() - 1).number;
            }
        }
        return 0;
    }
}
