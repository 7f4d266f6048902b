/*
 * Hosts the app's main screen: the bottom navigation bar and the toolbar icons decide which
 * fragment is placed in the flRoot or flRootFull containers. onCreate creates and scans the output
 * folders, sizes and wires the toolbar, shows the home tab or asks for storage permission, and
 * starts three remote-config checks. sortMode is shared state: tab selection sets it and the sort
 * popup reads it to pre-check a box. waitingForPermission and permissionRequestCode let onResume
 * re-run the permission handling. EventBus delivers REMOVE_ADS messages between onStart and
 * onStop, and onDestroy dismisses the dialogs and takes down the billing instance.
 */
package com.melvarel.pdfviewer.pdfreader

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import bazooka.admob.AppOpenAdsUtils

import com.melvarel.pdfviewer.pdfreader.base.BaseActivity
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.google.android.material.bottomnavigation.BottomNavigationView

import common.utils.ViewUtils

import ui.action.ActionListener
import core.utils.Logger
import shared.helper.PermissionUtils
import lib.helper.SortTouchHandler
import lib.helper.TouchListenerWrapper

import app.ui.ActivityCallback
import app.ui.DestroyAdsTask
import com.app.pdf.reader.PermissionDeniedListener
import com.app.pdf.reader.PermissionRationaleListener
import com.app.pdf.reader.ResultCallback
import com.app.pdf.reader.SortByNameListener
import com.app.pdf.reader.SortByTimeAddListener
import com.app.pdf.reader.SortByTimeListener
import app.ads.config.StoragePaths
import app.check.controller.LimitExtensionController
import app.check.controller.LimitNotificationController
import app.check.controller.LimitExtensionListener
import app.check.controller.LimitExtensionTimeout
import app.check.controller.LimitNotificationListener
import app.check.controller.LimitNotificationTimeout
import app.check.controller.UpdateCheckListener
import app.check.controller.UpdateController
import app.check.controller.UpdateTimeout
import app.databinding.MainBaseBinding
import app.dialog.ExitDialog
import app.dialog.RemoveAdsDialog
import app.dialog.UpdateDialog
import app.ui.browser.BrowseFragment
import app.ui.browser.ExtensionFragment
import app.ui.browser.HomeFragment
import app.ui.browser.SearchFragment

import app.billing.BillingIapService
import com.adconfig.core.AdsConstants.FETCH_CACHE_EXPIRATION

import ads.manager.AdsManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the bottom bar's item listener, and as the ActionListener whose onTouch handles the
 * three toolbar icons.
 */
