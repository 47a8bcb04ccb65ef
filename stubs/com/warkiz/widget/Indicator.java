package com.warkiz.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

// Stand-in for IndicatorSeekBar's indicator (not served by a registry): the view shown above the
// thumb.
public class Indicator {
    private final FrameLayout topContentView;

    Indicator(Context context) {
        topContentView = new FrameLayout(context);
    }

    public View getTopContentView() {
        return topContentView;
    }
}
