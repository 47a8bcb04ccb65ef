package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.SoldeVex.cache.CacheList;
import com.SoldeVex.cache.ChannelGroup;
import com.SoldeVex.cache.EntryList;
import com.SoldeVex.cache.IntPair;
import com.SoldeVex.util.FileHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: the channel lists read from the list files, and the list files themselves. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
    private Application app;
    /** The list-file syntax, as CacheList's own table gives it at run time. */
    private String mark;
    private String valueSeparator;
    private String orderMark;

    /**
     * Reads a slice of CacheList's own table, so these offsets, lengths and keys must follow any
     * change to that table.
     */
    private String text(int offset, int length, int key) throws Exception {
        return TestSupport.tableText(CacheList.class, "encodedData", offset, length, key);
    }

    @Before
    public void setUp() throws Exception {
        // Prepared before the first use of CacheList.
        app = TestSupport.prepare();
        mark = text(175, 1, 2909);
        valueSeparator = text(178, 1, 1649);
        orderMark = text(159, 1, 2769);
    }

    /** Two files, written out of order: the second sorts first by its numeric prefix. */
    private CacheList writeTwoListsAndLoad() {
        // In news, x appears twice, y carries two values joined by the separator, and the line
        // without the mark is dropped.
        CacheList.writeFile("2" + orderMark + "news", "x" + mark + "u1\n" + "y" + mark + "u3"
                + valueSeparator + "u4\n" + "x" + mark + "u2\nno marker here\n");
        CacheList.writeFile("1" + orderMark + "sport", "z" + mark + "u5\n");
        CacheList list = new CacheList(app);
        list.loadFromJson();
        return list;
    }

    @Test
    public void listFilesLoadAsGroupsInOrderWithMergedNamesAndContinuedNumbers() {
        CacheList list = writeTwoListsAndLoad();
        assertEquals(2, list.size());
        ChannelGroup sport = list.get(0);
        ChannelGroup news = list.get(1);
        assertTrue(sport.title.endsWith("sport"));
        assertTrue(news.title.endsWith("news"));
        assertEquals(1, sport.channels.size());
        // Numbers run on across groups in load order: sport has 1, news 2 and 3, so the last id is
        // 3.
        assertEquals(1, sport.channels.get(0).number);
        // The repeated name x became one channel holding both values, in file order.
        assertEquals(2, news.channels.size());
        assertEquals("x", news.channels.get(0).name);
        assertEquals(Arrays.asList("u1", "u2"), news.channels.get(0).items);
        assertEquals(Arrays.asList("u3", "u4"), news.channels.get(1).items);
        assertEquals(2, news.channels.get(0).number);
        assertEquals(3, news.channels.get(1).number);
        assertEquals(3, list.getLastId());
        assertTrue(news.favorite);
    }

    @Test
    public void aListWithoutANumberBeforeTheOrderMarkLoadsAfterTheNumberedOnes() {
        CacheList.writeFile("later" + orderMark + "news", "x" + mark + "u1\n");
        CacheList.writeFile("1" + orderMark + "sport", "z" + mark + "u5\n");
        CacheList list = new CacheList(app);
        list.loadFromJson();
        assertEquals(2, list.size());
        assertTrue(list.get(0).title.endsWith("sport"));
        assertTrue(list.get(1).title.endsWith("news"));
    }

    @Test
    public void findPositionGivesGroupAndChannelOrZeros() throws Exception {
        CacheList list = writeTwoListsAndLoad();
        String groupKey = text(136, 4, 1439);
        String channelKey = text(140, 3, 1464);
        // Id 3 is y, the second channel of the second group, so both zero-based indexes are 1.
        HashMap<String, Integer> found = list.findPosition(3);
        assertEquals(Integer.valueOf(1), found.get(groupKey));
        assertEquals(Integer.valueOf(1), found.get(channelKey));
        HashMap<String, Integer> missing = list.findPosition(99);
        assertEquals(2, missing.size());
        // An unknown id gives both keys 0, the same answer as the first channel of the first
        // group.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(missing.values().toArray()));
    }

    @Test
    public void storedFlagHidesAGroup() throws Exception {
        CacheList.writeFile("1" + orderMark + "sport", "z" + mark + "u5\n");
        CacheList.writeFile("2" + orderMark + "news", "x" + mark + "u1\n");
        CacheList shown = new CacheList(app);
        shown.loadFromJson();
        String hiddenUrl = shown.get(1).url;
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean(text(171, 4, 2226) + hiddenUrl, true).commit();
        CacheList list = new CacheList(app);
        list.loadFromJson();
        assertEquals(1, list.size());
        assertTrue(list.get(0).title.endsWith("sport"));
    }

    @Test
    public void addToFirstCopiesFavouritesIntoTheFirstGroupOnly() {
        CacheList list = writeTwoListsAndLoad();
        EntryList favourites = new EntryList(app);
        // Only (1, 1) reaches the first group: (0, 0) names the first group itself, and (1, 9) and
        // (5, 0) are out of range.
        favourites.add(new IntPair(1, 1));
        favourites.add(new IntPair(0, 0));
        favourites.add(new IntPair(1, 9));
        favourites.add(new IntPair(5, 0));
        list.addToFirst(favourites);
        assertEquals(2, list.get(0).channels.size());
        // The same channel object is shared, not copied.
        assertSame(list.get(1).channels.get(1), list.get(0).channels.get(1));
    }

    @Test
    public void unreadablePayloadShowsItsToastAndKeepsTheFileGroups() {
        // A key file that cannot be read shows a toast as soon as the list is built, yet the list
        // files still load.
        FileHelper.writeStringToFile(app, CacheList.keyPath, "not a payload");
        CacheList.writeFile("1" + orderMark + "sport", "z" + mark + "u5\n");
        CacheList list = new CacheList(app);
        assertNotNull(ShadowToast.getLatestToast());
        list.loadFromJson();
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).channels.size());
    }

    @Test
    public void toJsonListsTheWrittenFilesAndDeleteRemovesByPosition() throws Exception {
        // The line without the mark is left out of the listed content.
        CacheList.writeFile("mine", "a" + mark + "b\nplain\n");
        JSONArray files = CacheList.toJson().getJSONArray(text(83, 4, 708));
        assertEquals(1, files.length());
        JSONObject entry = files.getJSONObject(0);
        assertEquals("1", entry.getString(text(70, 2, 902)));
        assertEquals("mine", entry.getString(text(72, 4, 2951)));
        assertTrue(entry.getString(text(79, 4, 2979)).startsWith("a" + mark + "b"));
        assertFalse(entry.getString(text(79, 4, 2979)).contains("plain"));

        // Positions are 1-based, so 2 is past the only file and deletes nothing.
        CacheList.deleteCacheFile(2);
        assertEquals(1, CacheList.toJson().getJSONArray(text(83, 4, 708)).length());
        CacheList.deleteCacheFile(1);
        assertEquals(0, CacheList.toJson().getJSONArray(text(83, 4, 708)).length());
    }

    @Test
    public void clearCacheEmptiesTheFolder() {
        CacheList.writeFile("one", "");
        CacheList.writeFile("two", "");
        CacheList.clearCache();
        // Expects the folder itself to remain, since listFiles gives null for a missing folder.
        assertEquals(0, new File(CacheList.cacheDir).listFiles().length);
    }

    @Test
    public void inflateUndoesDeflateAndGivesNullOnBadInput() throws Exception {
        byte[] text = "channel list text, channel list text".getBytes();
        Deflater deflater = new Deflater();
        deflater.setInput(text);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        assertTrue(Arrays.equals(text, CacheList.inflate(out.toByteArray())));
        // Bytes that are not deflated data give null.
        assertNull(CacheList.inflate(new byte[]{1, 2, 3, 4}));
        // Cut short, the data is bad input too, given up on rather than read for ever.
        final byte[] cut = Arrays.copyOf(out.toByteArray(), out.size() / 2);
        final Object[] inflated = {cut};
        // Run on a daemon thread with a five-second join, so a hang fails the assertion instead of
        // holding up the test run.
        Thread inflating = new Thread(() -> inflated[0] = CacheList.inflate(cut));
        inflating.setDaemon(true);
        inflating.start();
        inflating.join(5000);
        assertNull(inflated[0]);
    }
}
