package com.l;

import android.util.Base64;

import com.SoldeVex.cache.CacheList;
import com.g.a.c.c.b_2;
import com.g.a.c.c.d;
import com.g.a.c.c.g;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

public class BatchImportHandler implements g {
    @Override
    public void a(b_2 request, d response) {
        try {
            JSONObject params = (JSONObject) request.a().a();
            String allDatas = new String(Base64.decode(params.optString("data"),0));
            String[] datas = allDatas.split("\\$c_start");
            int n = 0;
            // each entry holds two parts separated by $c_end; malformed entries are skipped
            for(int i = 0;i < datas.length;i++){
                try{
                    String[] d = datas[i].split("\\$c_end");
                    CacheList.writeFile(d[0],d[1]);
                    n++;
                }catch (Exception e){}
            }
            JSONObject nums = new JSONObject();
            nums.put("c_num",n);
            response.a(nums);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
            response.a(e.toString());
        }
    }
}
