package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.SoldeVex.util.MediaUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the text, time and media helpers, by the rules their comments state. */
@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {
    @Test
    public void secondsArePaddedToTwoDigitsEach() {
        // 10 h 10 min 10 s is 36610 s. Each field is two digits and the fields are joined with no
        // separator.
        assertEquals("101010", MediaUtils.formatSeconds(10 * 3600 + 10 * 60 + 10));
        // 100 hours gives three hour digits, so hours are not capped at two.
        assertEquals("1000000", MediaUtils.formatSeconds(100 * 3600));
        String padded = MediaUtils.formatSeconds(3725);
        assertEquals(6, padded.length());
        // 3725 s is 1 h 2 min 5 s. The odd positions hold 1, 2 and 5, and the even positions all
        // hold the same pad character.
        assertEquals("125", "" + padded.charAt(1) + padded.charAt(3) + padded.charAt(5));
        assertEquals(padded.charAt(0), padded.charAt(2));
        assertEquals(padded.charAt(0), padded.charAt(4));
    }

    @Test
    public void millisLeaveOutZeroHoursAndMinutes() {
        // 3725000 ms is 1 h 2 min 5 s, 125000 ms is 2 min 5 s, and 5000 ms is 5 s.
        String full = MediaUtils.formatMillis(3725000);
        String noHours = MediaUtils.formatMillis(125000);
        String secondsOnly = MediaUtils.formatMillis(5000);
        assertEquals(8, full.length());
        // The form without hours is the tail of the full one, so dropping the hours removes only a
        // leading three-character field.
        assertTrue(full.endsWith(noHours));
        assertEquals(5, noHours.length());
        // With both parts left out, a prefix stands before the padded seconds.
        String paddedSeconds = noHours.substring(3);
        assertTrue(secondsOnly.endsWith(paddedSeconds));
        assertEquals(5, secondsOnly.length());
        // The seconds-only prefix differs from the minutes field of 125000 ms.
        assertFalse(secondsOnly.equals(noHours));
    }

    @Test
    public void substringBetweenFallsBackToTheEnds() {
        assertEquals("b", MediaUtils.substringBetween("a[b]c", "[", "]"));
        // An opening mark that is not found means the result starts at the beginning.
        assertEquals("a[b", MediaUtils.substringBetween("a[b]c", "<", "]"));
        // A closing mark that is not found means the result runs to the end.
        assertEquals("b]c", MediaUtils.substringBetween("a[b]c", "[", ">"));
        // An empty opening mark and a null closing mark give the whole string.
        assertEquals("a[b]c", MediaUtils.substringBetween("a[b]c", "", null));
    }

    @Test
    public void trimNameCutsAtBracketsThenSpace() {
        assertEquals("CCTV1", MediaUtils.trimName("CCTV1(HD) x"));
        // A full-width bracket cuts the name just as an ASCII one does.
        assertEquals("News", MediaUtils.trimName("News（East）"));
        assertEquals("Sport", MediaUtils.trimName("Sport 2"));
        // A bracket in the first position leaves the name unchanged.
        assertEquals("(HD)", MediaUtils.trimName("(HD)"));
    }

    @Test
    public void urlDayAndVersionChecks() {
        assertTrue(MediaUtils.isWebUrl("http://127.0.0.1:8080/epg"));
        assertFalse(MediaUtils.isWebUrl("not an address"));
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 17);
        assertEquals(17, MediaUtils.getDayOfMonth(day.getTime()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("1.0", MediaUtils.getVersionName(activity));
    }

    @Test
    public void brightnessIsScaledAndNeverFullyDark() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaUtils.setScreenBrightness(activity, 128);
        // Levels 0..255 are divided by 255.
        assertEquals(128 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        MediaUtils.setScreenBrightness(activity, 0);
        // Level 0 is raised to 1/255, so the window is never set fully dark.
        assertEquals(1 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        MediaUtils.setScreenBrightness(activity, -1);
        // -1 passes through unchanged; in window attributes it means "follow the system
        // brightness".
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
    }
}
