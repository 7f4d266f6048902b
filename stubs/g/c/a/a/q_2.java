package g.c.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Stands in for Play Billing's connection to the store's billing service (obfuscated name). There is
// no store app to talk to, so a connection is answered as unavailable.
public class q_2 implements ServiceConnection {
    private final c client;
    private final e_2 listener;

    public q_2(c client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The IBinder is never used, whereas Play Billing talks to the billing service through it.
        client.a_4 = 0;
        listener.a(r_2.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a_4 = 0;
        listener.b();
    }
}
