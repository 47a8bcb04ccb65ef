/*
 * Shows the programs held in a fastjson JSONObject as RecyclerView rows, each with a title and a
 * schedule time, and reports key, click and focus events to an ItemKeyListener. The date pattern
 * and the JSON key names are decoded from fixed slices of the shared encodedShorts table. Each new
 * holder records the current time at the pattern's precision. When highlightPast is set, bindItem
 * compares each schedule to that time and shows a mark on earlier programs. The row at
 * selectedPosition plays a Lottie animation and draws its text in lightwhite; other rows stop the
 * animation and use the epg colour.
 */
package com.SoldeVex.epg;

import android.content.Context;
import com.SoldeVex.recycleview.listener.ByteCodec;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SoldeVex.R;
import com.SoldeVex.recycleview.listener.ByteCodec;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProgramAdapter extends RecyclerView.Adapter {
    private com.alibaba.fastjson.JSONObject programs;
    private Context context;
    private ItemKeyListener listener;
    /**
     * Defaults to 0 and changes only through setSelectedPosition.
     */
    private int selectedPosition;
    /**
     * The current time at the pattern's precision. It is refreshed whenever a holder is created
     * and is 0 if parsing fails.
     */
    private long startTime;
    private boolean highlightPast;
    /**
     * The pattern comes from the first five entries of encodedShorts. The static table is
     * initialised with the class, before any instance field, so declaring it at the end of the
     * file still works.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(ByteCodec.decode(encodedShorts, 0, 5, 334));

    public ProgramAdapter(Context context, com.alibaba.fastjson.JSONObject programs, int position, boolean highlightPast) {
        super();
        this.context = context;
        this.programs = programs;
        this.highlightPast = highlightPast;
    }

    @Override
    public int getItemCount() {
        int programCount = 0;
        try {
            if (programs != null) {
                // Any exception is swallowed and gives 0 rows. For example, a missing array makes
                // getJSONArray return null, and size() then throws.
                programCount = (programs.getJSONArray(ByteCodec.decode(encodedShorts, 5, 4, 1058)).size());
            }
        } catch (Exception e) {
        }
        return programCount;
    }


    public ProgramHolder createProgramHolder(ViewGroup parent, int viewType) {
        // layout id is resolved at runtime
        View view = LayoutInflater.from(context).inflate(0x7f0c0df8 ^ 0xcfc ^ HiddenValues.get("\u06e8\u06e0\u06e4")
                ^ HiddenValues.get("\u06e8\u06e7\u06e1"), parent, false);
        try {
            Date date = new Date();
            // Formatting now and parsing it back drops whatever the pattern cannot hold, so now
            // and each schedule are compared at the same precision.
            startTime = dateFormat.parse(dateFormat.format(date)).getTime();
        } catch (Exception e) {
            // When highlightPast is set and startTime is 0, no schedule after the epoch counts as
            // earlier, so no mark is shown.
            startTime = 0;
        }
        return new ProgramHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProgramHolder) holder, position);
    }

    public void setListener(ItemKeyListener listener) {
        this.listener = listener;
    }

    public void bindItem(ProgramHolder holder, int position) {
        try {
            // The array key is the 9–13 slice of encodedShorts. The schedule field uses 13–22 and
            // the title field uses 22–26.
            com.alibaba.fastjson.JSONArray program = programs.getJSONArray(ByteCodec.decode(encodedShorts, 9, 4, 969));
            com.alibaba.fastjson.JSONObject item = program.getJSONObject(position);
            final String schedule = item.getString(ByteCodec.decode(encodedShorts, 13, 9, 2158));
            try {
                // The mark is touched only when highlightPast is set; otherwise it keeps the
                // layout's visibility. A schedule that fails to parse leaves the mark as it was,
                // and the rest of the bind still runs.
                if (highlightPast) {
                    Date date = dateFormat.parse(schedule);
                    // The test is strictly less-than. A schedule parsing to 1000 ms before
                    // startTime shows the mark; one equal to startTime does not.
                    if (date.getTime() < startTime) {
                        holder.markView.setVisibility(View.VISIBLE);
                    } else {
                        holder.markView.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            // Both branches look up the title and time views through computed ids on every bind.
            // They then set either the selected look (animation playing, lightwhite) or the plain
            // look (animation cancelled and gone, epg).
            if (position == selectedPosition) {
                holder.animView.playAnimation();
                holder.animView.setVisibility(View.VISIBLE);
                TextView titleView = (TextView) holder.itemView.findViewById(0x7f0a6b2d ^ 0x719 ^ 0xbe6
                        ^ HiddenValues.get("\u06e6\u06e2\u06e1")
                        ^ HiddenValues.get("\u06df\u06e3\u06e7"));
                titleView.setTextColor(context.getResources().getColorStateList(R.color.lightwhite));
                TextView timeView = (TextView) holder.itemView.findViewById(0x7f10d347 ^ 0x1aab ^ 0xdbc
                        ^ HiddenValues.get("\u06e7\u06e4\u06e2"));
                timeView.setTextColor(context.getResources().getColorStateList(R.color.lightwhite));
            } else {
                holder.animView.cancelAnimation();
                holder.animView.setVisibility(View.GONE);
                TextView titleView = (TextView) holder.itemView.findViewById(0x7f10a900 ^ 0xff7
                        ^ HiddenValues.get("\u06df\u06df\u06e3"));
                titleView.setTextColor(context.getResources().getColorStateList(R.color.epg));
                TextView timeView = (TextView) holder.itemView.findViewById(0x7f10ae80 ^ 0x477
                        ^ HiddenValues.get("\u06e0\u06e1\u06e3"));
                timeView.setTextColor(context.getResources().getColorStateList(R.color.epg));

            }
            // Title and time are filled after the selection styling, and the schedule string is
            // shown exactly as read.
            holder.titleView.setText(item.getString(ByteCodec.decode(encodedShorts, 22, 4, 667)));
            holder.timeView.setText(schedule);
            // The key listener goes on the title view, while the click and focus listeners go on
            // the whole row.
            holder.titleView.setOnKeyListener(new ProgramKeyListener(position));
            // The click listener carries the whole program array along with the position, so the
            // receiver can look up the item itself.
            holder.itemView.setOnClickListener(new ProgramClickListener(position, program));
            holder.itemView.setOnFocusChangeListener(new ProgramFocusListener(position, holder));
        } catch (Exception e) {
            // Any failure here, such as null programs or a position past the end of the array,
            // blanks both texts so a reused row shows no stale data.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            holder.titleView.setText("");
            holder.timeView.setText("");
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProgramHolder(parent, viewType);
    }

    public void setSelectedPosition(int position) {
        // No notify is sent, so the new selection appears only on rows bound afterwards.
        selectedPosition = position;
    }

    private class ProgramKeyListener implements View.OnKeyListener {

        int position;

        public ProgramKeyListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (listener != null) {
                return listener.onViewKey(v, position, event);
            } else {
                return false;
            }
        }

    }

    private class ProgramClickListener implements View.OnClickListener {

        int position;
        com.alibaba.fastjson.JSONArray programList;

        public ProgramClickListener(int position, com.alibaba.fastjson.JSONArray programList) {
            this.position = position;
            this.programList = programList;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onViewAction(v, position, programList);
            }
        }
    }

    private class ProgramFocusListener implements View.OnFocusChangeListener {
        int position;
        ProgramHolder holder;

        public ProgramFocusListener(int position, ProgramHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Focus turns both texts lightwhite. Losing focus sets epg even on the selected
                // row, replacing the colour bindItem gave it.
                holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.lightwhite));
                holder.timeView.setTextColor(context.getResources().getColorStateList(R.color.lightwhite));
                holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.itemView.animate().scaleX(1.05F).scaleY(1.05F).start();
            } else {
                holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.epg));
                holder.timeView.setTextColor(context.getResources().getColorStateList(R.color.epg));
                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                holder.itemView.animate().scaleX(1.0F).scaleY(1.0F).start();
            }
            if (listener != null) {
                // The listener is called after the visuals change, on both gain and loss of focus.
                listener.onViewFocusChange(v, hasFocus, position);
            }
        }
    }

    /**
     * The fields are private, but Java lets the enclosing adapter read them directly.
     */
    class ProgramHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private LottieAnimationView animView;
        private TextView markView;

        public ProgramHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(0x7f10ed9e ^ 0x2629 ^ 0x9ef ^ 0xb40
                    ^ HiddenValues.get("\u06e8\u06e0\u06e4"));
            timeView = (TextView) itemView.findViewById(0x7f10bdb8 ^ 0x18a ^ HiddenValues.get("\u06e5\u06e1\u06e3"));
            animView = (LottieAnimationView) itemView.findViewById(0x7f10da82 ^ 0x1f6c ^ 0xff5 ^ 0xa4d
                    ^ HiddenValues.get("\u06e6\u06e0\u06df"));
            markView = (TextView) itemView.findViewById(0x7f0acca9 ^ 0x8f ^ 0x11e1 ^ 0x1d6
                    ^ HiddenValues.get("\u06e4\u06e7"));
        }

    }

    /**
     * Each use passes an offset, a length and a key. The table is used as five slices: 0–5, 5–9,
     * 9–13, 13–22 and 22–26.
     */
    private static final short[] encodedShorts = {262, 262, 372, 291, 291, 1094, 1091, 1110, 1091, 941, 936, 957, 936, 2077, 2074, 2063, 2076, 2074, 2074, 2055, 2051, 2059, 757, 762, 758, 766};
}
