package ph.com.talribex.gomo.ui.account.port_in

import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.complete
import ph.com.talribex.gomo.storeSession
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay

/**
 * The port-in tracking link through MainActivity: a subscriber launched with the …/portin-status link lands on the account
 * tab opened for the link, which asks for the number to track (the TRACK_PORT_IN_LINK OTP).
 */
@RunWith(RobolectricTestRunner::class)
class PortInStatusLinkTest {

    @Test
    fun portInStatusLinkAsksForTheNumberToTrack() {
        AppHost("https://www.brand.example/portin-status", prepare = {
            val account = complete(StubAccount(it.backend).activate(), it)
            it.storeSession(account.token, account.user)
        }).use { host ->
            idleUntil { host.destination == R.id.inputMsisdnFragment }
            val nav = host.activity.findNavController(R.id.nav_host_fragment)
            assertEquals(R.id.inputMsisdnFragment, host.destination)
            assertEquals(R.id.accountFragment, nav.previousBackStackEntry?.destination?.id)
            assertEquals(OtpVerificationWay.TRACK_PORT_IN_LINK, nav.currentBackStackEntry?.arguments?.get("otpVerificationWay"))
            assertTrue(host.texts().toString(), host.texts().contains("Track port in input"))
        }
    }
}
