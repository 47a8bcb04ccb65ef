/*
 * Static helpers for a media app. They build storage paths from external storage and
 * SplashActivity.appLabel, list local videos from MediaStore grouped by parent folder, format
 * durations, fetch a URL as text, slice and trim strings, and set window brightness. Literal
 * strings such as column names, path parts, headers and separators are each made by a decoder call
 * that reads a slice of the shared encodedStrings table, given an offset, a length and a key.
 * getVideosByFolder calls getThumbnailPath for each row, and getThumbnailPath runs
 * queryThumbnailPath before and after asking MediaStore to create a thumbnail.
 */
package com.SoldeVex.util;

import app.decode.alt.AltDecoder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.Window;
import android.view.WindowManager;



import com.SoldeVex.SplashActivity;
import com.SoldeVex.cache.HexDecoder;
import com.SoldeVex.epg.StringDecoderLoop;
import com.SoldeVex.recycleview.adapter.TextDecoderAlt;
import com.SoldeVex.recycleview.listener.HexCodec;
import com.SoldeVex.recycleview.tvrecyclerview.TvXorStringDecoder;
import com.SoldeVex.widget.epg.model.Program;
import com.a.a.misc.MiscDecoder;
import com.app.strings.extra.legacy.LegacyStringDecoder;
import com.app.strings.extra.legacy.shard.ShardStringDecoderD;
import com.b.a.c.b.d.ChunkDecoder;
import com.b.a.c.c.a.ArrayDecoder;
import com.b.a.c.d.b.TokenDecoder;
import com.app.strings.core.codec.primary.PrimaryCodec;
import com.app.strings.quaternary.QuaternaryTimedCodec;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.app.xor.XorHexDecoderD;
import com.l.AssetUtils;
import com.scwang.smartrefresh.header.a.HeaderDecoder;
import com.scwang.smartrefresh.layout.a.LayoutDecoder;
import com.scwang.smartrefresh.layout.b.ShortXorDecoder;
import com.scwang.smartrefresh.layout.b.ShortXorDecoderLoop;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaUtils {

    /**
     * Every decode call in this class passes a start index and a count into this table, plus a
     * key. Inserting, removing or reordering values shifts the slices and changes the strings
     * decoded from that region.
     */
    private static final short[] encodedStrings = {2150, 848, 1735, 1675, 1678, 1679, 1735,
            693, 767, 759, 757, 752, 755, 1187, 1263, 1252, 1261, 1250, 1250, 1257, 1248,
            1279, 561, 561, 1903, 1903, 1065, 1065, 2800, 791, 2306, 2207, 1209, 1771, 3105,
            3105, 1658, 2114, 2114, 1950, 477, 477, 471, 1545, 1599, 1586, 3082, 3121, 3124,
            3105, 3124, 2735, 2736, 2749, 2748, 2742, 2694, 2736, 2749, 2788, 660, 687, 682,
            703, 682, 2724, 2726, 2726, 2720, 2741, 2737, 1038, 1035, 1038, 2182, 2186, 2187,
            2187, 2176, 2182, 2193, 2188, 2186, 2187, 1966, 1920, 1920, 1941, 1992, 1956, 1929,
            1932, 1939, 1920, 972, 970, 988, 971, 916, 984, 990, 988, 983, 973, 691, 682, 680,
            2483, 2482, 2464, 2507, 2526, 2618, 1762, 2115, 2142, 2115, 2139, 2130, 991, 996,
            993, 1012, 993, 24662, 32385, 22330, 2830, 28019, 29604, 23071, 2381, 2427, 2422,
            2447, 2484, 2489, 2467, 2464, 2492, 2481, 2473, 2447, 2494, 2481, 2493, 2485, 3269,
            3282, 3268, 3288, 3291, 3266, 3267, 3294, 3288, 3289, 712, 740, 766, 749, 754, 710,
            727, 720, 707, 726, 715, 717, 716, 2766, 2763, 2782, 2767, 2805, 2759, 2757, 2766,
            2755, 2764, 2755, 2767, 2766, 3049, 3039, 3026};

    /**
     * Asks the package manager about this app's own package with flags 0, so no extra package data
     * is requested. A NameNotFoundException is swallowed and the empty string is returned.
     */
    public static String getVersionName(Context context){
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Static initialisers run once when the class loads, so these fields capture
     * SplashActivity.appLabel as it is at that moment. A later change to the label does not update
     * them.
     */
    public static final String tempDirectory =  Environment.getExternalStorageDirectory().getPath() + ShortXorDecoder.decode(encodedStrings, 1, 1, 895) + SplashActivity.appLabel + AltDecoder.decode(encodedStrings, 2, 5, 1768);
    public static final String appDirectory =  Environment.getExternalStorageDirectory().getPath() + TextDecoderAlt.decode(encodedStrings, 0, 1, 2121) + SplashActivity.appLabel;
    /**
     * These paths are derived from appDirectory at load time but are not final, so callers may
     * overwrite them.
     */
    public static String configPath = appDirectory + PrimaryCodec.decode(encodedStrings, 7, 6, 666);
    public static String cachePath = appDirectory + TvXorStringDecoder.decode(encodedStrings, 13, 9, 1164);
    /**
     * Falls back to videoPath when no thumbnail path can be found, even after asking for one to be
     * generated. The cursor must already be positioned on a video row, because the id passed to
     * getThumbnail is read from its current row.
     */
    public static String getThumbnailPath(Context context, Cursor cursor, String videoPath, String videoId){
        String thumb = videoPath;
        String ThumbPath = queryThumbnailPath(context,videoId);
        if(ThumbPath == null || ThumbPath.equals("")){
            //缩略图不存在 立即建立
            ContentResolver contentResolver = context.getContentResolver();
            // The returned bitmap is ignored; the call is made so that the second query below can
            // find a thumbnail record.
            MediaStore.Video.Thumbnails.getThumbnail(contentResolver, cursor.getInt(cursor.getColumnIndex(ChunkDecoder.decode(encodedStrings, 43, 3, 1622))), MediaStore.Video.Thumbnails.MICRO_KIND, null);
            //再次获得缩略图路径
            ThumbPath = queryThumbnailPath(context,videoId);
            if(ThumbPath != null && !ThumbPath.equals("")){
                thumb = ThumbPath;
            }
        }else{
            //缩略图存在 得到缩略图路径
            thumb = ThumbPath;
        }
        return thumb;
    }
    /**
     * The selection is a decoded prefix concatenated with videoId, and only the first matching row
     * is read. A null or empty cursor yields "", which getThumbnailPath treats the same as null.
     * The cursor is closed on both paths.
     */
    private static String queryThumbnailPath(Context ctx, String videoId){
        final String[] thumbColumns = { AltDecoder.decode(encodedStrings, 46, 5, 3157) };
        Cursor thumbCursors = ctx.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, AltDecoder.decode(encodedStrings, 51, 9, 2777) + videoId, null, null);
        String ThumbPath = "";
        if (thumbCursors!= null && thumbCursors.moveToFirst()) {
            ThumbPath = thumbCursors.getString(thumbCursors.getColumnIndex(AltDecoder.decode(encodedStrings, 60, 5, 715)));
        }
        if (thumbCursors != null) {
            thumbCursors.close();
        }
        return ThumbPath;
    }
    // 查询本地视频，按所在文件夹分组
    public static Map<String, List<Program>>  getVideosByFolder(Context context) {
        // Groups by the parent directory's name only, so two folders with the same name under
        // different paths share one list.
        Map<String, List<Program>> videos = new HashMap<>();
        Cursor cursor = null;

        try {
            // The null projection returns all columns, ordered by a decoded sort clause. If query
            // returns null, moveToNext throws and the outer catch returns an empty map.
            cursor = context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    LegacyStringDecoder.decode(encodedStrings, 114, 5, 2103));

            // Rows for which AssetUtils.fileExists returns false are skipped before any other
            // column is read.
            while (cursor.moveToNext()) {
                Program video = null;
                String path = cursor.getString(cursor.getColumnIndexOrThrow(AltDecoder.decode(encodedStrings, 119, 5, 896)));
                if (!AssetUtils.fileExists(path))
                    continue;
                // The decoded default is kept if resolving the parent throws, for example when
                // getParentFile returns null for a path with no parent.
                String folder = TokenDecoder.decode(encodedStrings, 124, 3, 2159);
                try {
                    folder = new File(path).getParentFile().getName();
                    // A parent name equal to one decoded value is replaced by a different decoded
                    // label.
                    if (folder.equals(StringDecoderLoop.decode(encodedStrings, 127, 1, 2878)))
                        folder = AltDecoder.decode(encodedStrings, 128, 3, 1354);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // getColumnIndexOrThrow throws when a column is missing. The exception leaves the
                // loop, so the scan stops and the groups built so far are returned.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(ShortXorDecoderLoop.decode(encodedStrings, 131, 3, 2322)));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(AltDecoder.decode(encodedStrings, 134, 13, 2512)));

                String description = cursor.getString(cursor.getColumnIndexOrThrow(AltDecoder.decode(encodedStrings, 147, 10, 3255)));
                long startTime = cursor.getLong(cursor.getColumnIndexOrThrow(AltDecoder.decode(encodedStrings, 157, 5, 663)));
                long endTime = cursor.getLong(cursor.getColumnIndexOrThrow(TokenDecoder.decode(encodedStrings, 162, 8, 674)));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(TextDecoderAlt.decode(encodedStrings, 170, 13, 2730)));
                // Unlike the columns above, this lookup uses getColumnIndex, which returns -1
                // instead of throwing.
                String videoId = cursor.getString(cursor.getColumnIndex(AltDecoder.decode(encodedStrings, 183, 3, 2998)));
                String logo = getThumbnailPath(context, cursor, path, videoId);
                video = new Program(id, path, folder, title, description, startTime, endTime, duration, logo);
                List<Program> videosforfolder = new ArrayList<>();
                // A null result means this is the first video seen for the folder; the else branch
                // then creates the list and stores it.
                videosforfolder = videos.get(folder);
                if(video != null && videosforfolder != null){
                    videosforfolder.add(video);
                    videos.put(folder, videosforfolder);
                } else {
                    try {
                        videosforfolder = new ArrayList<>();
                        videosforfolder.add(video);
                        videos.put(folder, videosforfolder);
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }



    /**
     * 判断字符串是否是一个URL
     * @param str String 字符串
     * @return boolean true: 是URL；false: 不是URL
     */
    public static boolean isWebUrl(String str) {
        // matches() requires the whole string to be a URL; a string that merely contains one
        // returns false.
        return Patterns.WEB_URL.matcher(str).matches();
    }

    /**
     * 将秒数转换为包含小时、分钟和秒的字符串，不足两位时加前缀
     * @param second   秒
     * @return  时分秒字符串
     */
    public static String formatSeconds(int second) {
        // Example: 3725 gives seconds 5, minutes 62 % 60 = 2 and hours 1. Each part of 9 or less
        // gets a decoded prefix. Hours are not capped, so 360000 seconds prints hours as 100, and
        // negative input makes every part take the prefix.
        int seconds, minutes, hours;
        seconds = second % 60;
        minutes = second / 60 % 60;
        hours = second / 3600;
        AltDecoder.decode(encodedStrings, 22, 2, 513);
        AltDecoder.decode(encodedStrings, 24, 2, 1887);
        HexDecoder.decode(encodedStrings, 26, 2, 1049);
        String strTime = "";

        // 小时
        if (hours > 9){
            strTime += hours;
        } else {
            strTime += AltDecoder.decode(encodedStrings, 28, 1, 2752) + hours;
        }

        // 分钟
        if (minutes > 9){
            strTime += minutes;
        }else {
            strTime += AltDecoder.decode(encodedStrings, 29, 1, 807) + minutes;
        }

        // 秒
        if (seconds > 9){
            strTime += seconds;
        } else {
            strTime += LayoutDecoder.decode(encodedStrings, 30, 1, 2354) + seconds;
        }
        return strTime;
    }

    // 获取日期是当月的第几天
    public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    // 将毫秒转为时分秒字符串，为零的小时和分钟省略
    public static String formatMillis(long millis) {
        // 将毫秒转换为秒
        long seconds = millis / 1000;
        // Example: 3,725,000 ms gives 3725 s, so h "1", m "2" and s "5", and each single-character
        // part gets a decoded prefix.
        String h = seconds / 3600 + "";
        String m = seconds % 3600 / 60 + "";
        String s = seconds % 3600 % 60 + "";
        h = (h.length() < 2) ? AltDecoder.decode(encodedStrings, 31, 1, 2223) + h : h;
        m = (m.length() < 2) ? AltDecoder.decode(encodedStrings, 32, 1, 1161) + m : m;
        s = (s.length() < 2) ? AltDecoder.decode(encodedStrings, 33, 1, 1755) + s : s;
        // The hour part is dropped when it equals a decoded two-character value; otherwise it is
        // followed by a decoded separator. The minute part is handled the same way on the next
        // line.
        String str = h.equals(HexDecoder.decode(encodedStrings, 34, 2, 3089)) ? "" : h + AltDecoder.decode(encodedStrings, 36, 1, 1600);
        str += (m.equals(AltDecoder.decode(encodedStrings, 37, 2, 2162))) ? "" : m + AltDecoder.decode(encodedStrings, 39, 1, 1956);
        // When both hour and minute parts were dropped, str is still empty and a decoded
        // three-character prefix goes before the seconds. The equals check covers the case the
        // reference comparison misses.
        str += (str == "" || str.equals("") ? AltDecoder.decode(encodedStrings, 40, 3, 493) : "") + s;
        return str;
    }


    // 网络请求，返回页面内容，出错时返回空字符串
    public static String httpGet(String webUrl) {
        // The whole response is read line by line, with a decoded terminator appended after each
        // line. Any failure in URL parsing, connecting or reading resets result to "", so partial
        // content is discarded.
        BufferedReader in = null;
        String result = "";

        try {
            URL url = new URL(webUrl);
            URLConnection urlConnection = url.openConnection();
            // Request properties must be set before connect(); URLConnection throws
            // IllegalStateException once it is connected.
            urlConnection.setRequestProperty(HexCodec.decode(encodedStrings, 65, 6, 2757), AltDecoder.decode(encodedStrings, 71, 3, 1060));
            urlConnection.setRequestProperty(MiscDecoder.decode(encodedStrings, 74, 10, 2277), XorHexDecoderD.decode(encodedStrings, 84, 10, 2021));
            urlConnection.setRequestProperty(ArrayDecoder.decode(encodedStrings, 94, 10, 953), AltDecoder.decode(encodedStrings, 104, 3, 766));
            urlConnection.connect();

            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), HeaderDecoder.decode(encodedStrings, 107, 5, 2534)));
            String line;

            while ((line = in.readLine()) != null) {
                result += line + QuaternaryTimedCodec.decode(encodedStrings, 112, 1, 2608);
            }
        } catch (Exception e) {
            result = "";
        } finally {
            // The reader is closed in finally whether or not reading failed, and errors from close
            // are ignored.
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
        return result;
    }


    /** 截取位于起始标记与结束标记之间的字符串
     * @param journals 待查找的字符串
     * @param jour 起始标记，为空或找不到时从开头截取
     * @param append 结束标记，为空或找不到时截取到末尾
     * @return 截取结果
     */
    public static String substringBetween(String journals,String jour,String append){
        // Example: journals "a[b]c", jour "[", append "]": indexOf gives 1, so startIndex is 2;
        // the end search from 2 finds 3, giving "b". A start marker that is not found leaves
        // startIndex at 0.
        final int start = 0;
        int startIndex = 0;
        if (jour == null || jour.isEmpty()) {
            startIndex = start;
        } else {
            int index = journals.indexOf(jour);
            if (index > -1) {
                startIndex = (index + jour.length());
            }
        }
        // The end marker is searched only from startIndex on, so an occurrence before the start
        // marker is ignored. A missing or empty end marker takes the rest of the string.
        int endIndex = append == null ? -1 : journals.indexOf(append, startIndex);
        if (endIndex < 0 || append == null || append.isEmpty()){
            endIndex = journals.length();
        }
        return journals.substring(startIndex, endIndex);
    }

    // 设置当前窗口亮度，-1 表示跟随系统
    public static void setScreenBrightness(Context context, int brightness) {
        // context must be an Activity, otherwise the cast throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1.0 is WindowManager's value for no override, so the window follows the system
        // brightness.
        if (brightness == -1) {
            attributes.screenBrightness = -1.0F;
        } else {
            // Scales 0–255 into 0–1; for example, 128 gives about 0.502. Zero or negative values
            // other than -1 become 1/255, and values above 255 give more than 1.
            attributes.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255.0F;
        }
        window.setAttributes(attributes);
    }

    // 截去括号或空格之后的部分
    public static String trimName(String name) {
        // Cuts at the first ASCII '(', then at the first full-width '（', then at the first space,
        // each only when its index is above 0, so a marker at the very start is kept. Example:
        // "News (HD) 1" becomes "News".
        String result = name;
        if (name.indexOf('(') > 0) {
            result = name.substring(0, name.indexOf('('));
        }
        if (result.indexOf('（') > 0) {
            result = result.substring(0, result.indexOf('（'));
        }
        if (result.indexOf(' ') > 0) {
            result = result.substring(0, result.indexOf(' '));
        }
        // Finally removes every match of a regex decoded from one table entry. A null name throws
        // at the first indexOf.
        return result.replaceAll(ShardStringDecoderD.decode(encodedStrings, 113, 1, 1733), "");
    }


}
