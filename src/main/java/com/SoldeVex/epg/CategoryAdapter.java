/*
 * Fills a RecyclerView with one row per Category, showing each title and forwarding key and focus
 * events to a KeyFocusListener. The row at selectedPosition gets a light-blue title and a visible
 * indicator. onCreateViewHolder inflates a row, and CategoryHolder looks up its title and
 * indicator views once. onBindViewHolder then styles the row and attaches new key and focus
 * listeners for that position. Both listener classes read the adapter's listener field when an
 * event arrives, so setListener works whether it is called before or after rows are bound.
 */
package com.SoldeVex.epg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SoldeVex.R;
import com.SoldeVex.cache.Category;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Category> items;
    private KeyFocusListener listener;
    private int initialPosition = 0;
    /**
     * Row drawn as selected. It starts at the constructor's position and changes only through
     * resetSelection.
     */
    private int selectedPosition = 0;
    public static float focusScale = 25F;

    public CategoryAdapter(Context context, ArrayList<Category> regions, int position) {
        super();
        this.context = context;
        this.items = regions;
        initialPosition = position;
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
        return items == null ? 0 : items.size();
    }


    /**
     * Inflates a row without attaching it to parent (the false argument), and leaves attaching it
     * to RecyclerView.
     */
    public CategoryHolder createCategoryHolder(ViewGroup parent, int viewType) {
        // layout id is resolved at runtime
        View view = LayoutInflater.from(context).inflate(0x7f161dd2 ^ 0xb83 ^ 0x109b ^ 0x1b52
                ^ HiddenValues.get("\u06e6\u06df\u06e8")
                ^ HiddenValues.get("\u06e8\u06e0"), parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder mholder = (CategoryHolder) holder;
        bindItem(mholder, position);
    }

    /**
     * Holders are reused across positions, so each bind resets the row first. It recolours the
     * view found through the computed id, hides the indicator and replaces both listeners, and
     * only then applies the selected look.
     */
    public void bindItem(CategoryHolder holder, int position) {
        TextView mTitleView = (TextView) holder.itemView.findViewById(0x7f105d9f ^ 0xa96 ^ 0x21ee ^ 0x1a3e
                ^ HiddenValues.get("\u06e3\u06e2") ^ HiddenValues.get("\u06e2\u06e1\u06e1"));
        mTitleView.setTextColor(context.getResources().getColorStateList(R.color.c_white));
        holder.indicatorView.setVisibility(View.INVISIBLE);
        holder.titleView.setText(items.get(position).title);
        // The new listeners capture this position and holder, so a reused holder never reports the
        // position it showed before.
        holder.itemView.setOnFocusChangeListener(new CategoryFocusListener(position, holder));
        holder.itemView.setOnKeyListener(new CategoryKeyListener(position, holder));
        // Example: with selectedPosition 2, only the third row gets the light-blue title and
        // visible indicator, and every other row keeps the reset look.
        if (position == selectedPosition) {
            holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.lightblue));
            holder.indicatorView.setVisibility(View.VISIBLE);
        }
        // Binding row 0 always requests focus, so focus moves there each time that row is bound,
        // whether it is first shown or rebound after scrolling.
        if (position == 0) {
            holder.itemView.requestFocus();
        }
    }

    public void setListener(KeyFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    /**
     * Moves the marker back to row 0 without notifying. Rows already on screen keep their look
     * until they are bound again.
     */
    public void resetSelection() {
        selectedPosition = 0;
    }

    private class CategoryKeyListener implements View.OnKeyListener {
        CategoryHolder holder;
        int position;

        public CategoryKeyListener(int position, CategoryHolder holder) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (listener != null) {
                // Returning the listener's result lets it consume the key. With no listener the
                // event falls through to the view's default handling.
                return listener.onItemKey(holder, v, position, event);
            } else {
                return false;
            }
        }

    }


    private class CategoryFocusListener implements View.OnFocusChangeListener {
        int position;
        CategoryHolder holder;

        public CategoryFocusListener(int position, CategoryHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Setting the row selected lets the marquee title scroll, and the row grows by 5%.
            // Losing focus reverts both and ellipsizes the title at its end.
            if (hasFocus) {
                holder.itemView.setSelected(true);
                holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                if (position != 0) {
                }
                holder.itemView.animate().scaleX(1.05F).scaleY(1.05F).start();
            } else {
                holder.itemView.setSelected(false);

                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                holder.itemView.animate().scaleX(1.0F).scaleY(1.0F).start();
            }
            if (listener != null) {
                // The listener is called after the visuals change, on both gain and loss of focus.
                listener.onItemFocusChange(holder, v, hasFocus, position);
            }
        }
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView indicatorView;

        public CategoryHolder(View itemView) {
            super(itemView);
            // Both views are found once per holder and reused on every bind.
            titleView = (TextView) itemView.findViewById(0x7f109a2e ^ 0x22ad ^ HiddenValues.get("\u06e4\u06e5\u06e8"));
            indicatorView = (TextView) itemView.findViewById(0x7f0a3b6f ^ 0x89c ^ 0x110d ^ 0x237e
                    ^ HiddenValues.get("\u06e4\u06e3\u06df")
                    ^ HiddenValues.get("\u06e4\u06df\u06e0"));
        }

    }
}
