/*
 * Immutable error value: the constructor fixes both fields, and afterwards they are only read.
 */
package com.privoza.networklibs.core.network;

/**
 * A failed request: the HTTP status code (0 when no answer came) and a message.
 */
public class NetworkError {
    private final int statusCode;
    private final String message;

    /**
     * Any int is accepted; when the server did answer, it is that status, e.g. 404 or 500.
     */
    public NetworkError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
