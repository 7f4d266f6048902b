package g.c.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

// Stands in for Play Billing's PurchasesUpdatedListener (obfuscated name): a is onPurchasesUpdated.
public interface l_2 {
    void a(g_2 billingResult, List<Purchase> purchases);
}
