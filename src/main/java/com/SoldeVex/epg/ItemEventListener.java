/*
 * Callbacks EpgAdapter forwards from each row: focus change, key, title click and long click,
 * where the key and long-click results mark the event as consumed.
 */
package com.SoldeVex.epg;

import android.view.KeyEvent;
import android.view.View;

public interface ItemEventListener {
    void onItemFocusChange(EpgAdapter.ViewHolder holder, View itemView, boolean hasFocus, int position);
    boolean onItemKey(EpgAdapter.ViewHolder holder, View itemView, int position, KeyEvent event);
    void onItemClick(View itemView, int position);
    Boolean onItemLongClick(EpgAdapter.ViewHolder holder, View itemView, int position);
}
