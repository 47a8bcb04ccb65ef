package com.warkiz.widget;

// Stand-in for IndicatorSeekBar's seek event (not served by a registry): the bar and its progress.
public class SeekParams {
    public IndicatorSeekBar seekBar;
    /**
     * The library's SeekParams also carries fields such as fromUser; these are absent here.
     */
    public int progress;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
        this.progress = seekBar.getProgress();
    }
}
