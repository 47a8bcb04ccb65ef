/*
 * Drives a seek bar whose progress counts seconds since midnight of the day held in
 * PlayerActivity.currentDate. When that day's day of month equals today's, the constructor and
 * onSeeking cap the maximum at the current time of day, so the slider cannot pass now. While
 * dragging, onSeeking writes a formatTime label into the indicator's text view. On release,
 * onStopTrackingTouch builds a request from dateFormat and formatTimeCompact, updates
 * PlayerActivity's static errorMessage, and hands the request to the listener given through
 * setListener.
 */
package com.SoldeVex;


import android.widget.TextView;


import com.SoldeVex.core.StringReceiver;
import com.SoldeVex.epg.StringDecoder;
import com.SoldeVex.util.MediaUtils;
import com.scwang.smartrefresh.layout.HiddenValues;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;


/**
 * 节目单刻度SeekTimeIndicator
 */
public class SeekTimeIndicator implements OnSeekChangeListener {

    TextView indicatorText;
    /**
     * clockFormat labels the current wall-clock time in onSeeking, while dateFormat and
     * timestampFormat build the request and errorMessage in onStopTrackingTouch; all three are
     * built once and reused.
     */
    SimpleDateFormat clockFormat = new SimpleDateFormat(StringDecoder.decode(encodedData, 0, 8, 2596));
    SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(encodedData, 8, 8, 2203));
    SimpleDateFormat timestampFormat = new SimpleDateFormat(StringDecoder.decode(encodedData, 16, 14, 2715));

    public SeekTimeIndicator(IndicatorSeekBar seekBar) {
        // 锁定进度条上限为当前时间
        Calendar cur = Calendar.getInstance();
        cur.setTime(PlayerActivity.currentDate);
        Calendar today = Calendar.getInstance();

        // The range is capped only when the day of month matches; for any other day the existing
        // max is kept. Example: at 14:05:30 the cap is 14*3600 + 5*60 + 30 = 50730 seconds.
        if (cur.get(Calendar.DAY_OF_MONTH) == MediaUtils.getDayOfMonth(new Date())) {
            int seconds;
            int hour = today.get(Calendar.HOUR_OF_DAY) * 3600;
            int minute = today.get(Calendar.MINUTE) * 60;
            int second = today.get(Calendar.SECOND);
            seconds = hour + minute + second;
            seekBar.setMax(seconds);

            // 如果从没操作过进度条-将滑块置于当前时间戳
            if (seekBar.getProgress() == 0) {
                seekBar.setProgress(seconds);
            }
        }
    }

    /**
     * Splits a second count into hour, minute and second, and prefixes each field below 10 with a
     * one-character decoded string before joining them with decoded separators. Example: 3725
     * gives hour 1, minute 2, second 5. Hours are not wrapped, so 90000 yields hour 25.
     */
    private String formatTime(int top) {

        int second = top % 60;
        int minute = top / 60 % 60;
        int hour = top / 3600;

        String nhour, nminute, nsecond;
        nhour = StringDecoder.decode(encodedData, 30, 2, 2799);
        nminute = StringDecoder.decode(encodedData, 32, 2, 1266);
        nsecond = StringDecoder.decode(encodedData, 34, 2, 1951);
        if (hour <= 9) {
            nhour = StringDecoder.decode(encodedData, 36, 1, 1647) + hour;
        } else {
            nhour = "" + hour;
        }
        if (minute <= 9) {
            nminute = StringDecoder.decode(encodedData, 37, 1, 744) + minute;
        } else {
            nminute = "" + minute;
        }
        if (second <= 9) {
            nsecond = StringDecoder.decode(encodedData, 38, 1, 1717) + second;
        } else {
            nsecond = "" + second;
        }
        nhour = nhour + StringDecoder.decode(encodedData, 39, 1, 1762) + nminute
                + StringDecoder.decode(encodedData, 40, 1, 2482) + nsecond;
        return nhour;
    }

    /**
     * Uses the same field split and prefixing as formatTime, but concatenates the three fields
     * with no separator, giving the compact time that onStopTrackingTouch appends to the
     * dateFormat output.
     */
    private String formatTimeCompact(int top) {
        int second = top % 60;
        int minute = top / 60 % 60;
        int hour = top / 3600;

        String nhour, nminute, nsecond;
        nhour = StringDecoder.decode(encodedData, 41, 2, 558);
        nminute = StringDecoder.decode(encodedData, 43, 2, 2839);
        nsecond = StringDecoder.decode(encodedData, 45, 2, 2532);
        if (hour <= 9) {
            nhour = StringDecoder.decode(encodedData, 47, 1, 1013) + hour;
        } else {
            nhour = "" + hour;
        }
        if (minute <= 9) {
            nminute = StringDecoder.decode(encodedData, 48, 1, 1613) + minute;
        } else {
            nminute = "" + minute;
        }
        if (second <= 9) {
            nsecond = StringDecoder.decode(encodedData, 49, 1, 2153) + second;
        } else {
            nsecond = "" + second;
        }
        nhour = nhour + nminute + nsecond;
        return nhour;
    }

    /**
     * Receives the request string at the end of each drag; while it is null, onStopTrackingTouch
     * only updates the label and PlayerActivity state.
     */
    private StringReceiver listener;

    public void setListener(StringReceiver listener) {
        this.listener = listener;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // The label view is looked up from the indicator's top content view on every seek event,
        // with its id computed from HiddenValues; the stored reference is later reused by
        // onStopTrackingTouch.
        indicatorText = (TextView) seekParams.seekBar.getIndicator().getTopContentView()
                .findViewById(0x7f0a7906 ^ 0x1b61 ^ 0x2c6 ^ 0x9c4 ^ HiddenValues.get("\u06df\u06e8\u06e6")
                        ^ HiddenValues.get("\u06e6\u06e4\u06e0"));

        Calendar cur = Calendar.getInstance();
        cur.setTime(PlayerActivity.currentDate);
        Calendar today = Calendar.getInstance();

        if (cur.get(Calendar.DAY_OF_MONTH) == MediaUtils.getDayOfMonth(new Date())) {
            int seconds;
            int hour = today.get(Calendar.HOUR_OF_DAY) * 3600;
            int minute = today.get(Calendar.MINUTE) * 60;
            int second = today.get(Calendar.SECOND);
            seconds = hour + minute + second;
            // The max is re-capped on every seek event because the current time keeps advancing
            // while the page stays open.
            seekParams.seekBar.setMax(seconds);

            // Within 50 seconds of now the position counts as live, so a fixed label replaces the
            // time. Example: max 50730 and progress 50700 gives 50750 > 50730, so the fixed label
            // is shown.
            if (seekParams.progress + 50 > seconds) {
                indicatorText.setText(StringDecoder.decode(encodedData, 50, 4, 1223));
            } else {
                String time = formatTime(seekParams.progress);
                indicatorText.setText(time + StringDecoder.decode(encodedData, 54, 1, 1710)
                        + clockFormat.format(new Date()));
            }
        } else {
            // For any other day no cap applies, and the label is the formatted progress followed
            // by a fixed suffix.
            indicatorText.setText(formatTime(seekParams.progress)
                    + StringDecoder.decode(encodedData, 55, 9, 3159));
        }
    }

    /**
     * Nothing is needed when a drag starts; all work happens while seeking and on release.
     */
    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // 准备执行拖拽-执行方式有两种，一是通知调用者来执行，二是在此方法中申明，供调用者使用。
        String seekTimeRequest = "";
        // Same 50-second live margin as in onSeeking. Here the request stays empty and the loading
        // state is cleared; the label exists only once onSeeking has run.
        if (seekBar.getProgress() + 50 > seekBar.getMax()) {
            if (indicatorText != null) {
                indicatorText.setText(StringDecoder.decode(encodedData, 64, 4, 350));
            }
            PlayerActivity.errorMessage = "";
            PlayerActivity.isLoadingPage = false;
        } else {
            // The request is the selected date followed by the compact time. errorMessage then
            // gets that request, one decoded separator and the current timestamp. The loading flag
            // is left unchanged in this branch.
            seekTimeRequest = dateFormat.format(PlayerActivity.currentDate) + formatTimeCompact(seekBar.getProgress());
            PlayerActivity.errorMessage = seekTimeRequest + StringDecoder.decode(encodedData, 68, 1, 3182)
                    + timestampFormat.format(new Date());
        }
        // The listener is called in both branches, so in the live case it receives the empty
        // string.
        if (listener != null) {
            listener.receive(seekTimeRequest);
        }
    }

    /**
     * Code values read in slices by StringDecoder.decode; each call names a start index, a count
     * and a further number of its own.
     */
    private static final short[] encodedData = {2668, 2668, 2590, 2633, 2633, 2590, 2647, 2647, 2274, 2274, 2274, 2274, 2262,
            2262, 2303, 2303, 2786, 2786, 2786, 2786, 2774, 2774, 2815, 2815, 2771, 2771, 2806, 2806, 2792, 2792, 2783,
            2783, 1218, 1218, 1967, 1967, 1631, 728, 1669, 1752, 2440, 542, 542, 2855, 2855, 2516, 2516, 965, 1661,
            2137, 21017, 22263, 29235, 24682, 1665, 3192, 3173, 3172, 3181, 3170, 3182, 3181, 3170, 3182, 22400, 21358,
            30634, 26099, 3139};
}
