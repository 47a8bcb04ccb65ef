/*
 * Shows Item titles as focusable rows and keeps one item marked as selected in the list model,
 * following focus. Focusing a row scales it up, moves the model's selection to that item through
 * select, and reports the change to the GroupListener. Clicking hands the listener the position
 * and the whole list. bindItem copies each item's selected flag onto the row view, so a rebound
 * row shows the model's choice.
 */
package com.SoldeVex.recycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SoldeVex.recycleview.data.Item;
import com.SoldeVex.recycleview.listener.GroupListener;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.util.List;

public class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.SelectableViewHolder> {
    private Context context;
    private List<Item> items;
    private GroupListener listener;

    public SelectableAdapter(Context context, List<Item> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public SelectableViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(0x7f16ab78 ^ 0x1214 ^ 0xa09 ^ 0x1c0f ^ HiddenValues.get("\u06e1\u06e5\u06e6"),
                        parent, false);
        return new com.SoldeVex.recycleview.adapter.SelectableAdapter.SelectableViewHolder(view);
    }

    @Override
    public SelectableAdapter.SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    // Current selected index
    int selectedPosition = -1;

    /**
     * Clears the old item's flag, sets the new one and stores its index. On the first call
     * selectedPosition is -1, so items.get throws; the catch prints the stack trace and the new
     * selection still goes through. The same happens if the list has shrunk below the old index.
     * index itself must be a valid position, because that get is outside the try.
     */
    private void select(int index) {
        try {
            items.get(selectedPosition).setSelected(false);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        items.get(index).setSelected(true);
        selectedPosition = index;
    }

    /**
     * The row's selected state comes from the model first, because a reused holder may still carry
     * another item's state.
     */
    public void bindItem(SelectableViewHolder holder, int position) {
        if (items.get(position).isSelected()) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        Item item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.itemView.setOnFocusChangeListener(new SelectableAdapter.ItemFocusListener(position, holder));
        holder.itemView.setOnClickListener(new SelectableAdapter.ItemClickListener(position, holder));
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    public void setListener(GroupListener listener) {
        this.listener = listener;
    }

    public static class SelectableViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public SelectableViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(0x7f108ed9 ^ 0x240a
                    ^ HiddenValues.get("\u06e0\u06e6\u06e0"));
        }
    }

    /**
     * Gaining focus scales the title and the row to 103% and calls select, so the model follows
     * focus. Losing focus only resets the look, and the item stays selected in the model until
     * another row gains focus.
     */
    private class ItemFocusListener implements View.OnFocusChangeListener {
        int position;
        SelectableAdapter.SelectableViewHolder
                holder;

        public ItemFocusListener(int position, SelectableAdapter.SelectableViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                this.holder.itemView.setSelected(true);
                this.holder.titleView.animate().scaleX(1.030f).scaleY(1.030f).start();
                this.holder.itemView.animate().scaleX(1.030f).scaleY(1.030f).start();
                select(position);
            } else {
                this.holder.itemView.setSelected(false);
                this.holder.titleView.animate().scaleX(1.0f).scaleY(1.0f).start();
                this.holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).start();
            }
            if (listener != null) {
                listener.onChildCheck(this.holder, v, hasFocus, position);
            }
        }
    }

    /**
     * Passes the live list, not a copy, so the listener sees the selected flags that select has
     * set.
     */
    private class ItemClickListener implements View.OnClickListener {
        int position;
        SelectableAdapter.SelectableViewHolder
                holder;

        public ItemClickListener(int position, SelectableAdapter.SelectableViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onChildClick(this.holder, v, position, items);
            }
        }
    }
}
