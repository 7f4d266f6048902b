/*
 * A non-cancelable remove-ads offer built with data binding. The exit icon only dismisses the
 * dialog, and the offer row notifies the optional listener and then dismisses. If listener is
 * still null when the row is tapped, the tap just closes the dialog.
 */
package app.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.billing2.FullScreenDialog
import app.databinding.RemoveAdsBaseBinding
import com.melvarel.pdfviewer.pdfreader.R
import common.utils.ViewUtils
import ui.action.ActionListener

class RemoveAdsDialog(var activity: Activity) : FullScreenDialog(activity), ActionListener {
    var listener: RemoveAdsListener? = null
    lateinit var binding: RemoveAdsBaseBinding

    init {
        // Inflated without a parent view and then set as the whole content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_remove_ads, null, false)
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.icExit.also {
            ViewUtils.setActionListener(it, this)
        }
        binding.llRemoveAds.also {
            ViewUtils.setActionListener(it, this)
        }
        ViewUtils.loadImage(activity, binding.imgRemoveAds, R.drawable.img_remove_ads)
        scaleView(binding.imgRemoveAds, 842, 481)
        scaleView(binding.icExit, 64, 0)
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.ic_exit -> {
                dismiss()
            }
            R.id.ll_remove_ads -> {
                // The callback runs before dismiss, while the dialog is still showing.
                listener?.onRemoveAds()
                dismiss()
            }
        }
    }

    /**
     * Implementations are written as object : RemoveAdsListener() and must override onRemoveAds.
     */
    abstract class RemoveAdsListener {
        abstract fun onRemoveAds()
    }
}
