/*
 * Builds a mailto: compose intent with recipients, subject and body, and starts it from the given
 * context. One lazily made instance is shared.
 */
package core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the user's mail app with a new message; throws ActivityNotFoundException where there is
 * none.
 */
class EmailSender private constructor() {

    fun sendEmail(context: Context, to: Array<String>, subject: String, body: String) {
        // ACTION_SENDTO with a bare mailto: Uri lets only mail apps answer. The addresses travel
        // in EXTRA_EMAIL, not in the Uri.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, to)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        // No FLAG_ACTIVITY_NEW_TASK is added, so a non-Activity context makes startActivity throw.
        context.startActivity(intent)
    }

    companion object {
        private val sharedInstance by lazy { EmailSender() }

        @JvmStatic
        fun getInstance() = sharedInstance
    }
}
