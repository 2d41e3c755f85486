package ph.com.talribex.gomo.ui.sim

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R

/**
 * Switching my number while buying a SIM (job 5) in the running app: the SIM order guide's keep-my-number
 * card, the five port-in instructions, then the form to switch, which starts with the port-in OTP.
 */
@RunWith(RobolectricTestRunner::class)
class SimSwitchNumberTest {
    @Test
    fun keepMyNumberLeadsThroughTheInstructionsToThePortInOtp() = AppHost().use { host ->
        host.click("Go shop")
        val nav = host.activity.findNavController(R.id.nav_host_fragment)
        // The guide's two cards (no text): keep my number, buy a SIM.
        clickable(host, 1)
        for (page in 1..4) {
            assertTrue(host.texts().toString(), "$page" in host.texts())
            clickable(host, -1) // the next-page arrow
        }
        host.click("Continue")
        assertEquals(R.id.transferAndBuyFragment, nav.currentDestination?.id)
        host.click("Fill-out a form to switch to Nimbus")
        assertEquals(R.id.inputMsisdnFragment, nav.currentDestination?.id)
    }

    /** Clicks the [index]th clickable node on screen (from the end when negative). */
    private fun clickable(host: AppHost, index: Int) {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { if (n.config.contains(SemanticsActions.OnClick)) nodes += n; n.children.forEach { walk(it) } }
        walk(find(host.activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        nodes[if (index < 0) nodes.size + index else index].config[SemanticsActions.OnClick].action!!.invoke()
        host.idle(800)
    }

    private fun find(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
