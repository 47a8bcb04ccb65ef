/*
 * Callback contract that lets the owner of CategoryAdapter rows react, by position, to a row's
 * focus changes and key presses.
 */
package com.SoldeVex.epg;

import android.view.KeyEvent;
import android.view.View;

public interface KeyFocusListener {
    void onItemFocusChange(CategoryAdapter.CategoryHolder holder, View itemView, boolean hasFocus, int position);

    boolean onItemKey(CategoryAdapter.CategoryHolder holder, View view, int position, KeyEvent keyEvent);
}
