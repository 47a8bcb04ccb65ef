/*
 * Callbacks for view focus, key, click and long-click events, with key handling also given the
 * row's ChannelAdapter.ChannelHolder.
 */
package com.SoldeVex.epg;

import android.view.KeyEvent;
import android.view.View;

public interface ViewEventListener{
    void onViewFocusChange(View view, boolean hasFocus, int position);
    boolean onViewKey(View view, int keyCode, KeyEvent event, ChannelAdapter.ChannelHolder holder);

    void onViewLongClick(View view, int position);
    void onViewClick(View view, int position);
}
