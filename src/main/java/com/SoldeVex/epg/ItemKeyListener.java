/*
 * Callbacks for a view's focus change, key presses, and an action carrying a type code with a
 * fastjson JSONArray.
 */
package com.SoldeVex.epg;

import android.view.KeyEvent;
import android.view.View;

public interface ItemKeyListener{
    void onViewFocusChange(View view, boolean hasFocus, int position);
    boolean onViewKey(View view, int keyCode, KeyEvent event);
    void onViewAction(View view, int type, com.alibaba.fastjson.JSONArray t);
}
