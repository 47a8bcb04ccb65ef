/*
 * A RecyclerView adapter that shows ChannelInfo rows, each with a number, a title whose image
 * tokens become bitmaps from an external-storage cache directory, and an optional subtitle taken
 * from the item's link field. createItemHolder measures vertical offsets from a freshly inflated
 * row, and bindItem then uses those offsets to shift the title and subtitle, toggles a marker view
 * from PlayerActivity.dataManager, and attaches per-position listeners that forward to an
 * ItemEventListener. When a row keeps or loses focus long enough and has no link, fetchSubtitle
 * asks the server for one. The reply is written into both PlayerActivity.groups and items, and a
 * posted notifyItemChanged binds the row again. The adapter reads PlayerActivity's static
 * groupIndex, groups, baseUrl, channelIndex and dataManager.
 */
package com.SoldeVex.epg;

import app.decode.ConfigDecoder;
import app.decode.pool.PoolDecoder;
import app.decode.stream.StreamTableDecoder;
import app.decode.table.TableDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.SoldeVex.PlayerActivity;
import com.SoldeVex.R;
import com.SoldeVex.SplashActivity;
import com.SoldeVex.cache.ChannelInfo;
import com.SoldeVex.recycleview.listener.HexCodec;
import com.SoldeVex.util.HttpCallback;
import com.SoldeVex.util.NetworkHelper;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;


public class EpgAdapter extends RecyclerView.Adapter {
    /**
     * Each decode call reads a slice of this table by start index and length and XORs it with its
     * own key; the slices used in this class cover all 73 entries without overlapping.
     */
    private static final short[] encodedStrings = {
            2035, 2235, 2289, 2297, 2299, 2302, 2301, 2235, 3312, 3278, 3270, 3268, 3265, 3266, 3217, 1698,
            1692, 1684, 1686, 1683, 1680, 1731, 2790, 908, 978, 972, 965, 578, 2032, 3130, 3105, 3128,
            3128, 475, 448, 473, 473, 1206, 1197, 1204, 1204, 647, 640, 702, 694, 692, 689, 690,
            737, 755, 757, 753, 754, 647, 646, 2146, 2094, 2100, 2096, 2093, 2097, 2104, 2144, 2156,
            2171, 2100, 2105, 2144, -29305, -30237, 22293, 23990, 32369
    };

