/*
 * Holds the fixed list of four intro tutorial pages, each pairing a drawable with title and
 * content string resources, in the order first, second, third, final.
 */
package app.extension.viewmodel

import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.IntroTutorial
import app.billing2.AppViewModel

class IntroViewModel : AppViewModel() {

    val tutorials: List<IntroTutorial> = arrayListOf(
        IntroTutorial(R.drawable.tutorial_first, R.string.title_fist, R.string.content_fist),
        IntroTutorial(R.drawable.tutorial_second, R.string.title_second, R.string.content_second),
        IntroTutorial(R.drawable.tutorial_third, R.string.title_third, R.string.content_third),
        IntroTutorial(R.drawable.tutorial_final, R.string.title_final, R.string.content_final))
}
