package ph.com.talribex.gomo.ui.login

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R

/** Logging in with a terminated number opens the account-terminated sheet through its app link. */
@RunWith(RobolectricTestRunner::class)
class AccountTerminatedTest {
    @Test
    fun terminatedNumberOpensTheTerminatedSheet() = AppHost().use { host ->
        host.click("Log in")
        host.type(0, "9170000091")
        host.type(1, "123456")
        host.click("Log in")
        host.idle(1500)
        assertEquals(host.texts().toString(), R.id.accountTerminatedFragment, host.destination)
    }
}
