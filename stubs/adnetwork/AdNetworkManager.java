package adnetwork;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.privoza.networklibs.core.model.Advertisement;

import adkit.NativeAdSize;
import adsdk.listener.AdListener;

// Plain stand-in for the ad network manager: it keeps the settings the app gives it; no native ad
// ever loads, so the listener hears at once that loading failed and the slot stays empty.
public class AdNetworkManager {
    private static AdNetworkManager instance;

    public boolean testMode;
    public boolean enabled;
    public KeyAdParameter keyAdParameter;
    public boolean showBanner;
    public boolean showNative;
    public boolean showFull;
    public Advertisement advertisement;

    public static AdNetworkManager getInstance() {
        if (instance == null) {
            instance = new AdNetworkManager();
        }
        return instance;
    }

    public void showNativeAd(Activity activity, LinearLayout container, NativeAdView admobView, RelativeLayout facebookView,
                             NativeAdSize size, AdListener listener, String key) {
        listener.onAdFailedToLoad();
    }
}
