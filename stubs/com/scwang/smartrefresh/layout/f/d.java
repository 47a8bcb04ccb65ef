package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.i;

// Stand-in for SmartRefreshLayout's refresh listener (not served by a registry).
public interface d {
    void a_(i refreshLayout);
}
