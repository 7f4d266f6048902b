package com.google.android.gms.tasks;

// Stands in for the Tasks API's Task (play-services-tasks needs play-services-basement, which is not
// on the class path). The remote config's task, g.i.b.d.j.g_2, is one.
public abstract class Task {
    public abstract boolean isSuccessful();
}
