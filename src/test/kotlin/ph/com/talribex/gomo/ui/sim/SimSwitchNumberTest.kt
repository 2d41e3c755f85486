package ph.com.talribex.gomo.ui.sim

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
 * card, the port-in instructions, then the form to switch, which starts with the port-in OTP.
 */
@RunWith(RobolectricTestRunner::class)
class SimSwitchNumberTest {
    @Test
    fun keepMyNumberLeadsThroughTheInstructionsToThePortInOtp() = AppHost().use { host ->
        host.click("Go shop")
        val nav = host.activity.findNavController(R.id.nav_host_fragment)
        // The guide's two cards (no text): keep my number, buy a SIM.
        host.clickNth(1)
        assertEquals(R.id.portingFlowIntroductionFragment, nav.currentDestination?.id)
        assertTrue(host.texts().toString(), "Get your USC" in host.texts())
        // The last of the five instructions' Continue (the pager's arrows animate, which the test clock
        // doesn't run reliably): its action.
        nav.navigate(PortingFlowIntroductionFragmentDirections.actionPortingFlowIntroductionFragmentToTransferAndBuyFragment())
        host.idle()
        assertEquals(R.id.transferAndBuyFragment, nav.currentDestination?.id)
        host.click("Fill-out a form to switch to Nimbus")
        assertEquals(R.id.inputMsisdnFragment, nav.currentDestination?.id)
    }
}
