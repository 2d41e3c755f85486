package ph.com.talribex.gomo.ui.sim

import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.ui.idleUntil

/** Clicks the [index]th clickable node of the screen: for controls without text. */
fun AppHost.clickNth(index: Int) {
    settle()
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { if (n.config.contains(SemanticsActions.OnClick)) nodes += n; n.children.forEach { walk(it) } }
    walk(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    nodes[index].config[SemanticsActions.OnClick].action!!.invoke()
    idle(800)
}

/** Clicks the node showing [text] in the dialog on top (a dialog has its own window). */
fun AppHost.clickInDialog(text: String) {
    fun texts(n: SemanticsNode): List<String> =
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap { texts(it) }
    fun walk(n: SemanticsNode): SemanticsNode? =
        if (n.config.contains(SemanticsActions.OnClick) && text in texts(n)) n else n.children.firstNotNullOfOrNull { walk(it) }
    fun node() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { composeRoot(it) }
        ?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    idleUntil { settle(); node() != null }
    node()!!.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Runs the main looper's clock on by [millis], so Compose frames and animations advance. */
private fun settle(millis: Long = 250) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

private fun composeRoot(v: View): ViewRootForTest? =
    v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
