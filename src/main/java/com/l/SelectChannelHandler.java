package com.l;

import com.SoldeVex.cache.CacheList;
import com.g.a.c.c.b_2;
import com.g.a.c.c.d;
import com.g.a.c.c.g;

public class SelectChannelHandler implements g {
    @Override
    public void a(b_2 request, d response) {
        CacheList.deleteCacheFile(Integer.parseInt(request.d().d("id")));
        response.a(CacheList.toJson());
    }
}
