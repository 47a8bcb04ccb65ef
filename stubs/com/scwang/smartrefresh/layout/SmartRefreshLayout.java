package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.b_2;
import com.scwang.smartrefresh.layout.f.d;

// Stand-in for SmartRefreshLayout (not served by a registry): a layout that holds a refreshing
// and a loading state, calls its listeners when a refresh or a load starts, and ends each state
// when finished. It draws no header or footer.
public class SmartRefreshLayout extends FrameLayout implements i {
    private d refreshListener;
    private b_2 loadMoreListener;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public void setOnRefreshListener(d listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(b_2 listener) {
        loadMoreListener = listener;
    }

    public boolean autoRefresh() {
        if (refreshing || refreshListener == null) return false;
        refreshing = true;
        refreshListener.a_(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (loading || loadMoreListener == null) return false;
        loading = true;
        loadMoreListener.a(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }
}
