package g.c.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

// Stands in for billing-ktx's PurchasesResponseListener (obfuscated name) that completes the awaited result.
public class d_2 {
    private final CompletableDeferred<k_2> deferred;

    public d_2(CompletableDeferred<k_2> deferred) {
        this.deferred = deferred;
    }

    public void a(g_2 result, List<Purchase> purchases) {
        deferred.complete(new k_2(result, purchases));
    }
}
