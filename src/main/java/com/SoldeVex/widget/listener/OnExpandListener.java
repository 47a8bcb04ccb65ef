/*
 * Reports that a channel row was expanded or collapsed, passing the row's ChannelAdapter holder,
 * the view involved, the new expanded state and the row's position.
 */
package com.SoldeVex.widget.listener;

import android.view.View;

import com.SoldeVex.widget.epg.adapter.ChannelAdapter.ItemHolder;

public interface OnExpandListener {
    void onExpandChanged(ItemHolder itemHolder, View view, boolean isExpand, int position);
}
