/*
 * Shows a progress dialog for a conversion that the user cannot close. Callers set the description
 * with setConvertType and then send percentages through updateProgress.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import app.billing2.FullScreenDialog
import com.melvarel.pdfviewer.pdfreader.R

class ConvertDialog(context: Context) : FullScreenDialog(context) {
    init {
        setContentView(R.layout.dialog_convert_pdf)
        // With both cancel flags off, neither Back nor an outside tap closes the dialog, so the
        // caller must dismiss it when the work ends.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(progress: Int) {
        // The views are looked up again on each call, and the value goes to both the bar and the
        // label as given, so 42 sets the bar to 42 and the text to "42%".
        findViewById<ProgressBar>(R.id.pb_percent_convert).progress = progress
        findViewById<TextView>(R.id.tv_percent_convert).text = "$progress%"
    }

    fun setConvertType(typeConvert: String) {
        // Only these five exact strings change the description. Any other value leaves the text
        // the layout already shows.
        when (typeConvert) {
            "TYPE_CONVERT_IMAGE" -> {
                findViewById<TextView>(R.id.tv_convert_detail).text = context.resources.getString(R.string.dialog_convert_image)
            }

            "TYPE_CONVERT_TEXT" -> {
                findViewById<TextView>(R.id.tv_convert_detail).text = context.resources.getString(R.string.dialog_convert_text)
            }

            "TYPE_CONVERT_WORD" -> {
                findViewById<TextView>(R.id.tv_convert_detail).text = context.resources.getString(R.string.dialog_convert_word)
            }

            "TYPE_CONVERT_PDF_TO_IMAGE" -> {
                findViewById<TextView>(R.id.tv_convert_detail).text = context.resources.getString(R.string.dialog_convert_pdf_to_image)
            }

            "TYPE_CONVERT_REORDER_PAGE" -> {
                findViewById<TextView>(R.id.tv_convert_detail).text = context.resources.getString(R.string.dialog_convert_reorder_page)
            }
        }
    }

}
