package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.i;

// Stand-in for SmartRefreshLayout's load-more listener (not served by a registry).
public interface b_2 {
    void a(i refreshLayout);
}
