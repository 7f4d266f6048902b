/*
 * A non-cancelable rating prompt with three face icons that set ratingValue and a submit button
 * that routes on that value. Sad (0) and smile (ratingSmile, 1) close the dialog and open a Gmail
 * compose screen addressed to a fixed feedback address. Love (ratingLove, 2) records
 * IS_SUBMIT_RATE and opens the app's own store page. Close only dismisses.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.billing2.FullScreenDialog
import app.pdf.files.CommonUtils
import com.melvarel.pdfviewer.pdfreader.R
import common.utils.ViewUtils
import ui.action.ActionListener

class RateDialog(context: Context) : FullScreenDialog(context), ActionListener {

    /**
     * Starts at ratingLove, so pressing submit without choosing a face takes the store path.
     */
    var ratingValue: Int = 2
    val ratingSmile: Int = 1
    val ratingLove: Int = 2

    init {
        setContentView(R.layout.dialog_rate)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        ViewUtils.setActionListener(findViewById(R.id.imgClose), this)
        ViewUtils.setActionListener(findViewById(R.id.imgSad), this)
        ViewUtils.setActionListener(findViewById(R.id.imgSmile), this)
        ViewUtils.setActionListener(findViewById(R.id.imgLove), this)
        ViewUtils.setActionListener(findViewById(R.id.txtSubmit), this)

        CommonUtils.helper.apply {
            resizeView(findViewById(R.id.imgClose), w = 64, h = 0)
            resizeView(findViewById(R.id.imgSad), w = 179, h = 0)
            resizeView(findViewById(R.id.imgSmile), w = 179, h = 0)
            resizeView(findViewById(R.id.imgLove), w = 179, h = 0)
        }

        // The title resource has a placeholder filled with the app name.
        findViewById<TextView>(R.id.txtTitle).text = context.resources.getString(R.string.text_title_rate, context.resources.getString(R.string.app_name))
    }

    fun resetRatingIcons() {
        findViewById<ImageView>(R.id.imgSad).setImageResource(R.drawable.ic_sad_unselected)
        findViewById<ImageView>(R.id.imgSmile).setImageResource(R.drawable.ic_smile_unselected)
        findViewById<ImageView>(R.id.imgLove).setImageResource(R.drawable.ic_love_unselected)
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.imgClose -> {
                dismiss()
            }
            R.id.imgSad -> {
                ratingValue = 0
                // Each face branch resets all three icons before marking its own, so only the
                // latest choice shows as selected.
                resetRatingIcons()
                findViewById<ImageView>(R.id.imgSad).setImageResource(R.drawable.ic_sad_selected)
            }

            R.id.imgSmile -> {
                ratingValue = ratingSmile
                resetRatingIcons()
                findViewById<ImageView>(R.id.imgSmile).setImageResource(R.drawable.ic_smile_selected)
            }

            R.id.imgLove -> {
                ratingValue = ratingLove
                resetRatingIcons()
                findViewById<ImageView>(R.id.imgLove).setImageResource(R.drawable.ic_love_selected)
            }

            R.id.txtSubmit -> {
                // Only 0, 1 and 2 are handled; any other value set on this public var makes submit
                // do nothing.
                if (ratingValue == 0 || ratingValue == ratingSmile) {
                    dismiss()
                    val toEmail = "feedback@mail.example"
                    val description = context.getString(R.string.email_feedback_body)

                    // The feedback body resource is a format pattern filled with the app name. The
                    // result becomes the email subject, while the body text is left empty.
                    val message = String.format(description, context.getString(R.string.app_name))
                    try {
                        val email = Intent(Intent.ACTION_SEND)
                        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
                        email.putExtra(Intent.EXTRA_SUBJECT, message)
                        email.putExtra(Intent.EXTRA_TEXT, "")
                        email.type = "message/rfc822"
                        // Pinning the Gmail package makes startActivity throw when that app cannot
                        // handle the intent. The catch only logs it, and the dialog is already
                        // dismissed by then.
                        email.setPackage("com.google.android.gm")
                        context.startActivity(email)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else if (ratingValue == ratingLove) {
                    // The flag is written before openStore runs, so it is stored whatever the
                    // store launch does.
                    ViewUtils.putBoolean("IS_SUBMIT_RATE", true)
                    dismiss()
                    ViewUtils.openStore(context, context.packageName)
                }
            }
        }
    }
}
