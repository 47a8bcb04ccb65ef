/*
 * Receives clicks and focus changes from PlaylistAdapter rows, with the holder, row view and bound
 * position.
 */
package com.SoldeVex.epg;

import android.view.View;

public interface PlaylistItemListener {
    void onItemClick(PlaylistAdapter.ItemViewHolder holder, View itemView, int position);

    void onItemFocusChange(PlaylistAdapter.ItemViewHolder holder, View itemView, boolean hasFocus, int position);
}
