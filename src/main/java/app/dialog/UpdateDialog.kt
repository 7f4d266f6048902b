/*
 * Shows an update prompt with an optional HTML body and title, and reports an update tap to an
 * UpdateListener along with urlSwitch. Init reads forceUpdate to hide the later button and block
 * cancelling, and onTouch reads it on each tap to keep a forced dialog open. The extension
 * properties at the end map the generic text panel binding's fields onto the names used here.
 */
package app.dialog

import android.app.Activity
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import app.billing2.FullScreenDialog
import app.databinding.TextPanelBaseBinding as DialogCheckUpdateBinding
import com.melvarel.pdfviewer.pdfreader.R
import common.utils.ViewUtils.getDisplayMetrics
import common.utils.ViewUtils.isEmptyText
import common.utils.ViewUtils.setActionListener
import ui.action.ActionListener

class UpdateDialog(var activity: Activity, var strTitle: String = "", var strContent: String = "", var forceUpdate: Boolean = false, var urlSwitch: String="") : FullScreenDialog(activity), ActionListener {
    lateinit var mBinding: DialogCheckUpdateBinding

    /**
     * If this is left null, an update tap still dismisses a non-forced dialog but reports nothing.
     */
    var listener: UpdateListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        mBinding = DialogCheckUpdateBinding.inflate(inflater)
        setContentView(mBinding.root)

        // The body may grow to half the screen height, so a screen 1920 px tall gives a 960 px
        // cap.
        mBinding.tvContent.maxHeight = (getDisplayMetrics().heightPixels / 2)

        setActionListener(mBinding.tvUpdate, this)
        setActionListener(mBinding.tvLater, this)

        // A forced update can't be postponed or cancelled
        if (forceUpdate) {
            setCancelable(false)
            mBinding.tvLater.visibility = View.GONE
        } else {
            setCancelable(true)
            mBinding.tvLater.visibility = View.VISIBLE
        }

        // API 24 and above pass the legacy mode flag, and older versions use the one-argument
        // form. An empty string keeps the layout's default text.
        if (!isEmptyText(strContent)) {
            mBinding.tvContent.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { Html.fromHtml(strContent, Html.FROM_HTML_MODE_LEGACY) }
            else {
                @Suppress("DEPRECATION")
                Html.fromHtml(strContent)
            }
        }

        if (!isEmptyText(strTitle)) mBinding.tvTitle.text = strTitle
    }

    abstract class UpdateListener {
        abstract fun onUpdateClick(url: String)
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view!!.id) {
            R.id.tv_update -> {
                // A forced dialog stays on screen, and the listener is called in both cases.
                // Setting forceUpdate after construction changes this tap behaviour but not the
                // later button's visibility or the cancel setting.
                if (!forceUpdate) {
                    dismiss()
                }
                listener?.onUpdateClick(urlSwitch)
            }
            R.id.tv_later -> {
                dismiss()
            }
        }
    }
}

private val DialogCheckUpdateBinding.tvTitle get() = titleText
private val DialogCheckUpdateBinding.tvContent get() = subtitleText
private val DialogCheckUpdateBinding.tvUpdate get() = firstButtonText
private val DialogCheckUpdateBinding.tvLater get() = secondButtonText
