/*
 * Deletes the channel whose id is in the query string and replies with the remaining list as JSON.
 */
package com.l;

import com.SoldeVex.cache.CacheList;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

public class DeleteChannelHandler implements HttpServerRequestCallback {
    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        // A missing or non-numeric id throws here uncaught, so nothing is deleted and this method
        // sends no reply.
        CacheList.deleteCacheFile(Integer.parseInt(request.getQuery().getString("id")));
        response.send(CacheList.toJson());
    }
}
