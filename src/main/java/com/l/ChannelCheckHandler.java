/*
 * Checks which channels in a posted list answer over HTTP. Each element of the "arr" JSON array
 * carries Base64 text in "data", and the second comma-separated field of that text is fetched with
 * SimpleHttpClient. Elements go into an "ok" or a "timeout" array in their original order, and
 * both arrays are sent back with their counts. The fetches run one after another inside onRequest,
 * so the reply waits for every check.
 */
package com.l;

import android.util.Base64;

import com.SoldeVex.util.SimpleHttpClient;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检测有效性
 */

public class ChannelCheckHandler extends Thread implements HttpServerRequestCallback {


    @Override
    public void onRequest(AsyncHttpServerRequest request, final AsyncHttpServerResponse response) {
        JSONObject resp = new JSONObject();
        try {
            JSONObject params = (JSONObject) request.getBody().get();
            // get throws when "arr" is missing, so the whole request fails and the exception text
            // is sent rather than empty arrays.
            JSONArray all = (JSONArray) params.get("arr");
            JSONArray ok = new JSONArray();
            JSONArray timeout = new JSONArray();
            int okNum = 0;
            int timeoutNum = 0;
            for(int i = 0; i < all.length(); i++){
                try {
                    SimpleHttpClient shc = new SimpleHttpClient();
                    JSONObject tmp = all.getJSONObject(i);
                    String data = new String(Base64.decode(tmp.optString("data"), Base64.DEFAULT));
                    // Decoded text such as "name,addr" gives addr as the address to fetch. Text
                    // without a comma throws at d[1], and the element is counted as timed out.
                    String[] d = data.split(",");
                    // If httpGet returns null, length() throws and the element is counted as timed
                    // out.
                    String result = shc.httpGet(d[1], "mtv");
                    // a result of three characters or more counts as reachable
                    if(result.length() >= 3){
                        ok.put(tmp);
                        okNum ++;
                    }else{
                        timeout.put(tmp);
                        timeoutNum ++;
                    }

                }catch (Exception e){
                    // an entry that can't be read or checked counts as not reachable
                    timeout.put(all.opt(i));
                    timeoutNum ++;
                }
            }
            resp.put("ok",ok);
            resp.put("timeout",timeout);
            resp.put("oknum",okNum);
            resp.put("timeoutnum",timeoutNum);
            response.send(resp);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
            response.send(e.toString());
        }
    }
}
