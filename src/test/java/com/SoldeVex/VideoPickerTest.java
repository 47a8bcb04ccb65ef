package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.SoldeVex.util.MediaUtils;
import com.SoldeVex.widget.epg.adapter.ChannelAdapter;
import com.SoldeVex.widget.epg.adapter.ImageAdapter;
import com.SoldeVex.widget.epg.model.ChannelGroup;
import com.SoldeVex.widget.epg.model.Program;
import com.SoldeVex.widget.listener.OnExpandListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: local videos grouped by folder, shown by the picker's two adapters. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerTest {
    private static String column(int offset, int length, int key) throws Exception {
        // The column names come from MediaUtils' own table, so the cursor carries exactly the
        // names the query reads.
        return TestSupport.tableText(MediaUtils.class, "encodedStrings", offset, length, key);
    }

    /**
     * The media store of a device with three videos on disk and one that was deleted; video 2 has
     * no thumbnail and none can be made.
     */
    public static class Media extends ContentProvider {
        /**
         * Robolectric creates the provider itself, so the folder is handed over through a static
         * field set before the first query.
         */
        static File folder;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                // Thumbnail queries reach the same provider and are told apart by their URI.
                if (uri.toString().contains("thumbnails")) {
                    MatrixCursor thumbs = new MatrixCursor(new String[]{column(60, 5, 715)});
                    // A selection ending in "2" gets an empty cursor, so video 2 has no thumbnail.
                    if (!selection.endsWith("2")) thumbs.addRow(new Object[]{new File(folder, "thumb.png").getPath()});
                    return thumbs;
                }
                // The eight columns are in the same order as the values in each row below.
                MatrixCursor videos = new MatrixCursor(new String[]{column(119, 5, 896),
                        column(131, 3, 2322), column(134, 13, 2512), column(147, 10, 3255),
                        column(157, 5, 663), column(162, 8, 674), column(170, 13, 2730),
                        column(183, 3, 2998)});
                // file() creates each path on disk. 7000 is read back as the end time and 3725000
                // as the duration.
                videos.addRow(new Object[]{file("movies", "a.mp4"), 1, "First", "d", 10, 7000, 3725000, "1"});
                videos.addRow(new Object[]{file("movies", "b.mp4"), 2, "Second", "d", 20, 9000, 5000, "2"});
                videos.addRow(new Object[]{file("clips", "c.mp4"), 3, "Third", "d", 30, 8000, 125000, "3"});
                // This file is never created, so the picker must drop the row; otherwise "videos"
                // would form a third group.
                videos.addRow(new Object[]{new File(folder, "gone.mp4").getPath(), 4, "Gone", "d", 1, 2, 3, "4"});
                return videos;
            } catch (Exception e) {
                // query cannot throw checked exceptions, so failures are wrapped.
                throw new IllegalStateException(e);
            }
        }

        private static String file(String dir, String name) throws Exception {
            File file = new File(new File(folder, dir), name);
            file.getParentFile().mkdirs();
            // On a repeated query createNewFile returns false and leaves the file as it is.
            file.createNewFile();
            return file.getPath();
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider load.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Measuring and laying out by hand makes the RecyclerView create and bind its rows at once, so
     * getChildAt works right after. 800 px fits every row used here.
     */
    private static RecyclerView show(Activity activity, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(800, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list;
    }

    @Test
    public void videosGroupByFolderAndBindAsRows() throws Exception {
        TestSupport.prepare();
        Media.folder = new File(MediaUtils.appDirectory, "videos");
        // Under the "media" authority the media store's content URIs resolve to this provider.
        Robolectric.buildContentProvider(Media.class).create("media");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Map<String, List<Program>> videos = MediaUtils.getVideosByFolder(activity);
        // Only "movies" and "clips" remain, because the row whose file is missing is left out.
        assertEquals(2, videos.size());
        List<Program> movies = videos.get("movies");
        assertEquals(2, movies.size());
        assertEquals(1, videos.get("clips").size());
        Program first = movies.get(0);
        assertEquals(3725000, first.getDuration());
        assertEquals(Long.valueOf(7000), first.getEndTime());
        // The path comes from the thumbnail cursor.
        assertEquals(new File(Media.folder, "thumb.png").getPath(), first.getImagePath());
        // With no thumbnail, the image path falls back to the title.
        assertEquals(movies.get(1).getTitle(), movies.get(1).getImagePath());

        RecyclerView rows = show(activity, new ImageAdapter(activity, movies));
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("First", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The duration text may carry a prefix but ends in the formatted length.
        assertTrue(((TextView) row.findViewById(R.id.duration)).getText().toString()
                .endsWith(MediaUtils.formatMillis(3725000)));
    }

    @Test
    public void folderRowsShowTheirPositionAndNameAndReportFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelAdapter adapter = new ChannelAdapter(activity, Arrays.asList(
                new ChannelGroup("movies", Arrays.<Program>asList()),
                new ChannelGroup("clips", Arrays.<Program>asList())));
        final int[] focused = {-1};
        // The cast tells the lambda which listener interface it implements.
        adapter.setListener((OnExpandListener) (holder, view, expanded, position) -> {
            if (expanded) focused[0] = position;
        });
        RecyclerView rows = show(activity, adapter);
        View second = rows.getChildAt(1);
        // The number shown is the zero-based position.
        assertEquals("1", ((TextView) second.findViewById(R.id.number)).getText().toString());
        assertEquals("clips", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.status).getVisibility());
        // A plain row cannot take focus until it is made focusable. Focusing reports expanded with
        // the row's position and selects the row.
        second.setFocusable(true);
        second.requestFocus();
        assertEquals(1, focused[0]);
        assertTrue(second.isSelected());
    }
}
