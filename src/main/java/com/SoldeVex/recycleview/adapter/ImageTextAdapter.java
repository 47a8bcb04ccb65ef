/*
 * Binds ChannelEntry items to rows that show an image, a name and a URL, loading the image with
 * Glide from the entry's tag. Each bind attaches focus, click, long-click and key listeners that
 * capture the position and forward to one ItemActionListener. With no listener set, clicks and
 * long presses do nothing and keys fall through. Every position reports its own view type, so a
 * holder is only reused for the row it was made for.
 */
package com.SoldeVex.recycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.SoldeVex.R;
import com.SoldeVex.recycleview.data.ChannelEntry;
import com.SoldeVex.recycleview.listener.ItemActionListener;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.util.List;

public class ImageTextAdapter extends RecyclerView.Adapter<ImageTextAdapter.ImageTextViewHolder> {
    private Context context;
    /**
     * Public, and replaceable through setItems; a null list means zero rows.
     */
    public List<ChannelEntry> items;
    private ItemActionListener listener;

    /**
     * One options object shared by every bind; each bind sets the same drawable on it as
     * placeholder and as error image.
     */
    com.bumptech.glide.request.RequestOptions imageCache = new com.bumptech.glide.request.RequestOptions();

    public ImageTextAdapter(Context context, List<ChannelEntry> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ImageTextViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                0x7f0c03fb ^ 0x520 ^ 0x1440 ^ HiddenValues.get("\u06e1\u06e6\u06e3")
                        ^ HiddenValues.get("\u06e5\u06e2\u06e5"), parent, false);
        return new com.SoldeVex.recycleview.adapter.ImageTextAdapter.ImageTextViewHolder(view);
    }

    @Override
    public ImageTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView's pool never
        // hands a holder made for one position to another. inflateViewHolder ignores the type, so
        // all rows still share one layout.
        return position;
    }

    /**
     * Swaps the list reference without copying it or notifying the adapter, so rows already on
     * screen keep their content until they are rebound.
     */
    public void setItems(List<ChannelEntry> items) {
        this.items = items;
    }

    /**
     * Reads the entry once, then sets its image, listeners and two texts; an out-of-range position
     * throws from items.get.
     */
    public void bindItem(ImageTextViewHolder holder, int position) {
        ChannelEntry item = items.get(position);

        // Placeholder and error use the same drawable, so a row shows it both while loading and
        // after a failed load.
        imageCache.placeholder(R.drawable.image_load_err);
        imageCache.error(R.drawable.image_load_err);

        // The image is loaded from item.getTag() into the row's ImageView using the shared
        // options.
        com.bumptech.glide.Glide.with(context).load(item.getTag()).apply(imageCache).into(holder.imageView);
        // New listeners on each bind replace any left on a reused row, so callbacks report this
        // position.
        holder.itemView.setOnFocusChangeListener(new ItemFocusListener(position, holder));
        holder.itemView.setOnClickListener(new ItemClickListener(position, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(position, holder));
        holder.itemView.setOnKeyListener(new ItemKeyListener(position, holder));
        holder.nameView.setText(item.getName());
        holder.urlView.setText(item.getUrl());
    }

    @Override
    public void onBindViewHolder(ImageTextViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Static holder for the image, name and URL views, looked up once when the row is inflated.
     */
    public static class ImageTextViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;
        TextView urlView;

        public ImageTextViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(0x7f10e88f ^ 0xd7b ^ 0x25ea
                    ^ HiddenValues.get("\u06e6\u06df\u06e8"));
            nameView = (TextView) itemView.findViewById(0x7f10bd58 ^ 0x2657 ^ 0x2529 ^ 0x5d2
                    ^ HiddenValues.get("\u06e4\u06e6\u06e2"));
            urlView = (TextView) itemView.findViewById(0x7f10d6fa ^ 0x4e3 ^ 0x468 ^ 0x12b7
                    ^ HiddenValues.get("\u06e7\u06e3\u06e5"));
        }
    }

    /**
     * Forwards a tap as onItemPress with the bind-time position, and does nothing without a
     * listener.
     */
    private class ItemClickListener implements View.OnClickListener {
        ImageTextViewHolder holder;
        int position;

        public ItemClickListener(int position, ImageTextViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemPress(this.holder, v, position);
            }
        }
    }

    /**
     * While the row is focused its selected state lets the name scroll as a marquee; on blur it
     * goes back to an end ellipsis. The focus change is then reported through onItemCheck.
     */
    private class ItemFocusListener implements View.OnFocusChangeListener {
        ImageTextViewHolder holder;
        int position;

        public ItemFocusListener(int position, ImageTextViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                this.holder.itemView.setSelected(true);
                this.holder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                this.holder.itemView.setSelected(false);
                this.holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (listener != null) {
                listener.onItemCheck(this.holder, v, hasFocus, position);
            }
        }
    }

    private class ItemKeyListener implements View.OnKeyListener {
        ImageTextViewHolder holder;
        int position;

        public ItemKeyListener(int position, ImageTextViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        /**
         * Whatever onItemKey returns is passed straight back, so the listener decides whether the
         * key is consumed or still reaches focus navigation.
         */
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (listener != null) {
                return listener.onItemKey(this.holder, v, position, event);
            }
            // The event was not handled, continue subsequent processing
            return false;
        }
    }

    private class ItemLongClickListener implements View.OnLongClickListener {
        ImageTextViewHolder holder;
        int position;

        public ItemLongClickListener(int position, ImageTextViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        /**
         * Any exception from the listener is swallowed and reported as false, so the long press
         * counts as unhandled instead of crashing the UI thread, and a click may still follow on
         * release.
         */
        @Override
        public boolean onLongClick(View v) {
            try {
                //  Long click
                if (listener != null) {
                    return listener.onItemLongPress(this.holder, v, position);
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
