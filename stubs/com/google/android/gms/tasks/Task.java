package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// Stands in for the Tasks API's Task (play-services-tasks needs play-services-basement, which is not
// on the class path): completes once, then hands itself to each listener on the main looper, as the
// real Task does for listeners added with an Activity.
public class Task {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * The activity is ignored: unlike the real Task, the listener is not removed at the activity's
     * onStop.
     */
    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        if (complete) {
            mainHandler.post(() -> listener.onComplete(this));
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Ends the task (on the main looper) and calls the listeners added so far. */
    public void setResult(boolean successful) {
        this.successful = successful;
        complete = true;
        for (OnCompleteListener listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
