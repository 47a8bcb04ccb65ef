package com.warkiz.widget;

// Stand-in for IndicatorSeekBar's listener (not served by a registry).
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
