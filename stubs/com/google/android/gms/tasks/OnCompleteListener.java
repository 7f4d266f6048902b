package com.google.android.gms.tasks;

import g.i.b.d.j.c;
import g.i.b.d.j.g_2;

// Stands in for the Tasks API's OnCompleteListener; the obfuscated name c is the same listener.
public interface OnCompleteListener extends c {
    void onComplete(Task task);

    @Override
    default void a(g_2 task) {
        onComplete(task);
    }
}
