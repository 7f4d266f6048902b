package com.privoza.networklibs.core.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Replacement for a Retrofit call to an outside address: it is never sent and always fails, on the
// main looper, as an unreachable host would.
public class FailedCall<T> implements Call<T> {
    private final String url;
    private boolean executed;
    private boolean canceled;

    FailedCall(String url) {
        this.url = url;
    }

    /**
     * Neither this nor enqueue refuses a second run, where a Retrofit call throws
     * IllegalStateException once it has been executed.
     */
    @Override
    public Response<T> execute() throws IOException {
        executed = true;
        throw failure();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        executed = true;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(this, failure()));
    }

    private IOException failure() {
        return new IOException("No outside network: " + url + " is not called");
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        return new FailedCall<>(url);
    }

    @Override
    public Request request() {
        return new Request.Builder().url(url).build();
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
