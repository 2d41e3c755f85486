package ph.com.talribex.gomo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.UserSession
import java.net.HttpURLConnection
import java.net.URL
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ph.com.talribex.backendstub.BackendStub

/**
 * The host's part of a run: the backend stand-in on a free localhost port with the app's base-URL setting
 * pointed at it, MainActivity launched (optionally by an app link), the main looper run in real time while
 * the app's background work answers, and what the screen shows read back from views and Compose semantics.
 * [prepare] runs before the launch (stand-in data, the app's stored session).
 */
class AppHost(link: String? = null, prepare: (AppHost) -> Unit = {}) : AutoCloseable {
    val backend: BackendStub = BackendStub.start(0)
    lateinit var activity: MainActivity
    private val controller: ActivityController<MainActivity>

    init {
        System.setProperty("api.base.url", backend.baseUrl())
        UserSession.user = null // process-wide: a new app process holds no signed-in user (the last test's would make calls this stand-in refuses)
        prepare(this)
        // Compose's main-thread dispatcher lives as long as the process: a frame or task it had posted when the
        // last test ended was dropped with that test's looper, and it would wait for it forever. Run them now.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        (ui.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(ui) as Choreographer.FrameCallback)
            .doFrame(System.nanoTime())
        // FileProvider keeps each authority's roots for the process; they name the last test's data directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        idle()
    }

    /** Runs the main looper for [millis] of real time, so that network replies and coroutines land. */
    fun idle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            // The looper's clock moves with real time, so frames and delays come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every text on screen (the activity's window, then dialogs): TextViews and Compose text, in tree order. */
    fun texts(): List<String> = buildList { roots().forEach { collect(it, { add(it.text.toString()) }) { node -> addAll(nodeTexts(node)) } } }

    /** Clicks the first clickable Compose node (or view) whose subtree shows [text]. */
    fun click(text: String) {
        var done = false
        roots().forEach { root ->
            collect(root, { if (!done && it.text.toString() == text && it.performClick()) done = true }) { node ->
                if (!done && node.config.contains(SemanticsActions.OnClick) && subtreeTexts(node).contains(text)) {
                    node.config[SemanticsActions.OnClick].action?.invoke(); done = true
                }
            }
        }
        check(done) { "nothing clickable shows \"$text\": ${texts()}" }
        idle()
    }

    /** Types [text] into the [index]th text field on screen (Compose), as the keyboard would. */
    fun type(index: Int, text: String) {
        val fields = mutableListOf<SemanticsNode>()
        roots().forEach { root -> collect(root, {}) { if (it.config.contains(SemanticsActions.SetText)) fields += it } }
        fields[index].config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        fields[index].config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
    }

    /** Pauses and resumes MainActivity, as leaving the app and coming back does. */
    fun pauseAndResume() {
        controller.pause().resume()
        idle()
    }

    /** Hands [intent] to the running MainActivity (onNewIntent), as an app link or a tapped notification does. */
    fun open(intent: Intent) {
        controller.newIntent(intent)
        idle()
    }

    /** The app's dependency graph (GomoApplication's component), e.g. for its stored preferences. */
    val component: AppComponent get() = (ApplicationProvider.getApplicationContext<GomoApplication>().generatedComponent() as AppComponent)

    /** The destination MainActivity's nav host shows. */
    val destination: Int? get() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** Merges [json] into the stand-in's configuration (its /__test/config hook). */
    fun config(json: String) = testHook("config", json)

    /** Expires every access token the stand-in has issued, so the next call answers AUTH 3. */
    fun expireTokens() = testHook("tokens/expire", "{}")

    private fun testHook(path: String, json: String) = with(URL(backend.baseUrl() + "__test/" + path).openConnection() as HttpURLConnection) {
        requestMethod = "POST"; doOutput = true
        outputStream.use { it.write(json.toByteArray()) }
        check(responseCode == 200) { "$path: $responseCode" }
    }

    /** Draws the window into a PNG at [file]. */
    fun screenshot(file: File) {
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() {
        controller.pause().stop().destroy()
        backend.stop()
    }

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }

    private fun collect(view: View, onText: (TextView) -> Unit, onNode: (SemanticsNode) -> Unit) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode, onNode)
        if (view is TextView) onText(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), onText, onNode)
    }

    private fun walk(node: SemanticsNode, onNode: (SemanticsNode) -> Unit) {
        onNode(node)
        node.children.forEach { walk(it, onNode) }
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun subtreeTexts(node: SemanticsNode): List<String> = nodeTexts(node) + node.children.flatMap { subtreeTexts(it) }
}
