/*
 * A RecyclerView adapter for Program thumbnails: each row shows the program image, loaded from a
 * local file through Glide, its summary as the title, and a decoded prefix followed by the
 * formatted duration. Binding attaches focus and click listeners that capture the row position. A
 * focus change shows the favicon in ChannelPickerPopup's static root view when that view exists,
 * restyles the title, then calls OnItemListener.onChildChecked. A click passes the adapter's whole
 * list to onChildrenChanged. setItems only replaces the list reference; nothing here calls a
 * notify method.
 */
package com.SoldeVex.widget.epg.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.SoldeVex.widget.epg.model.StringDecoder;

import com.SoldeVex.R;
import com.SoldeVex.util.MediaUtils;
import com.SoldeVex.widget.channelpicker.ChannelPickerPopup;
import com.SoldeVex.widget.listener.OnItemListener;
import com.SoldeVex.widget.epg.model.Program;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {
	public List<Program> items;
	private OnItemListener listener;
	private Context context;
	/**
	 * One RequestOptions is shared by all binds; bindItem sets the same placeholder and error
	 * drawable on it each time.
	 */
	RequestOptions options = new RequestOptions();

	public ImageAdapter(Context context, List<Program> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
	private class ImageFocusListener implements View.OnFocusChangeListener {
		int position;
		ImageHolder holder;

		public ImageFocusListener(int position, ImageHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// This runs before the focus check, so the favicon is made visible on both gain and
			// loss of focus.
			if (ChannelPickerPopup.rootView != null) {
	            View favicon = ChannelPickerPopup.rootView.findViewById(R.id.favicon);
	            favicon.setVisibility(View.VISIBLE);
	        }
			if (hasFocus) {
				holder.itemView.setSelected(true);
				holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				ColorStateList color;
				color = context.getResources().getColorStateList(R.color.white);
				holder.title.setTextColor(color);
			} else {
				holder.itemView.setSelected(false);
				holder.title.setEllipsize(TextUtils.TruncateAt.END);
			}
			if (listener != null) {
				listener.onChildChecked(holder, v, hasFocus, position);
			}
		}
	}
	
	private class ImageClickListener implements View.OnClickListener {
		int position;
		ImageHolder holder;

		public ImageClickListener(int position, ImageHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onClick(View view) {
			if (listener != null) {
				// The listener receives the list this adapter currently holds, meaning whatever
				// setItems last installed.
				listener.onChildrenChanged(holder, view, position, items);
			}
		}
	}

	public static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView duration;
        TextView title;
        
        public ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            duration = (TextView) itemView.findViewById(R.id.duration);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
	
	public ImageHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageHolder(view);
	}
	
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageHolder) holder, position);
    }

    public void bindHolder(final ImageHolder holder, int i) {
        final Program item = items.get(i);
        bindItem(i, holder, item);
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * The coded values that bindItem passes to StringDecoder.decode; its length argument of 3
     * matches the three entries.
     */
    private static final short[] encoded = {25677, -27452, 385};

    public void setItems(List<Program> imageList) {
        this.items = imageList;
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	private void bindItem(int i, ImageHolder holder, Program item) {
		holder.itemView.setOnFocusChangeListener(new ImageFocusListener(i, holder));
		holder.itemView.setOnClickListener(new ImageClickListener(i, holder));
		// A null image path makes new File throw NullPointerException; the catch prints it and the
		// title and duration are still bound below.
		try {
            File imgFile = new  File(item.getImagePath());
            options.placeholder(R.drawable.image_load_err);
            options.error(R.drawable.image_load_err);
            Glide.with(context).load(imgFile).apply(options).into(holder.image);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        holder.title.setText(item.getSummary());
        // decode reads the three shorts from index 0, XORs each with 443, and the result is put in
        // front of the MediaUtils text for the duration.
        holder.duration.setText(StringDecoder.decode(encoded, 0,  3, 443) 
				+ MediaUtils.formatMillis(item.getDuration()));
	}
}
