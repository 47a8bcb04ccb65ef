/*
 * Single callback for a click on a StringListAdapter row, given the holder, the view and the
 * position.
 */
package com.SoldeVex.recycleview.listener;

import android.view.View;

import com.SoldeVex.recycleview.adapter.StringListAdapter;

public interface ItemClickListener {
  void onItemClick(StringListAdapter.StringViewHolder holder, View view, int position);
}
