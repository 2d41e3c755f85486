package ph.com.talribex.gomo.ui.sim

import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.account.submitPortInApplication
import ph.com.talribex.gomo.ui.account.tap

/**
 * Switching my number while buying a SIM in the running app: the SIM order guide's keep-my-number
 * card, the port-in instructions, then the form to switch: the port-in OTP, the application form, its review, and
 * the confirmation once the stand-in takes the application.
 */
@RunWith(RobolectricTestRunner::class)
class SimSwitchNumberTest {
    private val number = "9981234567"

    @Test
    fun keepMyNumberLeadsThroughTheInstructionsAndTheFormToTheConfirmation() = AppHost().use { host ->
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

        // The number and its SMS code, then the application form and its review: Submit reaches the confirmation.
        host.type(0, number)
        host.tap("Next")
        host.type(0, StubAccount(host.backend).post("/api/v3/ossgomo/get_otp_code", """{"receiver_id":"$number"}""").getAsJsonObject("result")["otp_code"].asString)
        host.idle(2000)
        assertEquals(host.texts().toString(), R.id.fillApplicationFragment, nav.currentDestination?.id)
        host.submitPortInApplication()
        assertEquals(host.texts().toString(), R.id.fillApplicationConfirmFragment, nav.currentDestination?.id)
    }
}
