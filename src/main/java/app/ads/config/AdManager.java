/*
 * Sets up the ad networks and decides which ad ids apply. init loads the resource ids, switches
 * AdNetworkManager and both network configs on, builds the default keys and initialises AdMob
 * through AdmobInitializer. setAdInfo picks an Advertisement, overrides Facebook keys with
 * differing remote ids and caches the keys as JSON, and initAndPreloadNetwork preloads native ads
 * from the network that Advertisement selects. State lives in the AdNetworkManager singleton and
 * the AdConfigDefaults fields.
 */
package app.ads.config;

import android.app.Activity;

import core.utils.Logger;

import ads.admob.AdmobConfig;
import ads.admob.AdmobInitializer;
import ads.admob.AdmobNativeLoader;
import ads.facebook.FacebookAdListener;
import ads.facebook.FacebookConfig;
import ads.facebook.FacebookNativeLoader;
import common.utils.ViewUtils;

import adnetwork.AdNetworkManager;
import adnetwork.AdmobKeys;
import adnetwork.FacebookKeys;
import adnetwork.KeyAdParameter;

import com.privoza.networklibs.core.model.Advertisement;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import json.AdvertisementParser;

/**
 * Singleton manager for advertisement initialization and configuration.
 */
public class AdManager {

    /**
     * Filled lazily by getInstance(); the field is public, so other code may also assign it
     * directly.
     */
    public static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Initialize ad SDKs.
     */
    public void init(Activity activity) {
        Logger.e("AdCommonConfigs", "initAds");

        // Load ad IDs from strings.xml
        AdConfigDefaults.loadAdIds(activity);

        AdNetworkManager.getInstance().testMode = false;

        AdNetworkManager adManager = AdNetworkManager.getInstance();
        // The same enabled value is copied into the AdMob and Facebook configs so all three flags
        // agree.
        adManager.enabled = true;
        AdmobConfig.getInstance().enabled = adManager.enabled;
        FacebookConfig.getInstance().enabled = adManager.enabled;
        // createKeyParameters reads testMode and the AdConfigDefaults ids, so it must follow the
        // id load and the testMode assignment above.
        AdNetworkManager.getInstance().keyAdParameter = createKeyParameters();
        AdNetworkManager.getInstance().showBanner = true;
        AdNetworkManager.getInstance().showNative = true;
        AdNetworkManager.getInstance().showFull = true;
        if (AdNetworkManager.getInstance().testMode) {
            AdmobInitializer.init(activity);
        } else {
            AdmobInitializer.init(activity);
        }
    }

    /**
     * Initialize advertising network SDKs and preload ads.
     */
    public void initAndPreloadNetwork(Activity activity, FacebookAdListener callback) {
        Logger.e("AdCommonConfigs", "initAndPreloadNetwork > isRemoveAd False");
        Advertisement ad = AdNetworkManager.getInstance().advertisement;
        // Choice of network: no Advertisement yet means Facebook; with both networks on,
        // typeAdFirst true means Facebook and false means AdMob; Facebook alone means Facebook;
        // every other case, including neither network on, means AdMob. Only the Facebook path gets
        // the callback.
        if (ad != null) {
            if (ad.isAdMob() && ad.isFacebook()) {
                if (ad.isTypeAdFirst()) {
                    preloadFacebook(activity, callback);
                } else {
                    preloadAdmob(activity);
                }
            } else if (ad.isFacebook()) {
                preloadFacebook(activity, callback);
            } else {
                preloadAdmob(activity);
            }
        } else {
            preloadFacebook(activity, callback);
        }
    }

    public final boolean isDifferent(String remoteId, String currentDefault) {
        // True only for a non-empty remote id unlike the default: remote "" gives false, and so
        // does a remote id equal to the default, so an empty remote id never replaces a default.
        return !ViewUtils.isEmpty(remoteId) && !remoteId.equals(currentDefault);
    }

    public final void preloadAdmob(Activity activity) {
        Logger.e("AdCommonConfigs", "start > preloadAdmob");
        AdNetworkManager adManager = AdNetworkManager.getInstance();
        // Does nothing while keyAdParameter is null; init and setAdInfo are the calls here that
        // assign it.
        if (adManager.keyAdParameter != null) {
            AdmobNativeLoader.getInstance().preload(activity, adManager.keyAdParameter.admob.nativeId, 2);
        }
    }

    public final void preloadFacebook(Activity activity, FacebookAdListener callback) {
        Logger.e("AdCommonConfigs", "start > preloadFacebook");
        AdNetworkManager adManager = AdNetworkManager.getInstance();
        if (adManager.keyAdParameter != null) {
            FacebookNativeLoader.getInstance().preload(activity, adManager.keyAdParameter.facebook.nativeId, 2, callback);
        }
    }

