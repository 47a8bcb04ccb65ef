/*
 * Handles a request that replaces one channel entry. The JSON body carries Base64-encoded name, id
 * and data fields. The entry with that id is deleted from CacheList, a new entry is written from
 * the name and data, and the updated list is sent back as JSON. Any failure, such as an id that
 * isn't a number, sends the exception text instead.
 */
package com.l;

import android.util.Base64;

import com.SoldeVex.cache.CacheList;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

public class AddChannelHandler implements HttpServerRequestCallback {

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        try {
            // The body must already be parsed as JSON; a body of another type makes this cast
            // throw, and the catch reports it.
            JSONObject params = (JSONObject) request.getBody().get();
            String cname = new String(Base64.decode(params.optString("name"), Base64.DEFAULT));
            // The id is Base64-decoded and then parsed, so "MTI=" decodes to "12" and targets
            // entry 12. Text that isn't a number throws here, before anything is deleted.
            int cid = Integer.parseInt(new String(Base64.decode(params.optString("id"), Base64.DEFAULT)));
            String data = new String(Base64.decode(params.optString("data"), Base64.DEFAULT));
            // The delete runs before the write, so if writeFile throws, the old entry is already
            // gone.
            CacheList.deleteCacheFile(cid);
            CacheList.writeFile(cname,data);
            response.send(CacheList.toJson());
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
            response.send(e.toString());
        }
    }
}
