/*
 * A pair of callbacks for ImageAdapter items. One hands over a child's holder, view and position
 * together with a list of Program entries, and the other reports the child's new checked state in
 * the same way.
 */
package com.SoldeVex.widget.listener;

import android.view.View;

import com.SoldeVex.widget.epg.adapter.ImageAdapter.ImageHolder;
import com.SoldeVex.widget.epg.model.Program;

import java.util.List;

public interface OnItemListener {
    void onChildrenChanged(ImageHolder childHolder, View view, int position, List<Program> list);

    void onChildChecked(ImageHolder childHolder, View view, boolean checked, int position);
}
