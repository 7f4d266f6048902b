package g.c.a.a;

// Stands in for Play Billing's fixed BillingResults (obfuscated name).
public final class r_2 {
    /** BILLING_UNAVAILABLE */
    public static final g_2 c = new g_2(3);
    /** DEVELOPER_ERROR: already connecting */
    public static final g_2 d = new g_2(5);
    /** DEVELOPER_ERROR: bad SKU type */
    public static final g_2 f = new g_2(5);
    /** OK */
    public static final g_2 k = new g_2(0);
    /** SERVICE_DISCONNECTED */
    public static final g_2 l = new g_2(-1);
}
