package com.SoldeVex.util;

/** Receives the outcome of {@link NetworkHelper#fetchUrlAsync}: the reply body or the failure. */
public interface HttpCallback {
    void onSuccess(String response);

    /**
     * Receives the failure in place of a reply body.
     */
    void onError(Exception error);
}
