/*
 * Abstract pair of outcomes for one request. onSuccess takes Object, so implementations cast it to
 * the NetResponse type they expect.
 */
package com.privoza.networklibs.core.network;

/**
 * Receives the answer of a request to the maker's API: the parsed NetResponse, or the error.
 */
public abstract class NetworkCallback {
    public abstract void onSuccess(Object response);

    public abstract void onFailed(NetworkError error);
}
