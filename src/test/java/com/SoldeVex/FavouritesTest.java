package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.SoldeVex.cache.EntryList;
import com.SoldeVex.cache.IntPair;
import com.SoldeVex.recycleview.data.ChannelEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the two favourites lists keep their entries in app storage. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Test
    public void channelPairsSaveLoadMatchAndRemove() {
        Application app = TestSupport.prepare();
        EntryList pairs = new EntryList(app);
        pairs.add(new IntPair(1, 2));
        pairs.add(new IntPair(3, 4));
        // A duplicate is kept: the list reloads with three entries.
        pairs.add(new IntPair(1, 2));
        pairs.save(app);

        EntryList loaded = new EntryList(app);
        assertEquals(3, loaded.size());
        assertTrue(loaded.containsEntry(3, 4));
        // Pairs are ordered, so (4, 3) does not match (3, 4).
        assertFalse(loaded.containsEntry(4, 3));
        loaded.removeEntry(1, 2);
        assertEquals(2, loaded.size());
        // removeEntry drops one occurrence only; the duplicate (1, 2) remains.
        assertTrue(loaded.containsEntry(1, 2));

        EntryList.clearStorage(app);
        // After clearStorage a new list loads nothing.
        assertEquals(0, new EntryList(app).size());
    }

    @Test
    public void itemsSaveLoadMatchAndRemove() {
        Application app = TestSupport.prepare();
        com.SoldeVex.recycleview.data.EntryList items = new com.SoldeVex.recycleview.data.EntryList(app);
        items.add(new ChannelEntry("one", "http://127.0.0.1/1", "tag", "alias", null, "north", "new"));
        items.add(new ChannelEntry("two", "http://127.0.0.1/2", "tag2", "alias2", null, "south", "old"));
        // Quotes and a backslash in the name check that saving escapes them and loading restores
        // them.
        items.add(new ChannelEntry("say \"hi\" \\ there", "http://127.0.0.1/3", "tag", "alias", null, "east", "new"));
        items.save(app);

        com.SoldeVex.recycleview.data.EntryList loaded = new com.SoldeVex.recycleview.data.EntryList(app);
        assertEquals(3, loaded.size());
        // Entries reload in the order they were added.
        assertEquals("say \"hi\" \\ there", loaded.get(2).getName());
        ChannelEntry first = loaded.get(0);
        assertEquals("http://127.0.0.1/1", first.getUrl());
        assertEquals("tag", first.getTag());
        assertEquals("alias", first.getAlias());
        assertEquals("north", first.getRegion());
        assertEquals("new", first.getLabel());
        assertTrue(loaded.contains("two", "http://127.0.0.1/2"));
        // A match needs both the name and the URL.
        assertFalse(loaded.contains("two", "http://127.0.0.1/1"));
        loaded.removeMatching("one", "http://127.0.0.1/1");
        // Removing the first entry moves the next one to index 0.
        assertEquals("two", loaded.get(0).getName());
        assertEquals(2, loaded.size());
    }
}
