/*
 * Answers every request with the current channel list from CacheList.toJson, ignoring the
 * request's method, query and body.
 */
package com.l;

import com.SoldeVex.cache.CacheList;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

public class ChannelListHandler implements HttpServerRequestCallback {

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        response.send(CacheList.toJson());
    }
}
