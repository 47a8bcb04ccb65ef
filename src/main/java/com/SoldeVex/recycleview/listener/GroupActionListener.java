/*
 * Callbacks for clicks and check changes on ItemAdapter rows; each callback receives the row
 * holder, the view and the row position.
 */
package com.SoldeVex.recycleview.listener;

import android.view.View;

import com.SoldeVex.recycleview.adapter.ItemAdapter;
import com.SoldeVex.recycleview.data.ChannelItem;

import java.util.List;

public interface GroupActionListener {
  void onGroupClick(ItemAdapter.ItemViewHolder holder, View view, int position, List<ChannelItem> data);

  void onGroupCheck(ItemAdapter.ItemViewHolder holder, View view, boolean isChecked, int position);
}
