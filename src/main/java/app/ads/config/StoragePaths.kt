package app.ads.config

import android.os.Environment

/**
 * Every folder path ends in "/", so a file name can be appended directly. The values are computed
 * once, on first use of this object.
 */
object StoragePaths {

    // Supported image extensions
    val imageExtensions = arrayOf(
        ".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif"
    )

    // Screenshot flag key
    const val KEY_IS_SCREENSHOT = "IS_SCREENSHOT"

    // Main storage directory path
    val documentsDir: String = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOCUMENTS
    ).toString() + "/PdfReader/"

    // Folder paths (appended with documentsDir)
    val screenshotsDir = "${documentsDir}Screenshots/"
    val wordToPdfDir = "${documentsDir}ConvertWordToPdf/"
    val imageToPdfDir = "${documentsDir}ConvertImageToPdf/"
    val pdfToImageDir = "${documentsDir}ConvertPdfToImage/"
    val textToPdfDir = "${documentsDir}ConvertTextToPdf/"
    val reorderPageDir = "${documentsDir}ReorderPage/"

    // Hidden folder for temp files
    val tempDir = "$imageToPdfDir.Temp/"
}
