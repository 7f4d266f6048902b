/*
 * Home list categories and conversion actions, stored as the type column of both file entities.
 */
package com.melvarel.pdfviewer.pdfreader.models

enum class ETypeHome {
    PDF,
    HISTORY_FILE,
    FAVORITE,
    SCREENSHOT,
    CHOOSE_FILE_WORD,
    CHOOSE_FILE_TEXT,
    EXTENSION_PDF_TO_IMAGE,
    EXTENSION_WORD_TO_PDF,
    EXTENSION_TEXT_TO_PDF,
    EXTENSION_IMAGE_TO_PDF
}
