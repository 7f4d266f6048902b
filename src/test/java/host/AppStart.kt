/*
 * A single test: Phone.launch, then a loop that taps whichever tutorial button is showing, then
 * five seconds of run time before the screen text and the PNG path are printed.
 */
package host

import android.view.View
import com.melvarel.pdfviewer.pdfreader.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the app as a phone starts it (its launcher, with the real GlobalApp), the tutorial
 * tapped through as a user would, the splash left to run; then the screen is printed and drawn
 * into a PNG (system property "screen.png", default target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val phone = Phone()
        // files to find on the phone: -Dstart.files=<folder>, copied into its Download folder
        System.getProperty("start.files")?.let { File(it).copyRecursively(File(Phone.phoneStorage, "Download"), true) }
        phone.launch()
        while (true) {
            // findViewById returns null on screens without the button, hence the isShown == true
            // check. btn_start is tried before btn_next, and the loop stops once neither is
            // visible.
            val button = listOf(R.id.btn_start, R.id.btn_next).map { phone.top.findViewById<View>(it) }.firstOrNull { it?.isShown == true }
            phone.tap(button ?: break)
        }
        phone.run(5000)
        println(phone.screen())
        println("png: " + phone.png(File(System.getProperty("screen.png", "target/screen.png"))).absolutePath)
    }
}
