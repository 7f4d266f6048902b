/*
 * Gives app screens shared ad, billing, analytics and fragment handling. Each ad entry point
 * (initAds, logEvent, loadBannerAd) first checks isAdsRemoved, a stored boolean under
 * removeAdsKey. onCreate loads ads before it registers the app-open ad and consent listeners.
 * Subclasses must call initBilling themselves; its purchase callbacks lead to
 * handlePurchaseSuccess. That function stores the removal flag, turns off every AdsManager show
 * flag and posts an EventBus event. showFragment and getTopFragment work together because each
 * fragment's tag and its back-stack entry name are the same string.
 */
package com.melvarel.pdfviewer.pdfreader.base

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bazooka.admob.AppOpenAdsUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import adlib.util.AdsState
import common.utils.ViewUtils
import adlib.ads.AdsLoader
import adlib.ads.listener.AppOpenAdListener
import adkit.BannerSize
import adkit.callback.AdListener
import adkit.callback.BannerAd
import core.utils.Logger
import app.billing.BillingIapService
import billing.iap.ReadyCallbackImpl
import app.ads.config.AdManager
import app.billing.PurchaseAckListener
import app.listener.callback.ToggleCallback
import app.listener.callback.ResultCallback
import app.dialog.ConsentDialogManager
import tracker.analytics.AnalyticsEvent
import tracker.analytics.AnalyticsLogger
import ui.banner.addBannerView
import ads.manager.AdsManager
import ads.common.manager.AdsController
import ads.manager.AdLoadCallback
import ads.session.AdSession
import org.greenrobot.eventbus.EventBus

open class BaseActivity : AppCompatActivity() {

