package com.l;

import android.util.Base64;

import com.SoldeVex.cache.CacheList;
import com.g.a.c.c.b_2;
import com.g.a.c.c.d;
import com.g.a.c.c.g;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

public class AddChannelHandler implements g {

    @Override
    public void a(b_2 request, d response) {
        try {
            JSONObject params = (JSONObject) request.a().a();
            String cname = new String(Base64.decode(params.optString("name"),0));
            int cid = Integer.parseInt(new String(Base64.decode(params.optString("id"),0)));
            String data = new String(Base64.decode(params.optString("data"),0));
            CacheList.deleteCacheFile(cid);
            CacheList.writeFile(cname,data);
            response.a(CacheList.toJson());
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
            response.a(e.toString());
        }
    }
}
