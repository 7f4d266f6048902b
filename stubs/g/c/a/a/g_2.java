package g.c.a.a;

// Stands in for Play Billing's BillingResult (obfuscated name): a is the response code.
public class g_2 {
    public final int a;

    public g_2(int responseCode) {
        this.a = responseCode;
    }
}
