package g.c.a.a;

// Stands in for Play Billing's BillingClientStateListener (obfuscated name): a is
// onBillingSetupFinished, b is onBillingServiceDisconnected.
public interface e_2 {
    void a(g_2 billingResult);

    void b();
}