    /**
     * Binding and fetchSubtitle change the link and visible fields of these entries, and
     * resetItems replaces the whole list.
     */
    public ArrayList<ChannelInfo> items;
    private ItemEventListener itemListener;
    private Context context;
    /**
     * Written by the constructor and by setMode, which also redraws every row.
     */
    private int selection = 0;
    /**
     * The row that bindItem gives focus to once, after which this goes back to 0; because 0 means
     * "none", row 0 can never be focused this way.
     */
    private int focusPosition = 0;
    /**
     * These offsets are measured again each time createItemHolder inflates a row, so they come
     * from the most recently created holder.
     */
    public float titleY = 0;
    public float titleShiftY = 0;
    public float subtitleShiftY = 0;
    /**
     * The directory searched for the image files named inside title tokens.
     */
    String cachePath = "";
    RecyclerView.RecycledViewPool viewPool= new RecyclerView.RecycledViewPool();
    /**
     * Created on the thread that builds the adapter; fetchSubtitle posts to it so
     * notifyItemChanged runs back on that thread.
     */
    private Handler handler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		int status = msg.what;
    	}
    };

    public EpgAdapter(Context ctx, ArrayList<ChannelInfo> lists, int s) {

        this.context = ctx;
        this.items = lists;
        this.selection = s;
        // The path is external storage root, then a decoded segment, then the app label, then a
        // second decoded segment.
        cachePath= Environment.getExternalStorageDirectory().getPath()
                + com.SoldeVex.util.StringDecoder.decode(encodedStrings, 0x0,0x1, 0x7dc)
                + SplashActivity.appLabel
                + ConfigDecoder.decode(encodedStrings,0x1,0x7, 0x894);
        // The directory is created together with any missing parents, so later file lookups have a
        // folder to search; the result of mkdirs is not checked.
        File file=new File(cachePath);
        if  (!file .exists())
        {
            file.mkdirs();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items == null) ? 0 : items.size();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(
                0x7f0c5a35 ^ 0x2513
                        ^ HiddenValues.get("\u06e3\u06df\u06e6")
                        ^ HiddenValues.get("\u06e8\u06e1\u06e4"), parent, false);
        ViewHolder viewHolder = new ViewHolder(view );

        // Example: if titleView sits at y=40 and the px15 and px30 dimensions resolve to 15 and 30
        // pixels, titleY becomes 25 and titleShiftY becomes 10.
        titleY = viewHolder.titleView.getY()
                - context.getResources().getDimensionPixelSize(R.dimen.px15);
        // Negated, so the subtitle's translation moves it up by its own y less the px10 dimension.
        subtitleShiftY = -(viewHolder.descriptionView.getY()
                - context.getResources().getDimensionPixelSize(R.dimen.px10));
        titleShiftY = viewHolder.titleView.getY()
                - context.getResources().getDimensionPixelSize(R.dimen.px30);

        // The returned holder wraps the same view; the first holder served only to read positions.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindItem((ViewHolder)viewHolder, position);
    }

    public void setItemListener(ItemEventListener l) {
        this.itemListener = l;
    }

    /**
     * Binds one row: its number, a subtitle if the link is usable, a title with image spans, the
     * marker view, fresh listeners, and a pending focus request.
     */
    public void bindItem(ViewHolder holder, int position) {
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        String raw_title = "" + items.get(position).name;
        // The channel number is shown between two one-character decoded strings.
        holder.numberView.setText( com.SoldeVex.widget.epg.model.StringDecoder.decode(encodedStrings, 0x1b,0x1, 0x262) + items.get(position).number +
                ConfigDecoder.decode(encodedStrings,0x1c,0x1, 0x7d0));
        try {
            // A subtitle is shown only when link is non-null and differs from a decoded sentinel
            // value.
            if(items.get(position).link!=null&&
                    !ConfigDecoder.decode(encodedStrings, 0x1d,0x4, 0xc54).equals(items.get(position).link)) {
                holder.descriptionView.setText(items.get(position).link);
                // The absolute y is reset before the zero-duration translations, so a recycled row
                // starts from the same base.
                holder.titleView.setY(titleY);

                // visible is set by buildSpannableText when a title contained image tokens; in
                // that case both views take the measured shifts at once.
                if(items.get(position).visible) {
                    holder.titleView.animate().setDuration(0).translationY(titleShiftY).start();
                    holder.descriptionView.animate().setDuration(0).translationY(subtitleShiftY).start();

                }else{
                    holder.descriptionView.animate().setDuration(0).translationY(0).start();
                }
                holder.descriptionView.setVisibility(View.VISIBLE);
                // hasSubtitle is true here, so buildSpannableText may shift both views and mark
                // the channel visible in PlayerActivity too.
                holder.titleView.setText(this.buildSpannableText(raw_title, holder.descriptionView, holder.titleView, true, position));
            }else{
                // a recycled row drops the previous channel's subtitle and shift
                holder.descriptionView.setVisibility(View.INVISIBLE);
                holder.titleView.animate().setDuration(0).translationY(0).start();
                holder.titleView.setText(this.buildSpannableText(raw_title, holder.descriptionView, holder.titleView, false, position));
            }
        }catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            holder.titleView.setText(this.buildSpannableText(raw_title, holder.descriptionView, holder.titleView, false, position));
        }
        // The marker view is shown when dataManager has an entry for the current channelIndex and
        // this position; a failed lookup leaves it unchanged.
        if(PlayerActivity.dataManager.containsEntry(PlayerActivity.channelIndex,position)) {
            try {
                holder.itemView.findViewById(0x7f10a398 ^ 0x88c ^ 0x626 ^ 0x1fad
                        ^ HiddenValues.get("\u06e2\u06e0\u06e0"))
                        .setVisibility(View.VISIBLE);
            }catch(Exception e) {
            }
        }
        else{
            try {
                holder.itemView.findViewById(0x7f10c425 ^ 0x171 ^ HiddenValues.get("\u06e7\u06e4\u06e6"))
                        .setVisibility(View.INVISIBLE);
            }catch(Exception e){
            }
        }

        // Listeners are rebuilt on each bind so that the position they capture matches the item
        // now shown.
        holder.itemView.setOnFocusChangeListener(new FocusListener(position, raw_title,holder));
        holder.titleView.setOnClickListener(new ClickListener(position));
        holder.titleView.setOnLongClickListener(new LongClickListener(position, holder));
        holder.itemView.setOnKeyListener(new KeyListener(position, holder));

        // Takes a focus request left by setFocusPosition, then clears it so later binds of this
        // row do not steal focus again.
        if (focusPosition==position&& position!=0) {
            holder.itemView.requestFocus();
            focusPosition = 0;
        }
    }
    /**
     * Passes key events to the item listener and returns its answer. Without a listener it returns
     * false, leaving the key to default handling.
     */
    private  class KeyListener implements View.OnKeyListener {
        int position;
        ViewHolder holder;

        public KeyListener(int position , ViewHolder holder) {
            this.position = position;
            this.holder = holder;

        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (itemListener != null) {
                return itemListener.onItemKey(holder, view, position, keyEvent);
            }

            return false;
        }
    }
    /**
     * Called after a long enough focus change. A known link is shown; a null link starts
     * fetchSubtitle, and the second check only sees a link that is already stored, because a later
     * reply rebinds the row through notifyItemChanged.
     */
    public void bindItemWithUrl(ViewHolder holder, int position,String url) {
        try {
            if(items.get(position).link!=null) {
                if(!ConfigDecoder.decode(encodedStrings, 0x21,0x4, 0x1b5).equals(items.get(position).link)) {
                    holder.descriptionView.setText(items.get(position).link);
                    if(items.get(position).visible) {
                        holder.titleView.animate().setDuration(0).translationY(titleShiftY).start();
                        holder.descriptionView.animate().setDuration(0).translationY(subtitleShiftY).start();
                    }else{
                        // Without image tokens only the title moves, and it translates by titleY
                        // instead of titleShiftY.
                        holder.titleView.animate().setDuration(0).translationY(titleY).start();
                    }
                    holder.descriptionView.setVisibility(View.VISIBLE);
                }
            }else{
                fetchSubtitle(url, position);
                if(items.get(position).link!=null&&
                        !ConfigDecoder.decode(encodedStrings, 0x25,0x4, 0x4d8).equals(items.get(position).link)) {
                    holder.descriptionView.setText(items.get(position).link);
                    if(items.get(position).visible) {
                        holder.titleView.animate().setDuration(0).translationY(titleShiftY).start();
                        holder.descriptionView.animate().setDuration(0).translationY(subtitleShiftY).start();
                    }else{
                        holder.titleView.animate().setDuration(0).translationY(titleY).start();
                    }
                    holder.descriptionView.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * Builds a request URL from baseUrl and the cleaned url, then stores the reply's field in
     * both the group's channel and this list.
     */
    public void fetchSubtitle(String url,int position) {
        // Captured now so the reply writes into the group that was current when the request was
        // made, even if groupIndex changes meanwhile.
        final int groupIndex =PlayerActivity.groupIndex;
        // The url argument is the row's title text: parts matching a decoded regex are stripped,
        // and the rest is appended to baseUrl plus a decoded path segment.
        url  = url.replaceAll(ConfigDecoder.decode(encodedStrings,
                0x29,0xe, 0x2db),"");
        url = PlayerActivity.baseUrl
                + ConfigDecoder.decode(
                encodedStrings,0x37,0xd, 0x85d) + url;
        try {
            // No request is sent unless the whole string matches Patterns.WEB_URL.
            if(isUrl(url)) {
               NetworkHelper.fetchUrlAsync(url, new HttpCallback() {
                // The key table for this callback; its three 4-entry slices cover all 12 values.
                private final short[] callbackStrings = {481, 484, 497, 484, 816, 811, 818, 818, 2766, 2753,
                        2765, 2757};

                @Override
                public void onError(Exception error) {
                }
                @Override
                public void onSuccess(final String responseString) {

                    // base stays null if the reply fails to parse or lacks the decoded key.
                    com.alibaba.fastjson.JSONObject base = null;
                    try {
                        base = com.alibaba.fastjson.JSONObject.parseObject(responseString).getJSONObject(
                                        ConfigDecoder.decode(callbackStrings,
                                                 0x0,0x4, 0x185));
                              } catch (Exception e) {
                    }
                    // v starts as a decoded default and is replaced from base only when
                    // com.d.a.a_2.b(base) returns true.
                    String v = ConfigDecoder.decode( callbackStrings,
                                    0x4,0x4, 0x35e);
                    if(com.d.a.a_2.b(base)) {
                        v = base.getString(
                                        TableDecoder.decode(callbackStrings,
                                                        0x8,0x4, 0xaa0));
                    }
                    try {
                        // The group copy is written first; if that index is out of range the
                        // exception skips the items update too.
                        PlayerActivity.groups.get(groupIndex).channels.get(position).link  = v;
                        items.get(position).link = v;
                        // the row is bound again on the main thread, to show the subtitle
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(position);
                            }
                        });

                    }catch(Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            });
            }
        }catch(Exception e){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
    /**
     * A null Boolean from onItemLongClick throws on unboxing and, like any other exception, is
     * caught, so the long click is reported as not consumed.
     */
    private class LongClickListener implements View.OnLongClickListener {
        int position;
        ViewHolder holder;

        public LongClickListener(int position , ViewHolder holder) {
            this.position = position;
            this.holder = holder;

        }

        @Override
        public boolean onLongClick(View view) {
            try {
                if(itemListener != null) {
                    return itemListener.onItemLongClick(holder, view, position);
                        }
             }catch(Exception e){
            }
            return false;
        }
    }
    /**
     * Attached to the title view only, so clicks elsewhere on the row are not forwarded.
     */
    private  class ClickListener implements View.OnClickListener {
        int position;



        public ClickListener(int position ) {
            this.position = position;

        }

        @Override
        public void onClick(View view) {
            if(itemListener != null) {
                itemListener.onItemClick(view , position);
            }
        }
    }

    /**
     * Restyles the row when it gains or loses focus, may fetch a subtitle, then notifies the item
     * listener. url holds the row's title text, passed on to bindItemWithUrl.
     */
    private  class FocusListener implements View.OnFocusChangeListener {
        int position;
        String url;
        ViewHolder holder;
        /**
         * Timing starts when the listener is built, which happens on each bind.
         */
        Long lastFocusTime = new Date().getTime();
        Long focusDuration = 0L;
        public FocusListener(int position,String url , ViewHolder holder) {
            this.position = position;
            this.holder = holder;
            this.url= url;
        }
        @Override
        public void onFocusChange(View view, boolean b) {
            TextView timeView = (TextView) holder.itemView
                    .findViewById(
                            0x7f0a4bbd ^ 0x153f ^ 0x2077 ^ 0xc30
                                    ^ HiddenValues.get("\u06e3\u06df\u06df")
                                    ^ HiddenValues.get("\u06e7\u06e0\u06e8"));
            // The time view's color is set the same way on both gain and loss.
            timeView.setTextColor(context.getResources().getColorStateList(R.color.epg));
            if(b) {
                holder.numberView.setBackgroundResource(R.drawable.border_white);
                holder.numberView.setTextColor(context.getResources().getColorStateList(R.color.lightwhite));
                holder.itemView.setSelected(true);
                holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.itemView.animate().scaleX(1.05f).scaleY(1.05f).start();
                holder.descriptionView.setTextColor(context.getResources().getColorStateList(R.color.lightwhite));
                holder.descriptionView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }else {
                holder.numberView.setBackgroundResource(R.drawable.border_epg);
                holder.numberView.setTextColor(context.getResources().getColorStateList(R.color.epg));
                holder.itemView.setSelected(false);
                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).start();
                holder.descriptionView.setTextColor(context.getResources().getColorStateList(R.color.epg));
                holder.descriptionView.setEllipsize(TextUtils.TruncateAt.END);

            }

            // Elapsed milliseconds are divided by 60, so the threshold of 20 means 1200 ms.
            // Example: losing focus 1500 ms after gaining it gives 25, so the subtitle is bound;
            // both gain and loss count.
            Long now = new Date().getTime();
            focusDuration = (now - lastFocusTime)/60;
            if(focusDuration >= 20) {
                bindItemWithUrl(holder, position, url);
            }
            lastFocusTime = now;
            if(itemListener != null) {
                itemListener.onItemFocusChange(holder, view , b, position);
            }
        }
    }
    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so ids follow the position rather than the channel.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Redraws every row so the bind of pos can request focus; a pos of 0 is ignored by bindItem.
     */
    public void setFocusPosition(int pos)
    {
        focusPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Returns the channel number at index, not a view type.
     */
    public int getItemType(int index) {
        return items.get(index).number;
    }

    public void setMode(int mode) {
        this.selection = mode;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list holding one placeholder channel, number 0, whose name comes from this
     * package's StringDecoder; PlayerActivity.groups is not changed.
     */
    public void resetItems() {

        items = new ArrayList<ChannelInfo>();
        ChannelInfo e = new ChannelInfo();
        e.name = StringDecoder.decode(encodedStrings, 0x44,0x5, 0x670);
        e.number = 0;
        items.add(e);
        notifyDataSetChanged();
    }
    /**
     * matches() requires the whole string, not a substring, to be a web URL.
     */
    public static boolean isUrl(String url){
        return Patterns.WEB_URL.matcher(url).matches();
    }
    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView numberView;
        private TextView descriptionView;
        public TextView timeView;

        private ImageView iconView;

        public ViewHolder(View  view) {
            super(view);

            titleView = (TextView) view.findViewById(0x7f108597 ^ 0xab6 ^ 0x2256 ^ 0x1157
                    ^ HiddenValues.get("\u06e5\u06e1\u06e5"));
            numberView = (TextView) view.findViewById(
                    0x7f10f557 ^ 0x26c6 ^ 0x110c
                            ^ HiddenValues.get("\u06e6\u06e5\u06e2"));
            descriptionView = (TextView) view.findViewById(
                    0x7f0a0264 ^ 0x1752 ^ 0x1dfb ^ 0x1982
                            ^ HiddenValues.get("\u06e1\u06e1\u06e2")
                            ^ HiddenValues.get("\u06e5\u06e6\u06e6"));
            timeView = (TextView) view
                    .findViewById(0x7f10b2b3 ^ 0x1b5c ^ 0x1ac6
                            ^ HiddenValues.get("\u06e2\u06e3\u06e4"));
            iconView = (ImageView) view
                    .findViewById(0x7f106d47 ^ 0xa1f ^ 0xdb2
                            ^ HiddenValues.get("\u06e2\u06df")
                            ^ HiddenValues.get("\u06e3\u06e0\u06e7"));
        }
    }

    // Replaces every marked image token in the text with an image span loaded from the cache directory
    private SpannableString buildSpannableText(String text ,
                                               TextView descriptionView
                                               ,TextView titleView
                                               , boolean hasSubtitle, int position) {
        // rawText is kept so that any failure returns the title without spans.
        SpannableString newText = new SpannableString(text);
        SpannableString rawText = new SpannableString(text);
        // Holds at most 20 spans; a 21st token throws, and the catch returns the plain text.
        ImageSpan[] imageSpans = new ImageSpan[20];
        try {
            int index = 0;
            int pos = 0;
            // A token starts with a 7-character decoded marker, and start is found with a second
            // 7-character decoded marker from the same pos.
            while (text.indexOf(StreamTableDecoder.decode(encodedStrings,
                    0x8,0x7,0xcab),pos )>=0) {
                int start = text.indexOf(StreamTableDecoder
                                .decode(encodedStrings,
                                        0xf,0x7, 0x6f9), pos);
                 // pos moves one past the closing character. Example: start=3 and closer at 15
                 // give pos=16, so imagefile is text.substring(10, 15).
                 pos = text.indexOf(HexCodec.decode(encodedStrings,
                        0x16,0x1, 0xabb),pos)+1;
               String imagefile = text.substring(start + 7, pos - 1);
                // The file name inside the token, plus a decoded suffix, is looked up in
                // cachePath.
                String fullpath = cachePath +imagefile
                        + PoolDecoder.decode(encodedStrings,
                                0x17,0x4, 0x3a2);
                Bitmap b1 = BitmapFactory.decodeFile(fullpath);
                final Drawable imageDrawable = new BitmapDrawable(b1);
                // Scaled to line height with the aspect ratio kept: a 200x100 bitmap with a 40 px
                // line height gives 200/(100/40)=80, so bounds are 80x40.
                int width = (int) (imageDrawable.getIntrinsicWidth()
                        / ((float) imageDrawable.getIntrinsicHeight() / titleView.getLineHeight()));
                int height = titleView.getLineHeight();
                imageDrawable.setBounds(0, 0, width,
                        height);
                ImageSpan span = new ImageSpan(imageDrawable);
                imageSpans[index++] = span;
                // The span covers the whole token from start to pos, so the token's text is drawn
                // as the image.
                newText.setSpan(span,
                        start ,
                        pos ,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }


            // pos is still 0 only when no token was found; otherwise the shift is applied now and
            // recorded so later binds repeat it.
            if(pos>0) {
                if(hasSubtitle) {
                    descriptionView.animate().translationY(subtitleShiftY).start();
                    titleView.animate().translationY(titleShiftY).start();
                    try {
                        PlayerActivity.groups.get(PlayerActivity.groupIndex).channels.get(position).visible = true;
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            if(pos>0){
                items.get(position).visible = true;
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            newText = rawText;
        }

        return newText;
    }

}
