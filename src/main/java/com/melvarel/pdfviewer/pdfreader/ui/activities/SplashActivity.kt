/*
 * Runs the launch screen. It shows the logo, copies stored ad timing values into the shared ad
 * singletons and starts the billing connection. It then shows an app-open ad that is already
 * loaded, or schedules a navigation listener to run after 3000 ms. Ad configuration comes from a
 * cached JSON string or from built-in defaults. It is handed to AdManager in initLoadAd and may be
 * updated by a network country lookup that rewrites the cached config with a locale. The
 * isNavigated and isAdInitialized flags let navigateToMain and initLoadAd run in either order
 * while the splash still closes exactly once.
 */
package com.melvarel.pdfviewer.pdfreader.ui.activities

import adkit.core.settings.AdSettings
import adkit.core.store.AdStore
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import bazooka.admob.AppOpenAdsUtils
import json.AdvertisementParser
import tracker.analytics.AnalyticsEvent as AdEvent
import com.adconfig.core.AdHelper
import com.adconfig.core.AdsConstants
import com.adconfig.core.AppOpenAdHelper
import com.privoza.networklibs.core.model.Advertisement
import com.privoza.networklibs.core.model.Country
import com.privoza.networklibs.core.network.RestClient
import app.billing.BillingIapService
import app.billing.BillingReadyCallback
import com.melvarel.pdfviewer.pdfreader.MainActivity
import com.melvarel.pdfviewer.pdfreader.R
import app.ads.config.AdConfigDefaults
import app.ads.config.AdManager
import com.melvarel.pdfviewer.pdfreader.base.BaseActivity
import app.databinding.ImageBaseBinding as ActivitySplashBinding
import app.ui.callbacks.AppOpenAdCallback
import app.ui.callbacks.FirebaseFetchListener
import app.ui.callbacks.OldPurchaseListener
import app.ui.callbacks.SplashDirectNavigateFallbackListener
import app.ui.callbacks.SplashDirectNavigateListener
import app.ui.callbacks.SplashPurchaseErrorListener
import app.ui.callbacks.SplashTimeoutTask
import app.ui.callbacks.SplashToggleNavigateListener
import com.google.gson.Gson
import common.utils.ViewUtils
import core.utils.TaskRunner as Dispatcher
import core.utils.Logger
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : BaseActivity() {
    @JvmField
    val TAG = "SplashActivity"
    lateinit var mBinding: ActivitySplashBinding
    /**
     * Read from storage only when isAdsRemoved is true, otherwise it stays false; its value is
     * copied into AppOpenAdsUtils.isAdsRevenueUp.
     */
    var removeAds = false
    var isAdInitialized = false
    var adHelper: AdHelper? = null
    var appOpenAdHelper: AppOpenAdHelper? = null
    /**
     * Both this flag and isConfigFetched are reset to false at the start of every
     * checkFirebaseConfig call.
     */
    @JvmField
    var isCheckingConfig = false
    @JvmField
    var isConfigFetched = false
    /**
     * Set by navigateToMain and read by initLoadAd to decide whether initLoadAd must finish the
     * activity itself.
     */
    var isNavigated = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        ViewUtils.loadImage(this@SplashActivity, mBinding.ivLogoSplash, R.drawable.img_splash)

        if (isAdsRemoved) removeAds = ViewUtils.getBooleanImmediately("REMOVE_ADS", false)
        adHelper = AdHelper()
        appOpenAdHelper = AppOpenAdHelper.getInstance(this)
        // Falls back to DEFAULT_FULL_AD_TIMER (30000) when no value is stored.
        AdSettings.getInstance().showFullAdInterval = ViewUtils.getIntImmediately("RELOAD_TIMER_SHOW_FULL_AD", DEFAULT_FULL_AD_TIMER)
        val appOpenAdsUtils = AppOpenAdsUtils.getInstance()
        // The default is the current static value, so the static betweenShowOpenAd keeps its value
        // when nothing is stored under BETWEEN_SHOW_OPEN_AD.
        val betweenShowOpenAd = ViewUtils.getIntImmediately("BETWEEN_SHOW_OPEN_AD", AppOpenAdsUtils.betweenShowOpenAd)
        Objects.requireNonNull(appOpenAdsUtils)
        AppOpenAdsUtils.betweenShowOpenAd = betweenShowOpenAd
        AppOpenAdsUtils.getInstance().isAdsRevenueUp = removeAds

        // Billing starts before the ad branch, so it runs on every path, including when ads are
        // removed.
        purchaseGooglePlay()
        if (!isAdsRemoved) {
            // An ad is shown only if it is already loaded and isOnResume holds; the callback
            // receives this activity and the SHARF_FIRST_OPEN_APP flag, which reads true when
            // unset.
            if (AppOpenAdsUtils.getInstance().isOpenAdReady && AppOpenAdsUtils.getInstance().isOnResume) {
                logScreenEvent(AdEvent.AOA_LOAD_IN_SPLASH)
                Logger.info(TAG, "showOpenAdAndNextScreen() >>>")

                val isFirstInstall = ViewUtils.getBooleanImmediately("SHARF_FIRST_OPEN_APP", true)
                AppOpenAdsUtils.getInstance().appOpenAdCallback = AppOpenAdCallback(this, isFirstInstall)
                AppOpenAdsUtils.getInstance().showAdIfAvailable()
            } else {
                val isTutorial = ViewUtils.getBooleanImmediately("SHARF_FIRST_OPEN_APP", true)
                // With no ready ad, the splash waits 3000 ms and then hands control to
                // SplashDirectNavigateListener.
                Dispatcher.instance().postDelayed(SplashDirectNavigateListener(this, isTutorial), 3000)
            }
        } else {
            val isTutorial = ViewUtils.getBooleanImmediately("SHARF_FIRST_OPEN_APP", true)
            // With ads removed, the wait is the same 3000 ms, but the fallback listener runs
            // instead.
            Dispatcher.instance().postDelayed(SplashDirectNavigateFallbackListener(this, isTutorial), 3000)
        }

        val imageView = mBinding.ivLogoSplash
        resizeView(imageView, 484, 406)
    }

    /**
     * Creates the shared BillingIapService singleton when absent and initialises it. The error,
     * purchase-history and ready listeners are wired before startConnection, so events from the
     * connection reach them.
     */
    private fun purchaseGooglePlay() {
        if (BillingIapService.instance == null) BillingIapService.instance = BillingIapService()
        (BillingIapService.instance as BillingIapService).initialize(this)

        if (BillingIapService.instance == null) BillingIapService.instance = BillingIapService()
        val billingService = BillingIapService.instance as BillingIapService
        billingService.initialize(this)
        billingService.debugLogging = false
        billingService.setupErrorListener = SplashPurchaseErrorListener(this)
        billingService.purchaseHistoryListener = OldPurchaseListener(this)
        billingService.readyCallback = BillingReadyCallback(billingService)
        billingService.startConnection()
    }

    /**
     * Returns an empty string when no locale has been cached; callers test this with
     * ViewUtils.isEmpty.
     */
    val cacheLocale: String
        get() {
            return ViewUtils.getString("CACHE_LOCALE_APP", "")
        }

    /**
     * Applies the known code (cached, else device) right away, then asks the network for the
     * country. A usable answer is applied again and cached. A failure re-applies the known code. A
     * null body or null configuration does nothing. Skipped entirely when ads are removed.
     */
    fun fetchCountryLocale(configuration: Advertisement?) {
        if (isAdsRemoved) return
        val locale: String = currentCountryCode
        checkAdCountry(locale, configuration)
        cacheAdvertisement(locale, configuration)

        Logger.info(TAG, "Start get locale ...")
        val apiService = RestClient.getInstance().service
        val countryCall = apiService.getIpApiLocale("http://ip-api.com/json")
        countryCall.enqueue(object : Callback<Country?> {
            override fun onResponse(call: Call<Country?>, response: Response<Country?>?) {
                val country = response?.body()
                if (country != null) {
                    Logger.debug(
                        TAG,
                        "COUNTRY CODE: " + country.countryCode
                    )
                    if (configuration != null) {
                        var countryCode: String = country.countryCode
                        // An empty code from the response falls back to currentCountryCode and is
                        // not stored, so a blank value never overwrites CACHE_LOCALE_APP.
                        if (ViewUtils.isEmpty(countryCode)) countryCode = currentCountryCode
                        else {
                            ViewUtils.putString("CACHE_LOCALE_APP", countryCode)
                        }

                        Logger.debug(TAG, "start getCurrentCountryISO > LOCALE = $countryCode")
                        checkAdCountry(countryCode, configuration)
                        cacheAdvertisement(countryCode, configuration)
                    }
                }
            }

            override fun onFailure(call: Call<Country?>, t: Throwable) {
                Logger.error(
                    TAG,
                    "start getCurrentCountryISO > onFailure: "
                )
                if (configuration != null) {
                    val locale = currentCountryCode
                    cacheAdvertisement(locale, configuration)
                    checkAdCountry(locale, configuration)
                }
            }
        })
    }

    /**
     * A cached locale wins over the device locale: with "DE" cached on a device set to US, the
     * result is "DE".
     */
    val currentCountryCode: String
        get() {
            val localeCode = Locale.getDefault().country
            return ViewUtils.getString("CACHE_LOCALE_APP", localeCode)
        }

    /**
     * isAdInitialized is set even when ads are removed, so a navigation that already happened can
     * still close the splash here.
     */
    fun initLoadAd(advertisement: Advertisement) {
        Logger.info(TAG, "initLoadAd()")
        if (!isAdsRemoved) {
            AdManager.getInstance().init(this)
            AdManager.getInstance().setAdInfo(advertisement)
            AdManager.getInstance().initAndPreloadNetwork(this, null)
        }
        isAdInitialized = true
        if (isNavigated) {
            Logger.info(TAG, "Finish when init Ad()")
            finish()
        }
    }

    /**
     * load Ad information from cache
     */
    fun loadAdInfoFromCache() {
        Logger.info(TAG, "loadAdInfoFromCache")
        // With no cached config, the built-in default ad is used. Its locale comes from the cache,
        // else from the default's own local field. A country lookup runs only when no locale is
        // cached and the network is available.
        val hasCache: String = ViewUtils.getString("CACHE_NAVIGATE_APP", "")
        if (ViewUtils.isEmpty(hasCache)) {
            val advertisement: Advertisement = AdConfigDefaults.createDefaultAd()
            var currentLocale: String = cacheLocale
            if (ViewUtils.isEmpty(currentLocale)) currentLocale = advertisement.local
            checkAdCountry(currentLocale, advertisement)

            initLoadAd(advertisement)

            val locale = cacheLocale
            if (ViewUtils.isEmpty(locale) && ViewUtils.isNetworkAvailable(this)) {
                fetchCountryLocale(advertisement)
            }
        }
        else {
            Logger.debug(TAG, "LOAD [NAVIGATE AD] FROM CACHED")
            // If parsing returns null, no ads are initialised and no locale is applied on this
            // path.
            val advertisement: Advertisement? = AdvertisementParser.parse(hasCache)
            if (advertisement != null) {
                initLoadAd(advertisement)

                val advertisementLocale = advertisement.local
                // The locale stored inside the cached config takes priority: local "FR" with "IT"
                // in CACHE_LOCALE_APP gives "FR".
                val locale: String = if (ViewUtils.isEmpty(advertisementLocale)) cacheLocale else advertisementLocale

                if (ViewUtils.isEmpty(locale)) {
                    // Offline, the cached or device country from currentCountryCode is applied
                    // instead of a lookup.
                    if (ViewUtils.isNetworkAvailable(this)) { fetchCountryLocale(advertisement) }
                    else checkAdCountry(currentCountryCode, advertisement)
                }
                else {
                    Logger.debug(TAG, "LOCALE ISO CACHED: $locale")
                    checkAdCountry(locale, advertisement)
                }
            }
        }
    }

    fun navigateToMain(isShowFullAdHouse: Boolean) {
        // Set before startActivity so that an initLoadAd running later sees it and finishes the
        // splash. The splash closes only once navigation and ad setup have both happened,
        // whichever of the two comes last.
        isNavigated = true

        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("BUNDLE_KEY_IS_SHOW_FULL_DIALOG_AD_HOUSE", isShowFullAdHouse)
        startActivity(mainIntent)
        // While ads are still uninitialised, the splash stays alive so initLoadAd can still run
        // on it. That call then finishes the activity, because isNavigated is already true.
        if (isAdInitialized) {
            finish()
        }
    }

    /**
     * On a tutorial launch, SplashToggleNavigateListener runs after 1500 ms. Otherwise navigation
     * happens now, and the full ad-house dialog is requested only when alwaysIntroScreen is false.
     */
    fun navigateAfterDelay(alwaysIntroScreen: Boolean, isTutorialLaunch: Boolean) {
        if (isTutorialLaunch) Dispatcher.instance().postDelayed(SplashToggleNavigateListener(alwaysIntroScreen, this), 1500)
        else navigateToMain(!alwaysIntroScreen)
    }

    /**
     * Logs the current country and scans the ad country list for it.
     */
    fun checkAdCountry(currentCountry: String, advertisement: Advertisement?) {
        val listCountry: String = if (advertisement != null) {
            if (ViewUtils.isEmpty("")) "IN,PK" else ""
        } else "IN,PK"

        Objects.requireNonNull(AdManager.getInstance())
        Logger.info("AdCommonConfigs", "Current Country: $currentCountry; listCountry: $listCountry")
        // The list is split on commas, and the loop stops at the first entry equal to
        // currentCountry; the comparison is exact and case-sensitive, so "in" does not match "IN".
        if (!ViewUtils.isEmpty(listCountry)) {
            val countries: Array<String>? =
                if (!TextUtils.isEmpty(listCountry)) listCountry.split(",").toTypedArray() else null
            if (!ViewUtils.isEmpty(currentCountry) && countries != null && countries.isNotEmpty()) {
                for (country in countries) {
                    if (country == currentCountry) break
                }
            }
        }
    }

    /**
     * The config already held in AdStore wins over the argument, so at least one of them must be
     * non-null. Its local field is overwritten with the country, stored back, and saved as JSON
     * under CACHE_NAVIGATE_APP, which loadAdInfoFromCache parses on later launches.
     */
    fun cacheAdvertisement(currentCountry: String, advertisement: Advertisement?) {
        if (isAdsRemoved) return

        var config: Advertisement? = AdStore.get().advertisement
        if (config == null) config = advertisement
        config!!.local = currentCountry
        AdStore.get().advertisement = config

        val adCache: String = Gson().toJson(config)
        ViewUtils.putString("CACHE_NAVIGATE_APP", adCache)
    }

    override fun onDestroy() {
        // The shared singleton's callback was built with this activity, so it is cleared before
        // the activity is destroyed.
        AppOpenAdsUtils.getInstance().appOpenAdCallback = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FULL_AD_TIMER = 30000

        /**
         * Resets both fetch flags and builds default remote values. It starts a fetch whose
         * completion listener is tied to the activity through addOnCompleteListener(activity,
         * ...), and then starts the timeout task.
         */
        @JvmStatic
        fun checkFirebaseConfig(activity: SplashActivity) {
            Logger.info(activity.TAG, ">> start checkFirebase")
            activity.isCheckingConfig = false
            activity.isConfigFetched = false
            val defaultConfigs = HashMap<String, Any>()
            // The same 30000 ms default used for the stored full-ad interval is offered as the
            // remote default.
            defaultConfigs["PDF_TIMER_SHOW_FULL"] = DEFAULT_FULL_AD_TIMER
            defaultConfigs["PDF_TIMER_OPEN_AD"] = AppOpenAdsUtils.betweenShowOpenAd
            defaultConfigs["PDF_REQUEST_CHECK_UPDATE_APP"] = 1
            defaultConfigs["PDF_REQUEST_NAVIGATE_AD"] = ""
            val remoteConfig = activity.appOpenAdHelper?.initRemoteConfig(true, defaultConfigs)
            if (remoteConfig != null) {
                val task = remoteConfig.fetch(AdsConstants.FETCH_CACHE_EXPIRATION)
                task?.addOnCompleteListener(activity, FirebaseFetchListener(activity, remoteConfig))
            }
            // Called even when remoteConfig is null, so the timeout path runs whether or not a
            // fetch was started.
            activity.adHelper?.start(SplashTimeoutTask(activity))
        }
    }

}
