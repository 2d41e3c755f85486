package ph.com.talribex.gomo.ui.sim

import androidx.navigation.findNavController
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.idleUntil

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
        host.clickNth(1)
        for (page in 2..5) {
            host.clickNth(-1) // the next-page arrow; the pager scrolls on the animation clock
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); "$page" in host.texts() }
            assertTrue(host.texts().toString(), "$page" in host.texts())
        }
        host.click("Continue")
        assertEquals(R.id.transferAndBuyFragment, nav.currentDestination?.id)
        host.click("Fill-out a form to switch to Nimbus")
        assertEquals(R.id.inputMsisdnFragment, nav.currentDestination?.id)
    }
}