    /**
     * Apply ad configuration from local defaults or cached config.
     */
    public void setAdInfo(Advertisement remoteInfo) {
        Logger.e("AdCommonConfigs", "setAdInfo");

        // Order of preference: the remote Advertisement, then a cached JSON copy under
        // CACHE_NAVIGATE_APP, then the resource defaults. A cached value that is empty, parses to
        // null or throws JsonParseException leaves the defaults in place.
        Advertisement adInfo = (remoteInfo != null) ? remoteInfo : AdConfigDefaults.createDefaultAd();

        if (remoteInfo == null) {
            // Try loading from cached config
            String cachedJson = ViewUtils.getString("CACHE_NAVIGATE_APP", "");
            if (!ViewUtils.isEmpty(cachedJson)) {
                try {
                    Advertisement parsed = AdvertisementParser.parse(cachedJson);
                    if (parsed != null) {
                        adInfo = parsed;
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }

        AdNetworkManager adManager = AdNetworkManager.getInstance();
        adManager.advertisement = adInfo;

        // In test mode the keys are neither overridden nor cached, and the Advertisement set above
        // is the only change.
        if (!adManager.testMode) {
            KeyAdParameter keyParam = adManager.keyAdParameter;
            // Covers setAdInfo running before init: the keys are built here from the current
            // defaults and stored on the manager.
            if (keyParam == null) {
                Logger.e("AdCommonConfigs", "setKeyChanges > KeyAdParameter: NULL");
                keyParam = createKeyParameters();
                adManager.keyAdParameter = keyParam;
            }

            FacebookKeys fbKeys = keyParam.facebook;
            // The non-short-circuit | evaluates all five comparisons; changed is true if any
            // remote Facebook id differs from its default, the rewarded one included.
            boolean changed = isDifferent(adInfo.getFbAdsBanner(), AdConfigDefaults.facebookBannerId)
                    | isDifferent(adInfo.getFbAdsFull(), AdConfigDefaults.facebookFullId)
                    | isDifferent(adInfo.getFbAdsNative(), AdConfigDefaults.facebookNativeId)
                    | isDifferent(adInfo.getFbAdsRewarded(), AdConfigDefaults.facebookRewardedId)
                    | isDifferent(adInfo.getFbAdsNativeBanner(), AdConfigDefaults.facebookNativeBannerId);

            // fbKeys is the object referenced by keyParam.facebook, so these assignments update
            // the current keys in place.
            if (isDifferent(adInfo.getFbAdsBanner(), AdConfigDefaults.facebookBannerId)) {
                fbKeys.bannerId = adInfo.getFbAdsBanner();
            }
            if (isDifferent(adInfo.getFbAdsFull(), AdConfigDefaults.facebookFullId)) {
                fbKeys.fullId = adInfo.getFbAdsFull();
            }
            if (isDifferent(adInfo.getFbAdsNative(), AdConfigDefaults.facebookNativeId)) {
                fbKeys.nativeId = adInfo.getFbAdsNative();
            }
            if (isDifferent(adInfo.getFbAdsRewarded(), AdConfigDefaults.facebookRewardedId)) {
                // The Facebook keys hold no rewarded id.
                adInfo.getFbAdsRewarded();
            }
            if (isDifferent(adInfo.getFbAdsNativeBanner(), AdConfigDefaults.facebookNativeBannerId)) {
                fbKeys.nativeBannerId = adInfo.getFbAdsNativeBanner();
            }

            Logger.e("AdCommonConfigs", "isAdChanged: " + changed);

            // Either way the keys end up as Gson JSON under CACHE_AD_PARAMETERS; when something
            // changed, a new KeyAdParameter built from the AdMob keys and the updated fbKeys also
            // replaces the manager's current one.
            if (changed) {
                KeyAdParameter newParam = new KeyAdParameter(keyParam.admob, fbKeys);
                adManager.keyAdParameter = newParam;
                ViewUtils.putString("CACHE_AD_PARAMETERS", new Gson().toJson(newParam));
            } else {
                ViewUtils.putString("CACHE_AD_PARAMETERS", new Gson().toJson(keyParam));
            }
        }
    }

    public final KeyAdParameter createKeyParameters() {
        AdmobKeys admobKeys = new AdmobKeys();
        // In test mode both key sets get fixed literal ids; otherwise they copy AdConfigDefaults,
        // which is empty until loadAdIds runs. AdMob gets only banner, full and native ids.
        if (AdNetworkManager.getInstance().testMode) {
            admobKeys.bannerId = "ca-app-pub-3940256099942544/6300978111";
            admobKeys.fullId = "ca-app-pub-3940256099942544/1033173712";
            admobKeys.nativeId = "ca-app-pub-3940256099942544/2247696110";
        } else {
            admobKeys.bannerId = AdConfigDefaults.admobBannerId;
            admobKeys.fullId = AdConfigDefaults.admobFullId;
            admobKeys.nativeId = AdConfigDefaults.admobNativeId;
        }

        FacebookKeys facebookKeys = new FacebookKeys();
        if (AdNetworkManager.getInstance().testMode) {
            facebookKeys.bannerId = "YOUR_PLACEMENT_ID";
            facebookKeys.fullId = "YOUR_PLACEMENT_ID";
            facebookKeys.nativeId = "YOUR_PLACEMENT_ID";
            facebookKeys.nativeBannerId = "YOUR_PLACEMENT_ID";
        } else {
            facebookKeys.bannerId = AdConfigDefaults.facebookBannerId;
            facebookKeys.fullId = AdConfigDefaults.facebookFullId;
            facebookKeys.nativeId = AdConfigDefaults.facebookNativeId;
            facebookKeys.nativeBannerId = AdConfigDefaults.facebookNativeBannerId;
        }

        return new KeyAdParameter(admobKeys, facebookKeys);
    }
}