    /**
     * Key of the stored boolean that isAdsRemoved reads and setAdsRemoved writes; the billing
     * callbacks also use it as their log tag.
     */
    @JvmField
    val removeAdsKey = "REMOVE_ADS"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAds()
        // Any activity whose class simple name contains this string skips the listener setup.
        // These listeners sit on shared singletons, so each other activity's onCreate replaces the
        // previous one's.
        if (!javaClass.simpleName.contains("SplashActivity")) {
            AppOpenAdsUtils.getInstance().adsListener = object : AppOpenAdListener {
                override fun onAdsClosed() {
                    Logger.debug("AppOpenAdsUtils", "BaseActivity: > onAdsClosed")
                    // Closing an app-open ad resets the AdSession, which is the same step
                    // closeAppOpenAd takes.
                    AdSession.getInstance().reset()
                }

                override fun onShowFromBackground() {
                    Logger.debug("AppOpenAdsUtils", "BaseActivity: > Show from Background")
                    logScreenEvent(AnalyticsEvent.AOA_SHOW_FROM_START)
                }
            }
            ConsentDialogManager.stateListener = AppOpenAdsStateListener()
        }

    }

    /**
     * When the consent dialog manager calls onToggle with true, app-open ads are suspended; a call
     * with false lets them show again.
     */
    private class AppOpenAdsStateListener : ToggleCallback {
        override fun onToggle(show: Boolean) {
            AppOpenAdsUtils.getInstance().isSuspended = show
        }
    }

    /**
     * A null manager does nothing. The stack size is read once, and each pass asks for an
     * inclusive pop with a null name, which targets every entry.
     */
    fun popAllBackStack(fragManager: FragmentManager?) {
        if (fragManager != null) {
            val backStackCount = fragManager.backStackEntryCount
            for (i in 0 until backStackCount) {
                fragManager.findFragmentByTag(
                    fragManager.getBackStackEntryAt(backStackCount - 1).name
                )
                fragManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    /**
     * Events are forwarded only while ads have not been removed.
     */
    open fun logEvent(eventName: String) {
        if (!isAdsRemoved) {
            AdsManager.getInstance().logEvent(eventName)
        }
    }

    /**
     * Finds the top fragment by using its back-stack entry name as a tag, which matches the tag
     * set in showFragment. Returns null for an empty stack or when no fragment has that tag.
     */
    fun getTopFragment(): Fragment? {
        val backStackCount = supportFragmentManager.backStackEntryCount
        var currentFragment: Fragment? = null
        if (backStackCount > 0) {
            currentFragment = supportFragmentManager.findFragmentByTag(
                supportFragmentManager.getBackStackEntryAt(backStackCount - 1).name
            )
        }
        return currentFragment
    }

    /**
     * Returns at once after ads are removed. AdManager is set up only when the AdsManager config,
     * its ad unit ids or its placements are missing. An interstitial is then requested only when
     * ads are enabled, full-screen ads are allowed and the network is connected.
     */
    open fun initAds() {
        if (isAdsRemoved) return
        val config = AdsManager.getInstance().config
        if (config == null || config.adUnitIds == null || config.placements == null) {
            AdManager.getInstance().init(this)

            // Set Config
            AdManager.getInstance().setAdInfo(null)

            // Start Ads Manager
            AdManager.getInstance().initAndPreloadNetwork(this, null)
        }
        val adsManager = AdsManager.getInstance()
        if (adsManager.isAdsEnabled) {
            Logger.info("AdManager", "Start load initInterstitialAd")
            if (adsManager.isShowFull && ViewUtils.isNetworkConnected(this)) {
                Logger.info("AdManager", "Start callLoadAd()")
                adsManager.callLoadAd(AdLoadCallback(adsManager, this))
            } else {
                Logger.info(
                    "AdManager",
                    "isShowFull = false or network not connect : Stop load initInterstitialAd"
                )
            }
        }

    }

    /**
     * Read from storage on every access with a default of false, so a change made by setAdsRemoved
     * is seen at once.
     */
    val isAdsRemoved: Boolean
        get() = ViewUtils.getBoolean(removeAdsKey, false)


    /**
     * Adds the runtime screen class name under "cls_name_log", so one event can be told apart by
     * the screen that sent it.
     */
    open fun logScreenEvent(event: AnalyticsEvent?) {
        AnalyticsLogger.getInstance(this).logEvent(event, Bundle().apply {
            putString("cls_name_log", javaClass.simpleName)
        })
    }

    /**
     * The listeners and the product-id list are all set before startConnection, so they are in
     * place when the connection reports back.
     */
    fun initBilling() {
        val list = mutableListOf<String>()
        list.add("pdf.reader.remove.ad")
        list.add("pdf.reader.test.purchased")
        BillingIapService.getInstance().initialize(this)
        BillingIapService.getInstance().setupErrorListener = BillingErrorListener()

        BillingIapService.getInstance().purchaseListener = object : BillingIapService.PurchaseListener {
            override fun onSkuDetailsReceived(resultCode: Int, skuDetailsList: List<SkuDetails>?) {
                // A null or empty product list shows the purchase error toast.
                if (!skuDetailsList.isNullOrEmpty()) {

                    skuDetailsList.forEach { item ->
                        val sku = item.sku
                        val price = item.price
                        Logger.debug(removeAdsKey, "SKU = $sku")
                        Logger.debug(removeAdsKey, "Price = $price")

                        // forEach is inline, so this return leaves onSkuDetailsReceived. Only the
                        // first matching product starts a purchase flow, and a null billingClient
                        // starts nothing.
                        if (sku == "pdf.reader.remove.ad") {
                            Logger.debug(removeAdsKey, "Show Purchase Item flow")
                            val billingService = BillingIapService.getInstance()
                            val activity = this@BaseActivity
                            Logger.debug("BillingIapService1", "purchaseItem")
                            val flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(item)
                                .build()
                            billingService.billingClient?.launchBillingFlow(activity, flowParams)
                            return
                        }
                    }
                } else {
                    Logger.debug(removeAdsKey, "Item not available on store! Close App and Retry")
                    ViewUtils.showToast(R.string.iap_purchase_error)
                }
            }

            override fun onPurchasesReceived(resultCode: Int, purchases: List<Purchase>?) {

                // Only the first purchase in the list is examined.
                if (resultCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    val item = purchases[0]
                    if (item.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val hasAcknowledged = item.isAcknowledged
                        // A purchase that is already acknowledged counts as a success at once.
                        // Otherwise its token is sent for acknowledgement, and PurchaseAckListener
                        // receives the result.
                        if (hasAcknowledged) {
                            Logger.debug(removeAdsKey, "BUY DONE ")
                            handlePurchaseSuccess(this@BaseActivity)
                        } else {
                            val billingService = BillingIapService.getInstance()
                            val token = item.purchaseToken
                            val ackListener = PurchaseAckListener(this@BaseActivity)
                            val ackParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(token)
                                .build()
                            billingService.billingClient?.acknowledgePurchase(ackParams, ackListener)
                        }

                    } else if (item.purchaseState == Purchase.PurchaseState.PENDING) {
                        Logger.debug(removeAdsKey, "BUY NOT DONE. PENDING")
                        ViewUtils.showToast(R.string.iap_purchase_pending)
                    }

                } else if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Logger.debug(removeAdsKey, "BUY CANCEL")
                    ViewUtils.showToast(R.string.iap_purchase_error)
                } else if (resultCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    Logger.debug(removeAdsKey, "BUY ALREADY DONE")
                    handlePurchaseSuccess(this@BaseActivity)
                } else {
                    Logger.debug(removeAdsKey, "BUY OTHERS ERROR")
                    ViewUtils.showToast(R.string.iap_purchase_error)
                }

            }

        }
        BillingIapService.getInstance().readyCallback =
            ReadyCallbackImpl(list, BillingIapService.getInstance())
        BillingIapService.getInstance().startConnection()
    }

    /**
     * Clears the back stack, then adds the fragment into flRoot. The fragment's class simple name
     * serves as both its tag and its back-stack name, which is what getTopFragment depends on.
     */
    fun showFragment(fragment: Fragment) {
        popAllBackStack(supportFragmentManager)

        val transaction = supportFragmentManager.beginTransaction()
        val tag = fragment::class.simpleName

        transaction.add(R.id.flRoot, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()

    }

    /**
     * Scales width against a 1080-pixel base, and height keeps the given ratio. Example: with a
     * 720-pixel display, width 540 and height 270, scaledWidth is 720*540/1080 = 360 and
     * scaledHeight is 270*360/540 = 180. With height 0 the result is 360 by 360.
     */
    open fun resizeView(view: View, width: Int, height: Int) {
        val scaledWidth = ViewUtils.getDisplayMetrics().widthPixels * width / 1080
        var scaledHeight = scaledWidth
        if (height != 0) scaledHeight = height * scaledWidth / width
        val params = view.layoutParams
        params.width = scaledWidth
        params.height = scaledHeight
    }

    /**
     * Passing false only updates the stored flag and the app-open utility; it does not turn the
     * AdsManager show flags back on.
     */
    fun setAdsRemoved(value: Boolean) {
        ViewUtils.putBoolean(removeAdsKey, value)
        AppOpenAdsUtils.getInstance().isAdsRemoved = value
        if (value) {
            val adsManager = AdsManager.getInstance()
            adsManager.isAdsEnabled = false
            AdsLoader.getInstance().isEnabled = adsManager.isAdsEnabled
            AdsState.getInstance().isEnabled = adsManager.isAdsEnabled
            AdsManager.getInstance().isShowFull = false
            AdsManager.getInstance().isShowNative = false
            AdsManager.getInstance().isShowBanner = false
            AdsManager.getInstance().isShowReward = false
            AdsManager.getInstance().isShowOpenAds = false
        }
    }

    /**
     * Nothing loads after ads are removed. BannerAdCallback puts the loaded banner into the given
     * layout.
     */
    fun loadBannerAd(view: LinearLayout, keyBanner: String) {
        if (isAdsRemoved) return
        AdsManager.getInstance().loadBanner(
            this,
            view,
            BannerSize.HEIGHT_ADAPTIVE_BANNER,
            BannerAdCallback(view),
            keyBanner
        )
    }

    /**
     * Removes the banner by its key whether or not ads are removed.
     */
    fun destroyBannerAd(keyBanner: String) {
        AdsController.getInstance().removeAd(keyBanner)
    }

    private class BannerAdCallback(private val view: LinearLayout) : AdListener() {
        override fun onAdClicked() {}
        override fun onAdClosed() {}
        override fun onAdLoaded(ad: BannerAd?) {
            addBannerView(view, ad, true)
        }
    }


    /**
     * The consent dialog is shown only when the random value is zero. Otherwise the callback gets
     * false right away.
     */
    open fun requestConsent(priceRequest: Int, resultCallback: ResultCallback) {
        if (ViewUtils.randomInt(0, priceRequest) == 0) {
            ConsentDialogManager.show(this, resultCallback)
        } else {
            resultCallback.onResult(false)
        }

    }

    open fun closeAppOpenAd() {
        AdSession.getInstance().reset()
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * FEATURE_NOT_SUPPORTED gets its own toast; every other setup error code shows the general
     * error toast.
     */
    private class BillingErrorListener : BillingIapService.SetupErrorListener {
        override fun onError(responseCode: Int) {
            if (responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                ViewUtils.showToast(R.string.iap_not_support_device)
            } else {
                ViewUtils.showToast(R.string.iap_error_others)
            }
        }
    }

    companion object {
        /**
         * Gives callers outside this file, Java included, a static way into the shared success
         * handling.
         */
        @JvmStatic
        fun onPurchaseSuccess(activity: BaseActivity) = handlePurchaseSuccess(activity)
    }

}

/**
 * Stores removal and turns ads off before it posts MessageEvent(2), so subscribers that check
 * isAdsRemoved already see true. The success toast comes last.
 */
private fun handlePurchaseSuccess(context: BaseActivity) {
    context.setAdsRemoved(true)
    EventBus.getDefault().post(MessageEvent(2))
    ViewUtils.showToast(R.string.iap_purchase_successfully)
}
