/*
 * Bridges an ad-ready callback to AdNetworkManager: when onAdReady fires, it reads the activity
 * from the owning PdfListAdapter, builds both candidate native layouts, and asks the shared
 * manager to fill view at the fixed 300dp size under nativeKey.
 */
package app.ads.ui;

import android.widget.LinearLayout;

import adkit.NativeAdSize;
import adkit.util.AdCallbacks;
import adnetwork.AdNetworkManager;

import app.ads.config.UiUtils;
import app.listener.callback.ActionCallback;

/**
 * Once an ad is ready, shows a 300dp-high native ad in the given layout, using the adapter's
 * activity.
 */
public final class NativeAdShowListener implements AdCallbacks.OnAdReadyListener {
    /**
     * Only its activity field is used, and it is read inside each onAdReady call, so the adapter's
     * value at that moment counts, not the one at construction.
     */
    public final PdfListAdapter owner;
    public final LinearLayout view;
    public final String nativeKey;
    public final ActionCallback adCallback;

    public NativeAdShowListener(PdfListAdapter owner, LinearLayout view, String nativeKey, ActionCallback adCallback) {
        this.owner = owner;
        this.view = view;
        this.nativeKey = nativeKey;
        this.adCallback = adCallback;
    }

    @Override
    public final void onAdReady() {
        // Fresh AdMob and Facebook layouts are inflated on every call, and load results reach
        // adCallback through an AdLoadCallback.
        AdNetworkManager.getInstance().showNativeAd(owner.activity, view, UiUtils.inflateAdmobAd(owner.activity), UiUtils.inflateFacebookAd(owner.activity), NativeAdSize.HEIGHT_300DP, new AdLoadCallback(adCallback), nativeKey);
    }
}
