/*
 * Holds one intro page's image, title and content as Int values.
 */
package com.melvarel.pdfviewer.pdfreader.models

class IntroTutorial(var image:Int, var title:Int, var content:Int) {

}
