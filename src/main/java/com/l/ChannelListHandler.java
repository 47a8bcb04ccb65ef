package com.l;

import com.SoldeVex.cache.CacheList;
import com.g.a.c.c.b_2;
import com.g.a.c.c.d;
import com.g.a.c.c.g;

public class ChannelListHandler implements g{

    @Override
    public void a(b_2 webServer, d httpResp) {
        httpResp.a(CacheList.toJson());
    }
}
