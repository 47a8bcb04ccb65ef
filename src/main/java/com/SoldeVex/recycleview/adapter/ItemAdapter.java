/*
 * Binds a list of ChannelItem objects to RecyclerView rows, each showing the item's name in one
 * TextView. onCreateViewHolder inflates a row whose layout id is computed at runtime.
 * onBindViewHolder sets the text and attaches focus and click listeners that capture the position
 * of that bind. On focus change the row and its title are scaled and marked selected, and the
 * title switches between marquee and end ellipsis. Both events are then forwarded to an optional
 * GroupActionListener given through setListener.
 */
package com.SoldeVex.recycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SoldeVex.recycleview.data.ChannelItem;
import com.SoldeVex.recycleview.listener.GroupActionListener;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * Only the reference is stored, so later changes to the caller's list appear here. A null list
     * is allowed and counts as empty.
     */
    private List<ChannelItem> items;
    private Context context;
    /**
     * May stay null, and both inner listeners check it before each call.
     */
    private GroupActionListener listener;

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    public ItemAdapter(Context context, List<ChannelItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindItem and its items.get call never run.
        return items == null ? 0 :items.size();
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    public ItemViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // the layout id is XOR-masked with a value resolved at runtime
        View view = LayoutInflater.from(parent.getContext())
                .inflate(0x7f16b866 ^ 0x252b ^ 0x2527 ^ 0x177a ^ HiddenValues.get("\u06e1\u06e4\u06e4"),
                        parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position ) {
        // Position must be inside the current list, or get throws IndexOutOfBoundsException.
        ChannelItem item = items.get(position);
        CharSequence name = item.getName();
        holder.title.setText(name);
        // New listeners are made on each bind so they hold this bind's position, since a recycled
        // holder is later bound to other positions.
        holder.itemView.setOnFocusChangeListener(new ItemFocusListener(position, holder));
        holder.itemView.setOnClickListener(new ItemClickListener(position, holder));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    private class ItemFocusListener implements View.OnFocusChangeListener {
        int position;
        ItemViewHolder holder;

        public ItemFocusListener(int position, ItemViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Selecting the row also selects its children, which lets the title's marquee
                // scroll. The title grows to 1.13 and the row to 1.15, and the other branch
                // returns both to 1.
                holder.itemView.setSelected(true);
                holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.title.animate().scaleX(1.13f).scaleY(1.13f).start();
                holder.itemView.animate().scaleX(1.15f).scaleY(1.15f).start();
            }else {
                holder.itemView.setSelected(false);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                holder.title.animate().scaleX(1f).scaleY(1f).start();
                holder.itemView.animate().scaleX(1f).scaleY(1f).start();
            }

            // Called after the visual change, for both focus gain and loss.
            if (listener != null) listener.onGroupCheck(holder, v, hasFocus, position);
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        int position;
        ItemViewHolder holder;

        public ItemClickListener(int position, ItemViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Hands over the whole backing list along with the position captured at bind time.
            if (listener != null) listener.onGroupClick(holder, v, position, items);
        }
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor, using a view id computed at runtime.
         */
        TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(0x7f1083ee ^ 0xfbb ^ 0x16fb ^ 0x2689
                    ^ HiddenValues.get("\u06e5\u06df\u06e3"));
        }
    }
}
