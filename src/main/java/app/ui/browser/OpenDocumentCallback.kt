/*
 * Opens a document once showInterstitial reports its result, and takes the same path whether
 * success is true or false. Success only adds a notifyAdShown call first. The model is then read
 * from HomeFragment's pdfList at the stored position and turned into a FileProvider content URI.
 * PdfReaderActivity receives both the URI string and the model as extras.
 */
package app.ui.browser

import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import app.listener.callback.ResultCallback
import com.melvarel.pdfviewer.pdfreader.MainActivity
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity
import java.io.File

class OpenDocumentCallback(private val homeFragment: HomeFragment, private val position: Int) : ResultCallback {
    override fun onResult(success: Boolean) {
        if (success) {
            homeFragment.notifyAdShown()
        }

        // Retrieve PdfModels from the ViewModel based on the stored position
        val pdfModel = homeFragment.viewModel.pdfList.value!![position]
        Log.e("appdebug", "onViewCreate: ${pdfModel.filePath}")
        val uriString = FileProvider.getUriForFile(
            homeFragment.requireContext(),
            "com.melvarel.pdfviewer.pdfreader.fileprovider",
            File(pdfModel.filePath)
        ).toString()

        // Create an intent to launch the PdfReaderActivity
        val intent = Intent(homeFragment.requireContext(), PdfReaderActivity::class.java).apply {
            putExtra("EXTRA_URI_INTENT", uriString)
            putExtra("FILE", pdfModel)
        }

        // Launch the PdfReaderActivity using the MainActivity
        (homeFragment.activity as? MainActivity)?.launchActivityIntent(intent)
    }
}
