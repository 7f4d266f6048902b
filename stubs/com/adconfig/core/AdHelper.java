package com.adconfig.core;

import android.os.Handler;
import android.os.Looper;

// Stands in for the maker's one-shot timeout timer: runs the task once on the main looper after TIMEOUT.
public class AdHelper {
    public static final long TIMEOUT = 10000L;

    public void start(Runnable task) {
        new Handler(Looper.getMainLooper()).postDelayed(task, TIMEOUT);
    }
}
