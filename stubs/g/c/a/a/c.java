package g.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// Stands in for Play Billing's BillingClientImpl (obfuscated name). The app's BillingIapService does the
// connecting itself; until a store service is bound (never, on a device without a store app) the
// client is not ready and answers every request SERVICE_DISCONNECTED, as the library does.
public class c extends b {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    /** Library version sent with the bind intent. */
    public final String b;
    public final u d;
    public final Context e;
    public ServiceConnection g_4;
    private final l_2 purchasesUpdatedListener;
    private ExecutorService executor;

    public c(String versionOverride, boolean enablePendingPurchases, Context context, l_2 listener) {
        this.b = versionOverride != null ? versionOverride : "4.0.0";
        this.e = context.getApplicationContext();
        this.d = new u(this.e, listener);
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public boolean a() {
        return a_4 == 2 && g_4 != null;
    }

    /** The handler results are delivered on. */
    public Handler b() {
        return new Handler(Looper.getMainLooper());
    }

    /** The result for a request made while not connected. */
    public g_2 d() {
        return r_2.l;
    }

    /** Runs a request in the background; onTimeout runs on the handler if it hasn't ended in time. */
    public Future<?> e(Callable<?> request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        Future<?> future = executor.submit(request);
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    @Override
    public g_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        purchasesUpdatedListener.a(d(), null);
        return d();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(toPublic(d()));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(toPublic(d()), params.getPurchaseToken());
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(toPublic(d()), null);
    }

    /**
     * Unlike the library, which also unbinds its service connection and clears it, this leaves g_4
     * as it is and only unregisters the receiver, stops the executor and marks the state closed.
     */
    @Override
    public void endConnection() {
        if (d.b.b) {
            d.a_4.unregisterReceiver(d.b);
            d.b.b = false;
        }
        if (executor != null) executor.shutdownNow();
        a_4 = 3;
    }

    private static BillingResult toPublic(g_2 result) {
        return BillingResult.newBuilder().setResponseCode(result.a).build();
    }
}
