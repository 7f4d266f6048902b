package com.privoza.networklibs.core.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

// Replacement for the maker's request object: enqueue answers on the main looper with the parsed data
// file, or with a NetworkError when it can't be read.
public class NetCall<T> {
    private final String resource;
    private final Type type;

    NetCall(String resource, Type type) {
        this.resource = resource;
        this.type = type;
    }

    public void enqueue(NetworkCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T body = null;
            try (InputStream in = NetCall.class.getResourceAsStream(resource)) {
                if (in != null) body = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
            } catch (Exception e) {
                body = null;
            }
            if (body != null) {
                callback.onSuccess(body);
            } else {
                callback.onFailed(new NetworkError(0, "No answer for " + resource));
            }
        });
    }
}
