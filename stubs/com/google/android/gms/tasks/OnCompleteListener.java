package com.google.android.gms.tasks;

// Stands in for the Tasks API's OnCompleteListener: onComplete(task) is called when the task ends.
public interface OnCompleteListener {
    /**
     * Takes a raw Task here; the real listener is generic in TResult.
     */
    void onComplete(Task task);
}
