/*
 * Sets up process-wide state and SDKs when the application starts. The companion exposes the app
 * object, assigned at construction, and the application context, assigned at the top of onCreate,
 * so reading context before then throws. onCreate configures logging and view helpers, loads ad
 * IDs, starts the Facebook and ads SDKs, and attaches the app-open ad helper to lifecycle events.
 * The helper's load outcomes are logged through postAdEvent, and Crashlytics collection is turned
 * on last.
 */
package com.melvarel.pdfviewer.pdfreader.base

import adsdk.core.AdsSdk
import adsdk.core.listener.OpenAdsListener
import adsdk.facebook.FacebookInitListener
import common.utils.ViewUtils
import tracker.analytics.AnalyticsLogger as EventTracker
import tracker.analytics.AnalyticsEvent as TrackingEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import app.ads.config.AdConfigDefaults
import app.ads.config.UiUtils
import app.notification.NotificationHelper
import bazooka.admob.AppOpenAdsUtils
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.utils.Logger

class GlobalApp : MultiDexApplication() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: GlobalApp

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

    /**
     * Never assigned in this class, so it stays null unless set from outside.
     */
    var currentActivity: Activity? = null

    init {
        instance = this
    }

    /**
     * Logs the event with no extra parameters; the app-open ad listener below reports through
     * here.
     */
    fun postAdEvent(message: TrackingEvent) {
        EventTracker.getInstance(this).logEvent(message, null)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because the reminder scheduling and view helpers below are passed this
        // context.
        context = applicationContext
        NotificationHelper.scheduleReminder(context)
        Logger.enabled = true
        ViewUtils.initialize(context)
        ViewUtils.appContext = context
        AdConfigDefaults.loadAdIds(this)
        UiUtils.inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The SDK is initialized only when it is not yet ready; otherwise the call is just logged.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds.buildInitSettings(this)
                .withInitListener(FacebookInitListener())
                .initialize()
            Logger.log("FacebookAdConfig", "Facebook SDK initializing...")
        } else {
            Logger.log("FacebookAdConfig", "Facebook SDK Initialized")
        }

        AdsSdk.initialize(applicationContext)
        // Read only after loadAdIds has run above.
        val admobOpenAdsId = AdConfigDefaults.admobOpenAdsId

        // Hook the app-open ads helper into activity and process lifecycle events
        val utils = AppOpenAdsUtils.getInstance()
        utils.application = this
        // Registering both per activity and on the process lifecycle lets the helper see activity
        // changes as well as app foreground and background moves.
        registerActivityLifecycleCallbacks(utils)
        ProcessLifecycleOwner.get().lifecycle.addObserver(utils)
        utils.adUnitId = admobOpenAdsId

        // Same singleton as utils; each load stage maps to one analytics event.
        AppOpenAdsUtils.getInstance().openAdsListener = object : OpenAdsListener {
            override fun onAdLoaded() {
                postAdEvent(TrackingEvent.AOA_LOADED_SUCCESS)
            }

            override fun onAdStartLoad() {
                postAdEvent(TrackingEvent.AOA_START_LOAD)
            }

            override fun onAdLoadFailed() {
                postAdEvent(TrackingEvent.AOA_LOADED_FAILED)
            }
        }
        EventTracker.getInstance(context)

        // The nullable type selects the Boolean overload, where null would defer to the manifest
        // setting; here the value is true.
        val isCrashlyticsCollectionEnabled: Boolean? = true

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isCrashlyticsCollectionEnabled)
    }
}
