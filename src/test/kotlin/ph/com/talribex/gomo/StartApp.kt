package ph.com.talribex.gomo

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): GomoApplication and MainActivity under Robolectric, the Android host here, with
 * the backend stand-in on localhost. Opens the app link given as -Dgomo.link, lets the app run, prints the text
 * on the screen and saves a screenshot to app/target/start.png. Not a test: it checks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        AppHost(System.getProperty("gomo.link")?.takeIf { it.isNotBlank() }).use { host ->
            host.idle(System.getProperty("gomo.wait", "3000").toLong())
            println("---- screen ----")
            host.texts().filter { it.isNotBlank() }.forEach(::println)
            val shot = File(System.getProperty("gomo.screenshot", "target/start.png"))
            host.screenshot(shot)
            println("---- screenshot: ${shot.absolutePath}")
        }
    }
}
