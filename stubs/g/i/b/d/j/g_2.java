package g.i.b.d.j;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

// Stands in for the Tasks API's Task (obfuscated name): completes once, then hands itself to each
// listener on the main looper, as the real Task does for listeners added with an Activity.
public class g_2 extends Task {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<c> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    /** isSuccessful */
    public boolean l() {
        return successful;
    }

    @Override
    public boolean isSuccessful() {
        return l();
    }

    /** addOnCompleteListener(Activity, OnCompleteListener) */
    public g_2 b(Activity activity, c listener) {
        if (complete) {
            mainHandler.post(() -> listener.a(this));
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Ends the task (on the main looper) and calls the listeners added so far. */
    public void setResult(boolean successful) {
        this.successful = successful;
        complete = true;
        for (c listener : listeners) {
            listener.a(this);
        }
        listeners.clear();
    }
}
