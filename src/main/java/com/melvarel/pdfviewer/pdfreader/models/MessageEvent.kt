/*
 * Open event carrying a code plus optional long and string payloads; the companion constants name
 * the codes.
 */
package com.melvarel.pdfviewer.pdfreader.models

open class MessageEvent (
    var messageCode: Int = 0,
    var longVal: Long = 0,
    var stringVal: String = "",
    ) {
    companion object {
        const val BACK_FROM_SEARCH: Int = 1
        const val REMOVE_ADS: Int = 2
        const val BACK_FROM_VIEW: Int = 3
    }
}
