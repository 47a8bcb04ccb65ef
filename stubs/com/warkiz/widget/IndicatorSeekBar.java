package com.warkiz.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

// Stand-in for IndicatorSeekBar (not served by a registry): a bar that holds a maximum and a
// progress kept within 0..max, follows a drag across its width and reports the drag to its
// listener. It draws nothing.
public class IndicatorSeekBar extends View {
    private int max = 100;
    private int progress;
    private OnSeekChangeListener listener;
    private final Indicator indicator;

    public IndicatorSeekBar(Context context) {
        super(context);
        indicator = new Indicator(context);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        progress = Math.min(progress, max);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onStartTrackingTouch(this);
        }
        if (getWidth() > 0) {
            setProgress(Math.round(event.getX() * max / getWidth()));
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            listener.onSeeking(new SeekParams(this));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }
}
