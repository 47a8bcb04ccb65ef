/*
 * A RecyclerView adapter that shows ChannelGroup rows, each with its position number and group
 * name, and restyles a row when it gains or loses focus. onCreateViewHolder inflates an item_tip
 * row into an ItemHolder. onBindViewHolder casts the holder, fetches the group at that position
 * and has bindItem fill the texts and attach a new focus listener that carries the position. Each
 * focus change restyles the number and name, then passes the holder, view, focus flag and position
 * to the OnExpandListener if one has been set.
 */
package com.SoldeVex.widget.epg.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SoldeVex.R;
import com.SoldeVex.widget.listener.OnExpandListener;
import com.SoldeVex.widget.epg.model.ChannelGroup;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {
	/**
	 * This field is public and may be null; getItemCount reports zero rows for null, so no binding
	 * is asked for then.
	 */
	public List<ChannelGroup> items;
	private OnExpandListener listener;
	private Context context;

	public ChannelAdapter(Context context, List<ChannelGroup> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Each position gets its own view type, so RecyclerView only hands a recycled holder back
		// to the position it was created for.
		return position;
	}
	/**
	 * Holds the position and holder captured at bind time, so the callback reports the position
	 * the row was last bound with.
	 */
	private class ChannelFocusListener implements View.OnFocusChangeListener {
		int position;
		ItemHolder holder;

		public ChannelFocusListener(int position, ItemHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Selecting the item view also selects its child views, which lets the name's marquee
			// run while the row has focus. Losing focus restores END truncation and the epg colour
			// on both texts.
			if (hasFocus) {
				holder.itemView.setSelected(true);
				holder.number.setBackgroundResource(R.drawable.border_white);
				ColorStateList color;
				color = context.getResources().getColorStateList(R.color.lightwhite);
				holder.number.setTextColor(color);
				holder.name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				color = context.getResources().getColorStateList(R.color.white);
				holder.name.setTextColor(color);
			} else {
				holder.itemView.setSelected(false);
				holder.name.setEllipsize(TextUtils.TruncateAt.END);
				ColorStateList color;
				color = context.getResources().getColorStateList(R.color.epg);
				holder.name.setTextColor(color);
				color = context.getResources().getColorStateList(R.color.epg);
				holder.number.setTextColor(color);
				holder.number.setBackgroundResource(R.drawable.border_epg);
			}
			// This runs after the restyling and on both gain and loss of focus, so the listener
			// sees the row already in its new state.
			if (listener != null) {
				listener.onExpandChanged(holder, v, hasFocus, position);
			}
		}
	}
	
	public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView number;
        TextView name;
        TextView status;
        
        public ItemHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.number);
            name = (TextView) itemView.findViewById(R.id.name);
            status = (TextView) itemView.findViewById(R.id.status);
        }
    }
	
	/**
	 * viewType is ignored, so every position inflates the same item_tip layout.
	 */
	public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip, parent, false);
        return new ItemHolder(view);
	}
	
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder, position);
    }

    public void bindHolder(final ItemHolder holder, int i) {
        final ChannelGroup item = items.get(i);
        bindItem(i, holder, item);
    }

    public void setListener(OnExpandListener listener) {
        this.listener = listener;
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	private void bindItem(int i, ItemHolder holder, ChannelGroup item) {
		// A fresh listener is made on every bind, so a rebound holder reports its current position
		// and not an old one.
		holder.itemView.setOnFocusChangeListener(new ChannelFocusListener(i, holder));
        // This shows the zero-based adapter position, not a value stored in the group; the first
        // row shows "0".
        holder.number.setText(i + "");
        holder.name.setText(item.getName());
        // INVISIBLE hides the status text but keeps its layout space, so the row's geometry is
        // unchanged.
        holder.status.setVisibility(View.INVISIBLE);
	}
}
