package g.c.a.a;

import android.content.Context;

// Stands in for Play Billing's BillingBroadcastManager (obfuscated name): a_4 is the context the
// receiver b is registered on.
public class u {
    public final Context a_4;
    public final t b;
    final l_2 listener;

    public u(Context context, l_2 listener) {
        this.a_4 = context;
        this.listener = listener;
        this.b = new t(this);
    }
}
