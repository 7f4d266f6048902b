package g.i.b.d.f.g;

import android.util.Log;

// Stands in for Play Billing's BillingHelper logger (obfuscated name): e is verbose, f is a warning.
public final class a {
    public static void e(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
