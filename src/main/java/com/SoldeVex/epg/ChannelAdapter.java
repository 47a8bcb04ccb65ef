/*
 * Lists ChannelGroup entries in a RecyclerView and passes key, click, long-click and focus events
 * to a ViewEventListener. The row at selectedPosition gets a light-blue title and a visible
 * indicator. createChannelHolder inflates a row and records three vertical offsets that every
 * row's focus listener later shares. bindItem stops the holder from being recycled and attaches
 * listeners for its position. When a row other than the first gains focus, its title moves up and
 * a count of the group's channels appears below it; losing focus hides the count again.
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
import com.SoldeVex.cache.ChannelGroup;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ChannelGroup> items;
    private ViewEventListener listener;
    private int startPosition = 0;
    private int selectedPosition = 0;
    /**
     * These three offsets are shared by all rows. They come from the most recently created holder,
     * and each new holder overwrites them.
     */
    private float titleTranslateY = 0;
    private float countTranslateY = 0;
    private float countBaseY = 0;

    public ChannelAdapter(Context context, ArrayList<ChannelGroup> channels, int position) {
        super();
        this.context = context;
        this.items = channels;
        startPosition = position;
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public ChannelHolder createChannelHolder(ViewGroup parent, int viewType) {
        // layout id is resolved at runtime
        View view = LayoutInflater.from(context).inflate(0x7f0c7a5e ^ 0x14dc ^ HiddenValues.get("\u06e7\u06e0\u06e3")
                ^ HiddenValues.get("\u06e0\u06e5\u06e6"), parent, false);
        ChannelHolder holder = new ChannelHolder(view);
        // Each target is the view's current Y minus the px16 or px21 dimension. Example: a title
        // at Y 40 with px16 resolving to 16 pixels gives the title a translationY of 24 when
        // focused.
        titleTranslateY = holder.titleView.getY() - context.getResources().getDimensionPixelSize(R.dimen.px16);
        countTranslateY = holder.countView.getY() - context.getResources().getDimensionPixelSize(R.dimen.px21);
        // Kept so that losing focus can set the title's translationY to this value.
        countBaseY = holder.countView.getY();
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelHolder mholder = (ChannelHolder) holder;
        bindItem(mholder, position);
    }

    public void setListener(ViewEventListener listener) {
        this.listener = listener;
    }

    public void bindItem(ChannelHolder holder, int position) {
        // A non-recyclable holder is not reused for another position. The translation and count
        // text left by a focus change therefore stay with this row.
        holder.setIsRecyclable(false);
        TextView mTitleView = (TextView) holder.itemView.findViewById(0x7f10f95e ^ 0x210b ^ 0x181b ^ 0x96f
                ^ HiddenValues.get("\u06e8\u06df\u06e1"));
        mTitleView.setTextColor(context.getResources().getColorStateList(R.color.epg));
        holder.indicatorView.setVisibility(View.INVISIBLE);
        // The row's title shows the group's url field.
        holder.titleView.setText(items.get(position).url);
        holder.itemView.setOnFocusChangeListener(new ChannelFocusListener(position, holder));
        holder.itemView.setOnClickListener(new ChannelClickListener(position));

        holder.itemView.setOnLongClickListener(new ChannelLongClickListener(position));

        holder.itemView.setOnKeyListener(new ChannelKeyListener(position, holder));
        // Example: with selectedPosition 3, only the fourth row shows the light-blue title and the
        // indicator.
        if (position == selectedPosition) {
            holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.lightblue));
            holder.indicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelHolder(parent, viewType);
    }

    /**
     * notifyDataSetChanged rebinds every row, so moving from 1 to 4 hides the old row's indicator
     * and shows the new one.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private class ChannelKeyListener implements View.OnKeyListener {
        ChannelHolder holder;
        int position;

        public ChannelKeyListener(int position, ChannelHolder holder) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (listener != null) {
                // The listener's return value decides whether the key is consumed. With no
                // listener, false lets default handling run.
                return listener.onViewKey(v, position, event, holder);
            } else {
                return false;
            }
        }

    }

    private class ChannelClickListener implements View.OnClickListener {
        int position;

        public ChannelClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onViewClick(v, position);
            }
        }
    }

    private class ChannelLongClickListener implements View.OnLongClickListener {
        int position;

        public ChannelLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onViewLongClick(v, position);
            }
            // Returning false leaves the long press unconsumed, so the view may still deliver a
            // click when released.
            return false;
        }
    }

    private class ChannelFocusListener implements View.OnFocusChangeListener {
        int position;
        ChannelHolder holder;
        /**
         * StringDecoder turns these four values into the text placed before the channel count.
         */
        private final short[] encodedShorts = {-25964, -28074, 26485, 575};

        public ChannelFocusListener(int position, ChannelHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                holder.itemView.setSelected(true);
                holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Row 0 keeps its title in place and never shows a count.
                if (position != 0) {
                    // move the title up and show the channel count below it
                    holder.titleView.animate().setDuration(0).translationY(titleTranslateY).start();
                    holder.countView.animate().setDuration(0).translationY(countTranslateY).start();
                    // Example: a group holding 12 channels shows the decoded prefix followed by
                    // 12.
                    holder.countView.setText(StringDecoder.decode(encodedShorts, 0, 4, 517) + items.get(position).channels.size());
                    holder.countView.setVisibility(View.VISIBLE);
                }
                holder.itemView.animate().scaleX(1.05F).scaleY(1.05F).start();
            } else {
                holder.itemView.setSelected(false);
                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                holder.itemView.animate().scaleX(1.0F).scaleY(1.0F).start();
                // Losing focus sets the title's translationY to countBaseY and hides the count
                // view, but does not translate the count view back.
                holder.titleView.animate().setDuration(0).translationY(countBaseY).start();
                holder.countView.setVisibility(View.GONE);
            }
            if (listener != null) {
                // The listener is called after the visuals change, in both directions.
                listener.onViewFocusChange(v, hasFocus, position);
            }
        }
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;
        public TextView indicatorView;

        public ChannelHolder(View itemView) {
            super(itemView);
            // All three views are found once per holder and reused on every bind.
            titleView = (TextView) itemView.findViewById(0x7f10d390 ^ 0x1058 ^ HiddenValues.get("\u06e6\u06e6\u06e3"));
            countView = (TextView) itemView.findViewById(0x7f10b5c5 ^ 0xa0a ^ 0x11e1 ^ 0x1daa
                    ^ HiddenValues.get("\u06e2\u06e0\u06e6"));
            indicatorView = (TextView) itemView.findViewById(0x7f0a280e ^ 0x1373 ^ 0xad9 ^ 0x2515
                    ^ HiddenValues.get("\u06e2\u06e2\u06e7")
                    ^ HiddenValues.get("\u06df\u06e7\u06e3"));
        }

    }
}
