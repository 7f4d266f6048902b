package g.c.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Stands in for Play Billing's purchases-updated receiver (obfuscated name): b tells whether it is
// registered, c is its manager. Only the store app sends this broadcast.
public class t extends BroadcastReceiver {
    public boolean b;
    public final u c;

    public t(u manager) {
        this.c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passes null purchases, whereas Play Billing reads them from the intent.
        c.listener.a(new g_2(intent.getIntExtra("RESPONSE_CODE", 6)), null);
    }
}
