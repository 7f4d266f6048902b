package app.dialog;

import android.app.Activity;

import app.listener.callback.ResultCallback;
import app.listener.callback.ToggleCallback;

// Plain stand-in for the ad library's random full-screen ad gate: no ad is ever ready, so app-open
// ads are never suspended and the callback goes straight on with "not shown".
public class ConsentDialogManager {
    public static ToggleCallback stateListener;

    public static void show(Activity activity, ResultCallback callback) {
        callback.onResult(false);
    }
}
