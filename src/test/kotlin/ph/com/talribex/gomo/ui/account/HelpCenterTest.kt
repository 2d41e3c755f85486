package ph.com.talribex.gomo.ui.account

import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.complete
import ph.com.talribex.gomo.storeSession
import ph.com.talribex.gomo.ui.StubAccount

/** Account through MainActivity: the account menu's Help Center opens the help page in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterTest {

    @Test
    fun helpCenterOpensTheHelpPageInTheWebView() {
        AppHost(prepare = { val account = complete(StubAccount(it.backend).activate(), it); it.storeSession(account.token, account.user) }).use { host ->
            host.idle(2000)
            // The web view's spinner turns until the page reports it finished, which the host's WebView never does: with the
            // choreographer paused, its frames come with the clock instead of each frame at once asking for the next.
            ShadowChoreographer.setPaused(true)
            host.activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_account)
            host.idle()
            host.click("Help Center")
            assertEquals(R.id.webViewFragment, host.destination)
            assertTrue(host.texts().toString(), host.texts().contains("Help Center"))
            assertEquals("https://www.acme.example/faq?apptype=mobile", shadowOf(webView(host.activity)).lastLoadedUrl)
        }
    }
}
