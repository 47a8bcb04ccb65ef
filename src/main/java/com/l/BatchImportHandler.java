/*
 * Imports many channel entries from one request. The Base64 "data" field is decoded and cut into
 * entries at each "$c_start" marker, and each entry is written to CacheList as a name and its
 * content. The reply is a JSON object whose c_num holds the number of entries written.
 */
package com.l;

import android.util.Base64;

import com.SoldeVex.cache.CacheList;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

public class BatchImportHandler implements HttpServerRequestCallback {
    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        try {
            JSONObject params = (JSONObject) request.getBody().get();
            String allDatas = new String(Base64.decode(params.optString("data"), Base64.DEFAULT));
            // Text before the first marker becomes its own element. For "$c_startA$c_endB" the
            // split gives "" and "A$c_endB"; the empty element fails at d[1] and is not counted.
            String[] datas = allDatas.split("\\$c_start");
            int n = 0;
            // each entry holds two parts separated by $c_end; malformed entries are skipped
            for(int i = 0;i < datas.length;i++){
                try{
                    // Only d[0] and d[1] are used, so "A$c_endB$c_endC" writes A with B and drops
                    // C.
                    String[] d = datas[i].split("\\$c_end");
                    CacheList.writeFile(d[0],d[1]);
                    n++;
                }catch (Exception e){}
            }
            JSONObject nums = new JSONObject();
            nums.put("c_num",n);
            response.send(nums);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
            response.send(e.toString());
        }
    }
}
