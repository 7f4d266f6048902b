/*
 * Generic envelope: getData returns the payload typed as T, or null when none was set.
 */
package com.privoza.networklibs.core.network;

/**
 * The JSON envelope of the maker's API answers: the payload is in data.
 */
public class NetResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
