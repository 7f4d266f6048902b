package g.c.a.a;

import java.util.concurrent.Callable;

// Stands in for Play Billing's queryPurchases request (obfuscated name). With no store service
// bound it answers SERVICE_DISCONNECTED with no purchases.
public class m_2 implements Callable<Void> {
    private final d_2 listener;

    /**
     * Client and skuType are ignored; Play Billing queries the store with them.
     */
    public m_2(c client, String skuType, d_2 listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(r_2.l, g.i.b.d.f.g.l_2.q);
        return null;
    }
}
