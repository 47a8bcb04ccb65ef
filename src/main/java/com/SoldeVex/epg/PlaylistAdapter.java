/*
 * Shows ListItem texts as focusable rows and highlights the row that matches the player's current
 * value for the active settings line. bindItem fills each row and attaches focus, click and key
 * listeners that capture its position. It then reads PlayerActivity.lineIndex to pick which
 * PlayerActivity field decides the highlight. markSelected writes into the shared
 * PlayerActivity.categories model and PlayerActivity.overlayView, so binding has effects outside
 * the adapter. Focus changes and clicks go to the PlaylistItemListener given to setListener;
 * without one they only change the row's own look.
 */
package com.SoldeVex.epg;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SoldeVex.PlayerActivity;
import com.SoldeVex.R;
import com.SoldeVex.cache.ListItem;
import com.scwang.smartrefresh.layout.HiddenValues;
import com.setting.MySettings;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ItemViewHolder> {
    /**
     * Preferences that updateTextColor checks to decide which titles are struck through.
     */
    private MySettings settings;
    private Context context;
    /**
     * Held by reference, not copied, so a later change by the caller shows on the next bind; a
     * null list means zero rows.
     */
    private ArrayList<ListItem> items;
    private PlaylistItemListener listener;
    private int selectedIndex = 0;
    private int initialIndex = 0;

    /**
     * Encoded source for the two preference key prefixes built in updateTextColor with
     * StringDecoder.decode.
     */
    private static final short HP[] = { 1448, 1427, 1435, 1435, 1424, 1433, 643, 674, 687, 686 };

    public static float defaultTextSize = 25;

    /**
     * defaultIndex seeds both selectedIndex and initialIndex, and a MySettings is opened on the
     * given context.
     */
    public PlaylistAdapter(Context context, ArrayList<ListItem> playlistItems, int defaultIndex) {
        this.context = context;
        items = playlistItems;
        selectedIndex = defaultIndex;
        initialIndex = defaultIndex;
        settings = new MySettings(context);
    }

    /**
     * Highlights a row as the current choice in three steps: it recolors the title, flags the
     * matching group of the active line in PlayerActivity.categories as enabled, and records the
     * row as PlayerActivity.overlayView. That group list needs at least position + 1 entries, or
     * get throws.
     */
    private void markSelected(ItemViewHolder holder, int position) {
        holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.lightbluedeep));
        PlayerActivity.categories.get(PlayerActivity.lineIndex).groups.get(position).enabled = true;
        PlayerActivity.overlayView = holder.itemView;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever items shift.
        return position;
    }

    /**
     * viewType is ignored and every row uses one layout, whose id is computed at run time from
     * constants and a HiddenValues lookup; attachToRoot is false because RecyclerView adds the
     * view itself.
     */
    public ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context)
                .inflate(0x7f16b55c ^ 0x138 ^ 0x14bd ^ 0x749 ^ HiddenValues.get("\u06df\u06e4\u06e5"),
                        parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    /**
     * A title whose text is stored in settings under the prefixed key turns pink with a
     * strike-through. Any other title is reset to white with the flag cleared, because a reused
     * holder would otherwise keep an earlier row's strike-through.
     */
    private void updateTextColor(ItemViewHolder holder, int position) {
        settings.contains(StringDecoder.decode(HP, 0, 6, 1532) + position);
        if (settings.contains(StringDecoder.decode(HP, 6, 4, 715) + holder.titleView.getText())) {
            holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.c_pink));
            // OR-ing adds the strike-through bit and keeps any other paint flags.
            holder.titleView.setPaintFlags(holder.titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.c_white));
            // AND with the inverted flag clears only the strike-through bit.
            holder.titleView.setPaintFlags(holder.titleView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    /**
     * Each bind replaces the row's focus, click and key listeners, so a reused holder reports this
     * position rather than one from an earlier bind.
     */
    public void bindItem(final ItemViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(0x7f10b286 ^ 0xde8 ^ 0x10b1 ^ 0x13d1
                ^ HiddenValues.get("\u06e5\u06e3\u06e6")))
                .setTextColor(context.getResources().getColorStateList(R.color.c_white));

        // The badge keeps its layout space but is hidden on every bind.
        holder.badgeView.setVisibility(View.INVISIBLE);
        holder.titleView.setText(items.get(position).text);

        holder.itemView.setOnFocusChangeListener(new FocusListener(position, holder));
        holder.itemView.setOnClickListener(new ClickListener(position, holder));
        holder.itemView.setOnKeyListener(new KeyListener(position, holder));

        // Highlight list selections
        switch (PlayerActivity.lineIndex) {
            case 0:
                if (position == PlayerActivity.lastPosition) {
                    markSelected(holder, position);
                }
                break;
            case 1:
                if (position == PlayerActivity.playerType) {
                    markSelected(holder, position);
                }
                break;
            case 2:
                if (position == PlayerActivity.seekLevel) {
                    markSelected(holder, position);
                }
                break;
            case 3:
                if (position == PlayerActivity.savedIndex) {
                    markSelected(holder, position);
                }
                break;
            case 4:
                switch (position) {
                    case 0:
                        if (PlayerActivity.playbackSpeed == 0.5) {
                            markSelected(holder, position);
                        }
                        break;
                    case 1:
                        if (PlayerActivity.playbackSpeed == 0.75) {
                            markSelected(holder, position);
                        }
                        break;
                    case 2:
                        if (PlayerActivity.playbackSpeed == 1.0f) {
                            markSelected(holder, position);
                        }
                        break;
                    case 3:
                        if (PlayerActivity.playbackSpeed == 1.25) {
                            markSelected(holder, position);
                        }
                        break;
                    case 4:
                        if (PlayerActivity.playbackSpeed == 1.5) {
                            markSelected(holder, position);
                        }
                        break;
                    case 5:
                        if (PlayerActivity.playbackSpeed == 2) {
                            markSelected(holder, position);
                        }
                        break;
                }
                break;
            case 5:
                if (position == (PlayerActivity.timeoutMs / 5000) - 1) {
                    markSelected(holder, position);
                }
                break;
            case 6:
                switch (position) {
                    case 0:
                        if (PlayerActivity.firstRun) {
                            markSelected(holder, position);
                        }
                        break;
                    case 1:
                        if (PlayerActivity.autoPlayEnabled) {
                            markSelected(holder, position);
                        }
                        break;
                    case 2:
                        if (PlayerActivity.enableGesture) {
                            markSelected(holder, position);
                        }
                        break;
                    case 3:
                        if (PlayerActivity.enableMenu) {
                            markSelected(holder, position);
                        }
                        break;
                    case 4:
                        if (PlayerActivity.enableDebug) {
                            markSelected(holder, position);
                        }
                        break;
                    case 5:
                        if (PlayerActivity.loopPlayback) {
                            markSelected(holder, position);
                        }
                        break;
                    case 10:
                        if (PlayerActivity.autoNext) {
                            markSelected(holder, position);
                        }
                        break;
                    case 11:
                        if (PlayerActivity.showTimeline) {
                            markSelected(holder, position);
                        }
                        break;
                }
                break;
            case 8:
                updateTextColor(holder, position);
                break;
            case 9:
                if (PlayerActivity.categories.get(PlayerActivity.lineIndex).groups.get(position).text
                        .indexOf(PlayerActivity.deviceId) >= 0) {
                    markSelected(holder, position);
                }
        }
    }

    /**
     * Replaces the single receiver; a null listener stops forwarding, since each callback checks
     * for null first.
     */
    public void setListener(PlaylistItemListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the title and badge views once when the row is inflated, so later binds reuse them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView badgeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(0x7f10fe6e ^ 0x19af ^ 0x246e
                    ^ HiddenValues.get("\u06e6\u06e2\u06e5"));
            badgeView = (TextView) itemView.findViewById(0x7f10bb4e ^ 0xb3b ^ 0xcee
                    ^ HiddenValues.get("\u06e5\u06e8\u06e1"));
        }
    }

    /**
     * Keeps the bind-time position and forwards the click only when a listener is set.
     */
    private class ClickListener implements View.OnClickListener {
        ItemViewHolder holder;
        int position;

        public ClickListener(int position, ItemViewHolder holder) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(holder, v, position);
            }
        }
    }

    /**
     * Selecting the row also selects its children, which lets the title's marquee scroll. Losing
     * focus restores the end ellipsis and normal scale. The look changes even without a listener,
     * and the event is then forwarded.
     */
    private class FocusListener implements View.OnFocusChangeListener {
        ItemViewHolder holder;
        int position;

        public FocusListener(int position, ItemViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                this.holder.itemView.setSelected(true);
                this.holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

                if (this.position != 0) {
                }
                // Animates the focused row to 105% size; the else branch animates it back to 100%.
                this.holder.itemView.animate().scaleX(1.05f).scaleY(1.05f).start();
            } else {
                this.holder.itemView.setSelected(false);
                this.holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                this.holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).start();
            }
            if (listener != null) {
                listener.onItemFocusChange(this.holder, v, hasFocus, position);
            }
        }
    }

    private class KeyListener implements View.OnKeyListener {
        ItemViewHolder holder;
        int position;

        public KeyListener(int position, ItemViewHolder holder) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean whetherConsider = false; // returns true to indicate that the listener consumes the event.

            return whetherConsider; // The event was not handled, continue subsequent processing
        }
    }
}
