package g.c.a.a;

// Stands in for Play Billing's queryPurchases timeout (obfuscated name): answers SERVICE_TIMEOUT.
public class c0 implements Runnable {
    private final d_2 listener;

    public c0(d_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new g_2(-3), g.i.b.d.f.g.l_2.q);
    }
}
