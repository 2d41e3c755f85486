package ph.com.talribex.gomo.ui.guest

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.sim.clickNth

/** Explore as a guest (issue 9, job 7) in the running app: welcome's close icon opens the guest menu, whose About opens the About screen. */
@RunWith(RobolectricTestRunner::class)
class GuestExploreTest {
    @Test
    fun guestMenuLeadsToAbout() = AppHost().use { host ->
        host.clickNth(0)
        assertEquals(R.id.guestExploreFragment, host.destination)
        host.click("About GOMO")
        assertEquals(R.id.aboutFragment, host.destination)
    }
}
