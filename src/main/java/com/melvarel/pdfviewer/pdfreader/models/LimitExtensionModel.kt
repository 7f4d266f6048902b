/*
 * Per-feature limits read from JSON keys. Every parameter has a default, so Kotlin also emits a
 * no-argument constructor, and keys missing from the JSON stay at 0 or an empty string.
 */
package com.melvarel.pdfviewer.pdfreader.models

import com.google.gson.annotations.SerializedName

class LimitExtensionModel
constructor(
    @SerializedName("word_to_pdf")
    val wordToPDF: Int = 0,

    @SerializedName("pdf_to_image")
    val pdfToImage: Int = 0,

    @SerializedName("image_to_pdf")
    val imageToPDF: Int = 0,

    @SerializedName("text_to_pdf")
    val textToPDF: Int = 0,

    @SerializedName("reorder_page")
    val reorderPage: Int = 0,

    @SerializedName("list_full_limit")
    val fullLimit: String = "",
)
