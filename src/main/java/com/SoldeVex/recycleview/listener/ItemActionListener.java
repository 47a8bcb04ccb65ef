/*
 * Callbacks for ImageTextAdapter rows covering press, key events, long press and check changes.
 * onItemKey returns a boolean, while onItemLongPress returns a boxed Boolean and so may return
 * null.
 */
package com.SoldeVex.recycleview.listener;

import android.view.KeyEvent;
import android.view.View;

import com.SoldeVex.recycleview.adapter.ImageTextAdapter;

public interface ItemActionListener {
  void onItemPress(ImageTextAdapter.ImageTextViewHolder holder, View view, int position);

  boolean onItemKey(ImageTextAdapter.ImageTextViewHolder holder, View view, int position, KeyEvent event);

  Boolean onItemLongPress(ImageTextAdapter.ImageTextViewHolder holder, View view, int position);

  void onItemCheck(ImageTextAdapter.ImageTextViewHolder holder, View view, boolean isChecked, int position);
}
