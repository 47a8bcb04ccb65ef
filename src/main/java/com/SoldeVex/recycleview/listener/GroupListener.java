/*
 * Callbacks for SelectableAdapter rows: a click also receives the Item list, and a check change
 * receives the new checked state.
 */
package com.SoldeVex.recycleview.listener;

import android.view.View;

import com.SoldeVex.recycleview.adapter.SelectableAdapter;
import com.SoldeVex.recycleview.data.Item;

import java.util.List;

public interface GroupListener {
  void onChildClick(SelectableAdapter.SelectableViewHolder holder, View view, int position, List<Item> data);

  void onChildCheck(SelectableAdapter.SelectableViewHolder holder, View view, boolean isChecked, int position);
}
