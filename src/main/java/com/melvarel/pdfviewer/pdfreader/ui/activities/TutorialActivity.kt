/*
 * Shows the first-launch tutorial as horizontal ViewPager2 pages supplied by IntroViewModel, with
 * a page indicator bound to the same pager. When is_first_install_app is already false, it starts
 * SplashActivity and finishes. Next advances a page, and Skip or Start end the tutorial by
 * clearing that flag and returning to the splash. TutorialPageListener receives page changes, and
 * the static helpers show or hide each button.
 */
package com.melvarel.pdfviewer.pdfreader.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.melvarel.pdfviewer.pdfreader.R
import app.ads.ui.TutorialAdapter
import com.melvarel.pdfviewer.pdfreader.base.BaseActivity
import app.databinding.TutorialBaseBinding as ActivityTutorialBinding
import app.ui.callbacks.TutorialPageListener
import app.extension.viewmodel.IntroViewModel
import common.utils.ViewUtils
import core.listener.ActionListener

class TutorialActivity : BaseActivity(), ActionListener {
    /**
     * Created lazily from a provider scoped to this activity, so the first access in onCreate
     * builds or reuses it.
     */
    private val viewModel: IntroViewModel by lazy {
        ViewModelProvider(this).get(
            IntroViewModel::class.java
        )
    }
    lateinit var tutorialAdapter: TutorialAdapter
    lateinit var mBinding: ActivityTutorialBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)

        val isFirstInstall = ViewUtils.getBooleanImmediately("is_first_install_app", true)
        if (!isFirstInstall) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }

        tutorialAdapter = TutorialAdapter(this, viewModel.tutorials)
        mBinding.vpTutorial.adapter = tutorialAdapter
        mBinding.vpTutorial.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The indicator looks up the pager by R.id.vp_tutorial, the same view bound as vpTutorial.
        mBinding.ciTutorial.setViewPager(findViewById<ViewPager2?>(R.id.vp_tutorial))
        mBinding.vpTutorial.registerOnPageChangeCallback(TutorialPageListener(this))

        val spaceView = mBinding.viewSpace
        resizeView(spaceView, 1080, 860)

        val indicator = mBinding.ciTutorial
        resizeView(indicator, 1080, 200)

        ViewUtils.setOnActionListener(mBinding.btnNext, this)
        ViewUtils.setOnActionListener(mBinding.btnSkip, this)
        ViewUtils.setOnActionListener(mBinding.btnStart, this)
    }

    /**
     * The flag is written before the splash starts, so a later launch of this activity redirects
     * at once.
     */
    fun completeTutorial() {
        ViewUtils.putBooleanImmediately("is_first_install_app", false)
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    override fun onAction(view: View?, event: MotionEvent?) {
        when (view?.id) {
            // On the last page Next completes the tutorial: with 3 pages at index 2, 2 + 1 < 3 is
            // false, so completeTutorial runs.
            R.id.btn_next -> if (mBinding.vpTutorial.currentItem + 1 < tutorialAdapter.itemCount) {
                mBinding.vpTutorial.currentItem = mBinding.vpTutorial.currentItem + 1
            } else {
                completeTutorial()
            }

            R.id.btn_skip -> completeTutorial()
            R.id.btn_start -> completeTutorial()
            else -> { }
        }
    }

    companion object {
        /**
         * Each helper toggles one button through BaseActivity's showView and hideView, using the
         * activity passed in.
         */
        @JvmStatic
        fun setNextButtonVisible(
            activity: TutorialActivity,
            isVisible: Boolean
        ) {
            if (isVisible) activity.showView(activity.mBinding.btnNext)
            else activity.hideView(activity.mBinding.btnNext)
        }

        @JvmStatic
        fun setSkipButtonVisible(activity: TutorialActivity, isVisible: Boolean) {
            if (isVisible) activity.showView(activity.mBinding.btnSkip)
            else activity.hideView(activity.mBinding.btnSkip)
        }

        @JvmStatic
        fun setStartButtonVisible(
            activity: TutorialActivity,
            isVisible: Boolean
        ) {
            if (isVisible) activity.showView(activity.mBinding.btnStart)
            else activity.hideView(activity.mBinding.btnStart)
        }
    }
}
