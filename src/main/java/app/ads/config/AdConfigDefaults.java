/*
 * Holds the AdMob and Facebook ad unit ids as static strings that stay empty until loadAdIds
 * copies them from string resources. AdManager.init runs that load first; createKeyParameters and
 * setAdInfo then read these fields, and createDefaultAd builds a fallback Advertisement from the
 * Facebook ids, so calling it before the load gives an Advertisement full of empty ids.
 */
package app.ads.config;

import android.content.Context;

import com.privoza.networklibs.core.model.Advertisement;
import com.melvarel.pdfviewer.pdfreader.R;

/**
 * AdMob and Facebook Ads ID.
 */
public class AdConfigDefaults {
    public static String appId = "";

    public static String admobBannerId = "";
    public static String admobFullId = "";
    public static String admobNativeId = "";
    public static String admobRewardedId = "";
    public static String admobOpenAdsId = "";

    public static String facebookBannerId = "";
    public static String facebookNativeId = "";
    public static String facebookFullId = "";
    public static String facebookRewardedId = "";
    public static String facebookNativeBannerId = "";

    /**
     * Enables both networks with typeAdFirst false, which AdManager.initAndPreloadNetwork turns
     * into an AdMob preload; only the Facebook ids are copied in, and the country target is set to
     * an empty string.
     */
    public static Advertisement createDefaultAd() {
        Advertisement defaultAd = new Advertisement();
        defaultAd.setAdMob(true);
        defaultAd.setFacebook(true);
        defaultAd.setTypeAdFirst(false);

        defaultAd.setFbAdsBanner(AdConfigDefaults.facebookBannerId);
        defaultAd.setFbAdsNative(AdConfigDefaults.facebookNativeId);
        defaultAd.setFbAdsFull(AdConfigDefaults.facebookFullId);
        defaultAd.setFbAdsRewarded(AdConfigDefaults.facebookRewardedId);
        defaultAd.setFbAdsNativeBanner(AdConfigDefaults.facebookNativeBannerId);
        defaultAd.setListCountryFacebookTarget("");
        return defaultAd;
    }

    /**
     * Each call overwrites every id from the given context's resources, so the last call wins.
     */
    public static void loadAdIds(Context ctx) {
        AdConfigDefaults.appId = ctx.getString(R.string.admob_ad_app_id);

        AdConfigDefaults.admobBannerId = ctx.getString(R.string.id_admob_banner);
        AdConfigDefaults.admobFullId = ctx.getString(R.string.id_admob_full);
        AdConfigDefaults.admobNativeId = ctx.getString(R.string.id_admob_native);
        AdConfigDefaults.admobRewardedId = ctx.getString(R.string.id_admob_rewarded);
        AdConfigDefaults.admobOpenAdsId = ctx.getString(R.string.id_admob_open_ads);

        AdConfigDefaults.facebookBannerId = ctx.getString(R.string.id_facebook_banner);
        AdConfigDefaults.facebookNativeId = ctx.getString(R.string.id_facebook_native);
        AdConfigDefaults.facebookFullId = ctx.getString(R.string.id_facebook_full);
        AdConfigDefaults.facebookRewardedId = ctx.getString(R.string.id_facebook_rewarded);
        AdConfigDefaults.facebookNativeBannerId = ctx.getString(R.string.id_facebook_native_banner);
    }

}
