/*
 * Serializable record of one image file: name, paths, modified time, type and size.
 */
package com.melvarel.pdfviewer.pdfreader.models

import java.io.Serializable

data class ItemViewImageInfo(
    val name:String,
    val pathFolder:String,
    val pathFile:String,
    val lastModified:Long,
    val type:String,
    val size:Long
): Serializable
