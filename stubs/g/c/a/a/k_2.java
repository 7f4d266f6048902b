package g.c.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

// Stands in for Play Billing's PurchasesResult (obfuscated name): a_4 is the result, b the purchases.
public class k_2 {
    public final g_2 a_4;
    public final List<Purchase> b;

    public k_2(g_2 result, List<Purchase> purchases) {
        this.a_4 = result;
        this.b = purchases;
    }
}
