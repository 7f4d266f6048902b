/*
 * Shows an exit confirmation anchored to the bottom of the screen, which also fills a native ad
 * slot unless the REMOVE_ADS preference is set. An id generated at construction keys both the ad
 * load, queued on a background runner, and the matching release when the dialog leaves its window.
 * Both steps check the same preference.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import mediation.nativead.cache.NativeAdManager
import app.databinding.DialogExitAppBinding
import app.pdf.files.CommonUtils
import com.melvarel.pdfviewer.pdfreader.R
import common.utils.ViewUtils.getPrefBoolean
import common.utils.ViewUtils.loadImage
import common.utils.ViewUtils.setActionListener
import ui.action.ActionListener
import core.utils.TaskRunner as TaskExecutor

class ExitDialog(var mActivity: Activity, private val onClickExit: () -> Unit) : Dialog(mActivity, R.style.ThemeDialogExit),
    ActionListener {
    lateinit var binding: DialogExitAppBinding
    private var adKey = ""
    val adView get() = binding.lnAds

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The id must stay fixed for the dialog's life, because onDetachedFromWindow releases the
        // ad under this same key.
        adKey = CommonUtils.generateId()
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        val inflater = LayoutInflater.from(context)
        binding = DialogExitAppBinding.inflate(inflater)
        setContentView(binding.root)

        // The window is set up after setContentView so that it spans the screen width, wraps its
        // content height and sits at the bottom.
        window?.apply {
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        if (!getPrefBoolean("REMOVE_ADS", false)) {
            TaskExecutor.getInstance().execute(LoadAdAction(this, binding.lnAds, adKey))
        }

        setActionListener(findViewById<TextView>(R.id.tv_exit), this)
        setActionListener(findViewById<TextView>(R.id.tv_cancel_exit), this)
        loadImage(mActivity, findViewById<ImageView>(R.id.imgExit), R.drawable.img_exit)
        CommonUtils.resizeView(findViewById<ImageView>(R.id.imgExit), 1000, 600)
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.tv_exit -> {
                // Dismiss runs first, so the dialog is already closing before the exit callback
                // acts.
                dismiss()
                onClickExit()
            }
            R.id.tv_cancel_exit -> {
                dismiss()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // This mirrors the check in init, so a release under adKey only follows a load that was
        // queued under the same key.
        if (!getPrefBoolean("REMOVE_ADS", false)) {
            NativeAdManager.getInstance().release(adKey)
        }
        super.onDetachedFromWindow()
    }
}
