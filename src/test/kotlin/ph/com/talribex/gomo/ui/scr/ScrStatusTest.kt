package ph.com.talribex.gomo.ui.scr

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.openAccountTab
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.idleUntil

/**
 * Checking the SIM registration status: the session's start check (ekyc/get_status) has the
 * scaffold prompt while the registration is not done; inside the skip window the subscriber finishes
 * later and goes home; the profile checks the status each time it opens and shows the deadline until
 * the stand-in has reviewed a filed registration.
 */
@RunWith(RobolectricTestRunner::class)
class ScrStatusTest {
    @Test
    fun promptAtStartThenTheProfileFollowsTheReview() = SignedInHost(scrDone = false, prepare = {
        it.config("""{"migration_date":4102444800,"scr_setup":{"is_skip":true,"termination_date":4102444800}}""")
    }).use { s ->
        idleUntil { "SIM Registration Incomplete" in s.host.texts() }
        s.host.click("Complete my SIM registration")
        s.host.idle(2000)
        s.host.type(0, s.account.post("/api/v3/ossgomo/get_otp_code", """{"receiver_id":"9170000001"}""").getAsJsonObject("result")["otp_code"].asString)
        s.host.idle(3000)
        s.host.click("Finish registration later")
        s.host.idle(2000)
        assertEquals(s.host.texts().toString(), R.id.gomoHomeFragment, s.host.destination)

        s.host.openAccountTab()
        s.host.tap("My Account")
        s.host.tap("User Profile")
        s.host.idle(2000)
        assertTrue(s.host.texts().toString(), "January 01, 2100" in s.host.texts())
        s.completeScr() // filed and reviewed
        s.host.activity.onBackPressedDispatcher.onBackPressed()
        s.host.tap("User Profile")
        s.host.idle(2000)
        assertEquals(R.id.userProfileFragment, s.host.destination)
        assertTrue(s.host.texts().toString(), "user@example.com" in s.host.texts() && "January 01, 2100" !in s.host.texts())
    }
}
