/*
 * A Runnable that acts on the row at a fixed position of BrowseFragment's adapter when it runs. A
 * directory becomes the fragment's currentDirectory, its filtered contents replace the adapter's
 * files, and the title shows its path. Any other file is wrapped as a PDF model, given a provider
 * Uri and sent to PdfReaderActivity through MainActivity.
 */
package app.ui.browser

import android.content.Intent
import androidx.core.content.FileProvider
import app.ads.config.UiUtils
import com.melvarel.pdfviewer.pdfreader.MainActivity
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity

/**
 * Opens the browse row at position: a folder is listed in place, a PDF opens in the reader.
 */
class OpenFileTask(private val fragment: BrowseFragment, private val position: Int) : Runnable {
    override fun run() {
        // Nothing happens if the adapter is gone by the time the task runs.
        val adapter = fragment.adapter ?: return
        // The row may be gone when the list changed during the delay.
        val file = adapter.files.getOrNull(position) ?: return
        if (file.isDirectory) {
            fragment.currentDirectory = file
            adapter.files = UiUtils.getFileList(file, fragment.fileFilter)
            adapter.notifyDataSetChanged()
            fragment.binding.folderTitle.text = file.absolutePath
            return
        }
        val uriString = FileProvider.getUriForFile(
            fragment.requireContext(),
            "com.melvarel.pdfviewer.pdfreader.fileprovider",
            file
        ).toString()
        // dateTime is the file's lastModified value, already in milliseconds, unlike MediaStore's
        // seconds.
        val pdfModel = PdfModels(
            filePath = file.path,
            name = file.nameWithoutExtension,
            type = ETypeHome.PDF,
            icon = R.drawable.ic_pdf,
            dateTime = file.lastModified(),
            sizePdf = file.length()
        )
        val intent = Intent(fragment.requireContext(), PdfReaderActivity::class.java).apply {
            putExtra("EXTRA_URI_INTENT", uriString)
            putExtra("FILE", pdfModel)
        }
        (fragment.activity as? MainActivity)?.launchActivityIntent(intent)
    }
}
