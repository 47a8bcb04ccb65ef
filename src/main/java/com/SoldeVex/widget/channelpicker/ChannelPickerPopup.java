/*
 * Builds a popup for picking a video from groups of media. The constructor inflates the content
 * view, and setupViews wires a close button and a two-entry sort spinner, and on first use turns
 * MediaUtils' folder-to-video map into sorted ChannelGroup objects. setupRecyclerViews lists the
 * groups; expanding one fills the channel list with its programs through an ImageAdapter. Picking
 * an item records its index, fires its title through ListenerHolder, updates the header and
 * dismisses the popup. showPopup creates the PopupWindow, which every dismiss call needs.
 */
package com.SoldeVex.widget.channelpicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.SoldeVex.PlayerActivity;
import com.SoldeVex.R;
import com.SoldeVex.core.listener.ListenerHolder;
import com.SoldeVex.recycleview.layoutmanager.MovieClassificationLinearLayoutManager;
import com.SoldeVex.recycleview.layoutmanager.MovieLinearLayoutManager;
import com.SoldeVex.util.MediaUtils;
import com.SoldeVex.widget.epg.adapter.ChannelAdapter;
import com.SoldeVex.widget.epg.adapter.ImageAdapter;
import com.SoldeVex.widget.listener.OnExpandListener;
import com.SoldeVex.widget.listener.OnItemListener;
import com.SoldeVex.widget.epg.model.ChannelGroup;
import com.SoldeVex.widget.epg.model.Program;
import com.a.a.misc.MiscDecoder;
import com.errors.report.runtime.support.common.trace.ErrorLogger;
import com.scwang.smartrefresh.layout.HiddenValues;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChannelPickerPopup extends Activity {
    /**
     * Static, yet the constructor assigns it, so each new popup replaces the player seen by all
     * instances.
     */
    static PlayerActivity playerActivity;

	/**
	 * Two four-character spinner labels, decoded in setupViews from offsets 0 and 4 with different
	 * keys.
	 */
	private static final short[] encodedData = {24752, -28494, 26324, 23497, 23876, 28126, 25985, 22684};
    private static Comparator chineseCollator = Collator.getInstance(Locale.CHINA);

    /**
     * Groups in display order. selectedGroup indexes into this list, so a re-sort must re-map that
     * index.
     */
    List<ChannelGroup> groups = new ArrayList();
    Map<String, List<Program>> channelGroups = new HashMap();
    ImageAdapter channelAdapter;

    RecyclerView categoryList;
    RecyclerView channelList;
    private View contentView;
    /** The popup's content view, read by the channel rows to find the favicon. */
    public static View rootView;
    private PopupWindow popupWindow;
    public static View selectedView;
    /**
     * -1 means no group is expanded; groups.get(-1) then throws, which the spinner handlers catch
     * and log.
     */
    int selectedGroup = -1;
    /**
     * Row of the last picked channel, which the delayed scroll brings back into view.
     */
    View focusedView;
    int selectedChannel = -1;
    Handler handler = new Handler();
    Runnable focusRunnable;
    Context context;
    /**
     * Stays true until the first setupViews has loaded the groups, so the media scan runs once.
     */
    public boolean needsInit;

    public ChannelPickerPopup(PlayerActivity playerActivity, Context context) {
        this.playerActivity = playerActivity;
        this.context = context;
        this.contentView = playerActivity.getLayoutInflater()
                .inflate(0x7f16a36a ^ 0x42d ^ 0xda1 ^ HiddenValues.get("\u06e0\u06df\u06e3"), null);
        rootView = this.contentView;
        needsInit = true;
        setupViews();
    }

    // brings the last chosen channel back into view once the list has been laid out
    private void scheduleScrollToFocus() {
        try {
            // One Runnable is reused and any pending post is removed first, so several calls
            // within 500 ms give a single scroll.
            if (focusRunnable != null) {
                handler.removeCallbacks(focusRunnable);
            } else {
                focusRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getChildAdapterPosition returns -1 when focusedView is not a current
                            // child of channelList, for example after another group's adapter
                            // replaced the rows; then nothing scrolls.
                            int pos = channelList.getChildAdapterPosition(focusedView);
                            if (pos > -1) {
                                channelList.smoothScrollToPosition(pos);
                                focusedView.requestFocus();
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }
                };
            }
            // The 500 ms delay gives the list time to lay out its new rows before the position
            // lookup.
            handler.postDelayed(focusRunnable, 500l);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private void setupViews() {
        Button btn = (Button) this.contentView.findViewById(0x7f107967 ^ 0xd65 ^ 0xb33 ^ 0xb23
                ^ HiddenValues.get("\u06df\u06e6") ^ HiddenValues.get("\u06e1\u06e1\u06e5"));

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow exists only after showPopup; a click before that would throw
                // NullPointerException.
                popupWindow.dismiss();
            }
        });

        Spinner select = (Spinner) contentView.findViewById(0x7f10763f ^ 0x1c6 ^ 0x160d ^ 0xa9b
                ^ HiddenValues.get("\u06e3\u06e4\u06e7") ^ HiddenValues.get("\u06e3\u06e7"));
        // Entry 0 sorts groups by their natural order and programs by end time; entry 1 sorts
        // groups by name and programs by summary with a Chinese-locale Collator.
        String[] strings = {MiscDecoder.decode(encodedData, 0, 4, 1350), MiscDecoder.decode(encodedData, 4, 4, 1555)};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.playerActivity, R.layout.item_spinner, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select.setAdapter(adapter);
        select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                List prgs = new ArrayList();
                ChannelGroup selected = null;
                try {
                    // The expanded group is kept in selected so its index can be found again after
                    // sorting. If selectedGroup is -1, the exception is logged and prgs stays an
                    // empty list.
                    prgs = (selected = groups.get(selectedGroup)).getPrograms();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                if (i == 0) {
                    // ChannelGroup's own compareTo decides this order.
                    Collections.sort(groups);
                    try {
                        Collections.sort(prgs, new Comparator<Program>() {
                            @Override
                            public int compare(Program o1, Program o2) {
                                return o1.getEndTime().compareTo(o2.getEndTime());
                            }
                        });
                        channelAdapter.setItems(prgs);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                } else {
                    Collections.sort(groups, new Comparator<ChannelGroup>() {
                        @Override
                        public int compare(ChannelGroup o1, ChannelGroup o2) {
                            return Collator.getInstance(Locale.CHINA).compare(o1.getName(), o2.getName());
                        }
                    });
                    try {
                        Collections.sort(prgs, new Comparator<Program>() {
                            @Override
                            public int compare(Program o1, Program o2) {
                                return Collator.getInstance(Locale.CHINA).compare(o1.getSummary(), o2.getSummary());
                            }
                        });
                        channelAdapter.setItems(prgs);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
                // The expanded group keeps its selection at its new place.
                selectedGroup = groups.indexOf(selected);
                // Reassigning the adapter and rebuilding both lists makes the new order visible.
                channelList.setAdapter(channelAdapter);
                setupRecyclerViews();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                List prgs = new ArrayList();
                try {
                    // Same lookup as in onItemSelected, but the default order is always applied.
                    prgs = groups.get(selectedGroup).getPrograms();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                Collections.sort(groups);
                try {
                    Collections.sort(prgs, new Comparator<Program>() {
                        @Override
                        public int compare(Program o1, Program o2) {
                            return o1.getEndTime().compareTo(o2.getEndTime());
                        }
                    });
                    channelAdapter.setItems(prgs);
                    // Here setAdapter is inside the try, so a failed sort leaves the previous
                    // adapter in place.
                    channelList.setAdapter(channelAdapter);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                setupRecyclerViews();
            }
        });
        // Only the first call loads media. Each map key becomes a group title and its value the
        // group's programs; entries that fail the casts are skipped.
        if (needsInit) {
            groups = new ArrayList();
            Iterator i = (channelGroups = MediaUtils.getVideosByFolder(PlayerActivity.appContext)).entrySet().iterator();
            while (i.hasNext()) {
                try {
                    Map.Entry entry = (Map.Entry) i.next();
                    String title = (String) entry.getKey();
                    List programs = (List) entry.getValue();
                    groups.add(new ChannelGroup(title, programs));
                } catch (Exception e) {
                }
            }
            Collections.sort(groups);
            setupRecyclerViews();
            needsInit = false;
        }
    }

    /**
     * Creates a new category adapter and layout managers on every call, so both the first load and
     * each sort rebuild the category list from groups.
     */
    private void setupRecyclerViews() {
        ChannelAdapter categoryAdapter = new ChannelAdapter(playerActivity, groups);
        this.categoryList = (RecyclerView) contentView.findViewById(0x7f1098b2 ^ 0x26e6 ^ 0x1325 ^ 0x1618
                ^ HiddenValues.get("\u06e4\u06e3\u06e1"));
        this.channelList = (RecyclerView) contentView.findViewById(0x7f10992e ^ 0x8a6 ^ 0x236a ^ 0xdef
                ^ HiddenValues.get("\u06e5\u06e4\u06df"));
        final MovieClassificationLinearLayoutManager c = new MovieClassificationLinearLayoutManager(playerActivity);
        c.setOrientation(LinearLayoutManager.VERTICAL);
        final MovieLinearLayoutManager m = new MovieLinearLayoutManager(playerActivity, 4);
        this.categoryList.setLayoutManager(c);
        this.channelList.setLayoutManager(m);
        categoryAdapter.setListener(new OnExpandListener() {
            @Override
            public void onExpandChanged(ChannelAdapter.ItemHolder holder, View itemView, boolean expanded, int index) {
                // Hides the selector marker on the previously expanded row before handling the new
                // state.
                if (selectedView != null) {
                    selectedView.findViewById(R.id.tv_local_channel_selector).setVisibility(View.GONE);
                }
                if (expanded) {
                    // Scrolls the category list to the expanded row, then records it as the
                    // selected group and view.
                    c.smoothScrollToPosition(categoryList, new RecyclerView.State(), index);
                    selectedGroup = index;
                    selectedView = itemView;
                    // A new ImageAdapter per expansion shows this group's programs, and its
                    // listener handles a pick.
                    channelAdapter = new ImageAdapter(playerActivity, groups.get(index).getPrograms());
                    channelAdapter.setListener(new OnItemListener() {
                        // Six-character prefix decoded with key 3141 and placed before the picked
                        // program's summary in the header.
                        private final short[] encodedData = {21270, 24072, 26856, 27003, 3199, 3173};

                        @Override
                        public void onChildrenChanged(ImageAdapter.ImageHolder holder, View group, int childIndex, List<Program> list) {
                            try {
                                // Records the index, fires the title, sets the header, closes the
                                // popup and remembers the row for the next scheduleScrollToFocus.
                                // An out-of-range childIndex throws inside the try, is logged, and
                                // the remaining steps are skipped.
                                setSelectedChannel(childIndex);
                                ListenerHolder.fireMessage(list.get(childIndex).getTitle());
                                setTitle(MiscDecoder.decode(encodedData, 0, 6, 3141)
                                        + list.get(childIndex).getSummary());
                                popupWindow.dismiss();
                                focusedView = group;
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }

                        @Override
                        public void onChildChecked(ImageAdapter.ImageHolder holder, View group, boolean checked, int childIndex) {
                            if (checked) {
                                // Checking a row scrolls channelList to it; unchecking does
                                // nothing.
                                m.smoothScrollToPosition(channelList, new RecyclerView.State(), childIndex);
                            }
                        }
                    });
                    channelList.setAdapter(channelAdapter);
                    // Brings the previously picked row back into view if this group's list
                    // contains it.
                    scheduleScrollToFocus();
                } else {
                    // Collapsing a row hides its own marker.
                    itemView.findViewById(R.id.tv_local_channel_selector).setVisibility(View.GONE);
                }
            }
        });
        this.categoryList.setAdapter(categoryAdapter);
    }

    public List<ChannelGroup> getGroups() {
        return this.groups;
    }

    public void setSelectedChannel(int index) {
        this.selectedChannel = index;
    }

    /**
     * Builds a new PopupWindow of the given size on each call. Being focusable and
     * outside-touchable, with the transparent ColorDrawable(0) as its background, lets it close on
     * a touch outside.
     */
    public void showPopup(int width, int height) {
        popupWindow = new PopupWindow(this.contentView, width, height);
        popupWindow.setAnimationStyle(R.style.pop_channel_list_animation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The popup is centred over the video view.
        this.popupWindow.showAtLocation(PlayerActivity.playerView, Gravity.CENTER, 0, 0);
        // Scrolls after showing, so the last picked channel is brought into view.
        scheduleScrollToFocus();
    }

    /**
     * The header TextView id is recomputed by XOR with a HiddenValues entry on every call.
     */
    public void setTitle(String title) {
        ((TextView) this.contentView.findViewById(0x7f10d71f ^ 0x13d6 ^ HiddenValues.get("\u06e7\u06e6\u06df")))
                .setText(title);
    }

    /**
     * -1 until a group has been expanded.
     */
    public int getSelectedGroup() {
        return this.selectedGroup;
    }

    public int getSelectedChannel() {
        return this.selectedChannel;
    }
}
