package ph.com.talribex.gomo.ui.guest

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.sim.clickNth

/** Explore as a guest in the running app: welcome's close icon opens the guest menu, whose About opens the About screen. */
@RunWith(RobolectricTestRunner::class)
class GuestExploreTest {
    @Test
    fun guestMenuLeadsToAbout() = AppHost().use { host ->
        host.clickNth(0)
        assertEquals(R.id.guestExploreFragment, host.destination)
        host.click("About GOMO")
        assertEquals(R.id.aboutFragment, host.destination)
    }

    /** 'Mo Creds as a guest: the stand-in's public DAC offers; a voucher opens its detail, whose only way on is log-in. */
    @Test
    fun guestSeesDacOffersAndAVoucherDetail() = AppHost().use { host ->
        host.clickNth(0)
        host.click("'Mo Creds")
        assertEquals(R.id.guestDACFragment, host.destination)
        host.idle(3000)
        host.tap("Lifestyle")
        host.scrollOffersTo(2)
        assertTrue(host.texts().toString(), host.texts().contains("Coffee voucher"))
        host.tap("Coffee voucher")
        assertEquals(R.id.guestVoucherDetailFragment, host.destination)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Kape Co.", "Show the code at the counter.")))
        host.click("Log in to convert")
        assertEquals(R.id.loginFragment, host.destination)
    }

    private fun AppHost.root(): SemanticsNode {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        return root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    /** Scrolls the offers grid to its [index]th item (the grid only composes what is on screen). */
    private fun AppHost.scrollOffersTo(index: Int) {
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf { it.config.contains(SemanticsActions.ScrollToIndex) } ?: n.children.firstNotNullOfOrNull { find(it) }
        find(root())!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        idle()
    }
}
