/*
 * Lists plain strings, one TextView per row, and forwards taps to an ItemClickListener with the
 * row's position. As in ImageTextAdapter, each position is its own view type, so holders are not
 * shared between positions.
 */
package com.SoldeVex.recycleview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SoldeVex.recycleview.listener.ItemClickListener;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    /**
     * Kept by reference; a null list means zero rows.
     */
    List<String> items;
    private ItemClickListener listener;

    public StringListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public StringListAdapter.StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position ties each holder to its own row; inflation ignores the type,
        // so every row uses the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public StringViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(0x7f0c1af7 ^ 0x1b79 ^ 0xa28 ^ 0x3c6 ^ HiddenValues.get("\u06e6\u06e1\u06e1")
                        ^ HiddenValues.get("\u06e8\u06e7\u06e7"), parent, false);
        return new com.SoldeVex.recycleview.adapter.StringListAdapter.StringViewHolder(view);
    }

    /**
     * The click listener is replaced on each bind so a reused holder reports this position; a null
     * string shows as empty text.
     */
    public void bindItem(StringViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new StringListAdapter.StringClickListener(position, holder));
        holder.titleView.setText(items.get(position));
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public StringViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(0x7f0a2d8a ^ 0x24d2 ^ 0xb6b
                    ^ HiddenValues.get("\u06e4\u06e2\u06e6")
                    ^ HiddenValues.get("\u06e4\u06e0\u06e3"));
        }
    }

    /**
     * A tap does nothing until setListener has been given a non-null listener.
     */
    private class StringClickListener implements View.OnClickListener {
        StringViewHolder holder;
        int position;

        public StringClickListener(int position, StringViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(this.holder, v, position);
            }
        }
    }
}