class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener, ActionListener {
    lateinit var mBinding: MainBaseBinding
    /**
     * When true, onResume calls onRequestPermissionsResult again with the stored request code and
     * empty arrays; that is enough because the handler reads the permission state itself.
     */
    var waitingForPermission = false
    private val logTag = "MainActivity"
    /**
     * Stays -1 until onRequestPermissionsResult stores the code it was called with.
     */
    private var permissionRequestCode = -1
    var updateDialog: UpdateDialog? = null
    var exitDialog: ExitDialog? = null
    private var removeAdsDialog: RemoveAdsDialog? = null
    /**
     * Null until the bookmark or history tab is chosen; while null, the sort popup leaves its
     * checkboxes as the layout inflates them.
     */
    var sortMode: SortMode? = null
    /**
     * Registered while the activity is being constructed, since activity result launchers must be
     * registered before the activity is started. Every result is handed to ResultCallback(this).
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this))

    enum class SortMode { TIME, TIME_ADD, NAME }

    /**
     * Every branch first sets the sort icon's visibility; only bookmark and history show it.
     * Returning true for every id marks the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_home -> {
                mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSort).visibility = View.GONE
                showTabFragment(ETypeHome.PDF, "HOME")
            }
            R.id.menu_browse -> {
                mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSort).visibility = View.GONE
                // Browse and explore build a new fragment on each tap and go through showFragment,
                // so they skip the tag check in showTabFragment.
                val browseFragment = BrowseFragment()
                showFragment(browseFragment)
            }
            R.id.menu_bookmark -> {
                mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSort).visibility = View.VISIBLE
                showTabFragment(ETypeHome.FAVORITE, "FAVORITE")
                // Set after showTabFragment whether or not the tab was re-added, so choosing
                // bookmarks again resets the popup's preselection to TIME.
                sortMode = SortMode.TIME
            }
            R.id.menu_history -> {
                mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSort).visibility = View.VISIBLE
                showTabFragment(ETypeHome.HISTORY_FILE, "HISTORY")
                // History preselects TIME_ADD in the sort popup.
                sortMode = SortMode.TIME_ADD
            }
            R.id.menu_explore -> {
                mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSort).visibility = View.GONE
                // Swaps the explore item's icon for ic_menu_explore on every selection.
                item.icon = ContextCompat.getDrawable(this, R.drawable.ic_menu_explore)
                val extensionFragment = ExtensionFragment()
                showFragment(extensionFragment)
            }
        }
        return true
    }

    fun launchActivityIntent(intent: Intent) {
        // No launch options are passed; the result arrives in ResultCallback.
        resultLauncher.launch(intent, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any mBinding lookup below, because it inflates the layout and creates
        // the binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Six output folders are created first and then each is scanned with this context, in the
        // same order.
        val wordPdfDir = StoragePaths.wordToPdfDir
        ViewUtils.createFolder(wordPdfDir)
        val imgPdfDir = StoragePaths.imageToPdfDir
        ViewUtils.createFolder(imgPdfDir)
        val pdfToImg = StoragePaths.pdfToImageDir
        ViewUtils.createFolder(pdfToImg)
        val txtPdfDir = StoragePaths.textToPdfDir
        ViewUtils.createFolder(txtPdfDir)
        val reorderPageDir = StoragePaths.reorderPageDir
        ViewUtils.createFolder(reorderPageDir)
        val screenshotsDir = StoragePaths.screenshotsDir
        ViewUtils.createFolder(screenshotsDir)
        ViewUtils.scanFolder(this, wordPdfDir)
        ViewUtils.scanFolder(this, imgPdfDir)
        ViewUtils.scanFolder(this, pdfToImg)
        ViewUtils.scanFolder(this, txtPdfDir)
        ViewUtils.scanFolder(this, reorderPageDir)
        ViewUtils.scanFolder(this, screenshotsDir)

        // Width and height pairs go to the inherited resizeView: 361 by 85 for the banner, 64 by
        // 64 for each icon.
        resizeView(mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgBannerToolbar), 361, 85)
        resizeView(mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgRemoveAds), 64, 64)
        resizeView(mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSearch), 64, 64)
        resizeView(mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSort), 64, 64)

        // After this, taps on the bottom bar go to onNavigationItemSelected.
        mBinding.bottomNavigationView.setOnNavigationItemSelectedListener(this)
        ViewUtils.setTouchListener(mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSearch), this)
        ViewUtils.setTouchListener(mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgRemoveAds), this)
        ViewUtils.setTouchListener(mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSort), this)
        // Hidden at start to match the home tab, which also hides it.
        mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSort).visibility = View.GONE
        // Both dialogs are built once and reused by onBackPressed, onTouch and onMessageEvent,
        // then dismissed in onDestroy.
        exitDialog = ExitDialog(this, DestroyAdsTask(this))
        removeAdsDialog = RemoveAdsDialog(this)
        removeAdsDialog?.listener = ActivityCallback(this)
        // With permission the home tab appears at once; otherwise a request is made with code 1010
        // and the home tab waits for onRequestPermissionsResult.
        if (PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showTabFragment(ETypeHome.PDF, "HOME")
        } else {
            PermissionUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1010)
        }

        // Each controller resets its state, fetches the remote config with the defaults below
        // and starts its timeout timer.
        val updateController = UpdateController(this)
        updateController.completed = false
        updateController.timedOut = false
        Logger.log("CheckUpdateController", "starting requestFirebaseCheckUpdate()")
        val updateConfigManager = updateController.remoteConfigManager
        // All three controllers receive the same four defaults: 30000,
        // AppOpenAdsUtils.TIMER_OPEN_AD, 1 and an empty string.
        val updateDefaults = HashMap<String, Any>()
        updateDefaults["PDF_TIMER_SHOW_FULL"] = 30000
        updateDefaults["PDF_TIMER_OPEN_AD"] = AppOpenAdsUtils.TIMER_OPEN_AD
        updateDefaults["PDF_REQUEST_CHECK_UPDATE_APP"] = 1
        updateDefaults["PDF_REQUEST_NAVIGATE_AD"] = ""
        val updateConfig = updateConfigManager.initRemoteConfig(false, updateDefaults)
        val updateTask = updateConfig.fetch(FETCH_CACHE_EXPIRATION)
        // The !! throws if the controller holds no activity. Passing an activity to
        // addOnCompleteListener scopes the callback to that activity's lifecycle.
        val updateActivity = updateController.activity!!
        updateTask.addOnCompleteListener(updateActivity, UpdateCheckListener(updateController, updateConfig))
        // The timeout timer starts after the completion listener is attached, and both receive the
        // same controller.
        updateController.timeoutTimer.start(UpdateTimeout(updateController))

        val controllerLimit = LimitExtensionController(this)
        controllerLimit.completed = false
        controllerLimit.timedOut = false
        Logger.log("CheckLimitExtensionController", "starting requestFirebaseCheckUpdate()")
        val limitConfigManager = controllerLimit.remoteConfigManager
        val limitDefaults = HashMap<String, Any>()
        limitDefaults["PDF_TIMER_SHOW_FULL"] = 30000
        limitDefaults["PDF_TIMER_OPEN_AD"] = AppOpenAdsUtils.TIMER_OPEN_AD
        limitDefaults["PDF_REQUEST_CHECK_UPDATE_APP"] = 1
        limitDefaults["PDF_REQUEST_NAVIGATE_AD"] = ""
        val limitConfig = limitConfigManager.initRemoteConfig(false, limitDefaults)
        val limitTask = limitConfig.fetch(FETCH_CACHE_EXPIRATION)
        val limitActivity = controllerLimit.activity!!
        limitTask.addOnCompleteListener(limitActivity, LimitExtensionListener(controllerLimit, limitConfig))
        controllerLimit.timeoutTimer.start(LimitExtensionTimeout(controllerLimit))

        val controllerLimitNotification = LimitNotificationController(this)
        controllerLimitNotification.completed = false
        controllerLimitNotification.timedOut = false
        Logger.log("CheckLimitNotification", "starting requestFirebaseCheckUpdate()")
        val notificationConfigManager = controllerLimitNotification.remoteConfigManager
        val notificationDefaults = HashMap<String, Any>()
        notificationDefaults["PDF_TIMER_SHOW_FULL"] = 30000
        notificationDefaults["PDF_TIMER_OPEN_AD"] = AppOpenAdsUtils.TIMER_OPEN_AD
        notificationDefaults["PDF_REQUEST_CHECK_UPDATE_APP"] = 1
        notificationDefaults["PDF_REQUEST_NAVIGATE_AD"] = ""
        val notificationConfig = notificationConfigManager.initRemoteConfig(false, notificationDefaults)
        val notificationTask = notificationConfig.fetch(FETCH_CACHE_EXPIRATION)
        val notificationActivity = controllerLimitNotification.activity!!
        notificationTask.addOnCompleteListener(
            notificationActivity,
            LimitNotificationListener(controllerLimitNotification, notificationConfig)
        )
        controllerLimitNotification.timeoutTimer.start(LimitNotificationTimeout(controllerLimitNotification))
    }

    /**
     * Builds a new HomeFragment on every call, with typeHome stored under typeArgKey, but adds it
     * only when no fragment carries that tag. For example, tapping Home while HOME is showing
     * builds a fragment and throws it away.
     */
    fun showTabFragment(typeHome: ETypeHome, tag: String?) {
        val homeFragment = HomeFragment()
        val bundle = Bundle()
        bundle.putSerializable(homeFragment.typeArgKey, typeHome)
        homeFragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // Runs popAllBackStack before the add. The add pushes exactly one back-stack entry
            // under the tag, which is the count of 1 that onBackPressed reads as the root tab.
            popAllBackStack(fragmentManager)
            val ftr = fragmentManager.beginTransaction()
            ftr.add(R.id.flRoot, homeFragment, tag)
            ftr.addToBackStack(tag)
            ftr.commit()
        }
    }

    override fun onBackPressed() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        Log.e(logTag, "onBackPressed: $backStackEntryCount")
        // A count of exactly 1 means only the root tab is left, so back opens the exit dialog
        // instead of popping it and leaving the container empty. With no entry at all (no tab was
        // added) back leaves the screen as usual; any higher count goes to popBackStack.
        if (backStackEntryCount == 1) {
            // If exitDialog is null, back at the root tab does nothing.
            exitDialog?.let { dialog ->
                val activity = dialog.mActivity
                // Showing a dialog on a finishing activity is skipped, so back during teardown
                // shows nothing.
                if (activity != null && !activity.isFinishing) {
                    // With the REMOVE_ADS flag set (default false), the ad layout is swapped for
                    // the no-ads layout; otherwise an ad is loaded into the dialog's adView before
                    // it is shown.
                    if (ViewUtils.getBoolean("REMOVE_ADS", false)) {
                        dialog.binding.layoutAds.visibility = View.GONE
                        dialog.binding.layoutNoAds.visibility = View.VISIBLE
                    } else {
                        AdsManager.getInstance().loadAd(dialog.adView)
                    }
                    dialog.show()
                }
            }
        } else if (backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            val fragmentManager = supportFragmentManager
            // Pops only the top entry, for example a SearchFragment added from the toolbar, so the
            // tab below it shows again.
            fragmentManager.popBackStack()
        }
    }

    override fun onDestroy() {
        // Open dialogs are dismissed before the activity goes away, so their windows do not
        // outlive it.
        exitDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        removeAdsDialog?.let { if (it.isShowing) it.dismiss() }
        // If no billing instance exists, one is created first, so the steps below always have an
        // instance to end and clear.
        if (BillingIapService.instance == null) {
            BillingIapService.instance = BillingIapService()
        }
        val billingService = BillingIapService.instance as BillingIapService
        Logger.log("BillingIapService1", "closeConnection")
        billingService.billingClient?.endConnection()
        if (billingService.billingListener != null) {
            billingService.billingListener = null
        }
        if (billingService.purchaseListener != null) {
            billingService.purchaseListener = null
        }
        if (billingService.queryListener != null) {
            billingService.queryListener = null
        }
        // Clearing the singleton means the next access has to build a fresh service.
        BillingIapService.instance = null
        super.onDestroy()
    }

    /**
     * Runs on the main thread, so it may touch views. Events arrive only between onStart and
     * onStop, and every message code except REMOVE_ADS is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.messageCode) {
            MessageEvent.REMOVE_ADS -> {
                // The dialog is dismissed only while the activity is not finishing, but the
                // remove-ads icon is hidden in every case.
                if (isFinishing.not()) {
                    removeAdsDialog?.let { if (it.isShowing) it.dismiss() }
                }
                hideView(mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgRemoveAds))
            }
        }
    }

    @RequiresApi
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Stored so that onResume can replay this call later with the same code.
        permissionRequestCode = requestCode
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The handler ignores requestCode and grantResults and asks PermissionUtils for the
        // current state, so onResume's empty arrays work the same.
        if (PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showTabFragment(ETypeHome.PDF, "HOME")
        } else if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE").not()) {
            PermissionUtils.showPermissionDialog(this, PermissionDeniedListener(
                this,
                this
            ), PermissionRationaleListener(this), false)
        } else {
            // When a rationale may still be shown, the request is made again with the same code,
            // 1010.
            PermissionUtils.requestPermissionAgain(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1010, true)
        }
    }

    @RequiresApi
    override fun onResume() {
        super.onResume()
        // Replays the permission handling after a return to the screen, with the last stored
        // request code.
        if (waitingForPermission) {
            onRequestPermissionsResult(permissionRequestCode, arrayOf(), IntArray(0))
        }
        // Checked on every resume, so the remove-ads icon stays hidden once isAdsRemoved is true.
        if (isAdsRemoved) {
            mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgRemoveAds).visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart pairs with unregistration in onStop, so the activity is never
        // registered twice; EventBus throws if a subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called for the search, remove-ads and sort icons wired in onCreate; other ids and a null
     * view match no branch.
     */
    override fun onTouch(v: View?, event: MotionEvent?) {
        when (v?.id) {
            R.id.imgSearch -> {
                val searchFragment = SearchFragment()
                val fragmentManager = supportFragmentManager
                val ftr = fragmentManager.beginTransaction()
                val tag = searchFragment::class.simpleName
                // SearchFragment goes into flRootFull with its class name as tag and its own
                // back-stack entry, which raises the count above 1, so back pops it. Each touch
                // adds a new one.
                ftr.add(R.id.flRootFull, searchFragment, tag)
                ftr.addToBackStack(tag)
                ftr.commit()
            }
            R.id.imgRemoveAds -> {
                removeAdsDialog?.show()
            }
            R.id.imgSort -> {
                // A new popup and layout are built on each touch; the checkboxes are then set from
                // sortMode so exactly one box matches the current mode.
                val popupWindow = PopupWindow(this)
                val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = layoutInflater.inflate(R.layout.layout_menu_sort, null)
                val btnSortTime = popupView.findViewById<LinearLayout>(R.id.btn_checkbox_sort_time)
                val btnSortTimeAdd = popupView.findViewById<LinearLayout>(R.id.btn_checkbox_sort_time_add)
                val btnSortName = popupView.findViewById<LinearLayout>(R.id.btn_checkbox_sort_name)
                val mCheckboxSortByName = popupView.findViewById<CheckBox>(R.id.checkbox_sort_name)
                val mCheckboxSortByTime = popupView.findViewById<CheckBox>(R.id.checkbox_sort_time)
                val mCheckboxSortByTimeAdd = popupView.findViewById<CheckBox>(R.id.checkbox_sort_time_add)
                when(sortMode){
                    SortMode.TIME -> {
                        mCheckboxSortByName.isChecked = false
                        mCheckboxSortByTime.isChecked = true
                        mCheckboxSortByTimeAdd.isChecked = false
                    }
                    SortMode.NAME -> {
                        mCheckboxSortByName.isChecked = true
                        mCheckboxSortByTime.isChecked = false
                        mCheckboxSortByTimeAdd.isChecked = false
                    }
                    SortMode.TIME_ADD -> {
                        mCheckboxSortByName.isChecked = false
                        mCheckboxSortByTime.isChecked = false
                        mCheckboxSortByTimeAdd.isChecked = true
                    }
                    else -> {
                    }
                }

                // Each row gets its own listener holding all three checkboxes and the popup,
                // wrapped in a SortTouchHandler and a TouchListenerWrapper, and attached as that
                // row's touch listener.
                val nameListener = SortByNameListener(
                    this,
                    mCheckboxSortByName,
                    mCheckboxSortByTime,
                    mCheckboxSortByTimeAdd,
                    popupWindow
                )

                val safeListenerName = TouchListenerWrapper(
                    SortTouchHandler(
                        btnSortName,
                        nameListener
                    )
                )

                btnSortName.setOnTouchListener(safeListenerName)

                val timeListener = SortByTimeListener(
                    this,
                    mCheckboxSortByName,
                    mCheckboxSortByTime,
                    mCheckboxSortByTimeAdd,
                    popupWindow
                )

                val safeListenerTime = TouchListenerWrapper(
                    SortTouchHandler(
                        btnSortTime,
                        timeListener
                    )
                )

                btnSortTime.setOnTouchListener(safeListenerTime)

                val timeAddListener = SortByTimeAddListener(
                    this,
                    mCheckboxSortByName,
                    mCheckboxSortByTime,
                    mCheckboxSortByTimeAdd,
                    popupWindow
                )

                val safeListenerTimeAdd = TouchListenerWrapper(
                    SortTouchHandler(
                        btnSortTimeAdd,
                        timeAddListener
                    )
                )

                btnSortTimeAdd.setOnTouchListener(safeListenerTimeAdd)
                // Focusable, so the popup takes input focus while it is shown.
                popupWindow.isFocusable = true
                // WRAP_CONTENT, so the popup fits its content.
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.contentView = popupView
                // A transparent background means only the inflated layout's own drawing is
                // visible.
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Anchored below the search icon rather than the sort icon, offset 40 pixels left
                // and 30 pixels down.
                popupWindow.showAsDropDown(mBinding.layoutToolbar.findViewById<ImageView>(R.id.imgSearch), -40, 30)
            }
        }
    }
}
