/*
 * Checks the inbox detail screen inside the signed-in app. SignedInHost completes SIM registration
 * by default, which gives the inbox the message the first test opens. Navigation goes through
 * generated directions, taps through semantics actions, and back through the activity's
 * OnBackPressedDispatcher. The second test skips the list: it hands the detail screen a hand-built
 * Message whose body is an HTML page. It then calls the page's WebViewClient through Robolectric's
 * shadow, as a link tap would.
 */
package ph.com.talribex.gomo.ui.inbox

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.findNavController
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.webView
import ph.com.talribex.gomo.ui.home.HomeFragmentDirections
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.priladex.PriladexFragment

/**
 * Inbox detail: from home the inbox lists the stand-in's message that the finished SIM
 * registration sent; opening it shows the message on its detail screen, and back returns to the list.
 */
@RunWith(RobolectricTestRunner::class)
class InboxDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun openAMessage() {
        // The default scrDone is true, which is what puts the registration message in the inbox.
        SignedInHost().use { s ->
            // What the home's inbox shortcut does.
            s.host.activity.findNavController(R.id.nav_host_fragment)
                .navigate(HomeFragmentDirections.actionGomoHomeFragmentToNavInbox())
            s.host.idle()
            val message = "Your SIM registration is complete."
            // The same text appears on the list row now and on the detail screen afterwards, so
            // the lookup must run while only the row exists.
            compose.onNodeWithText(message).performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            assertTrue(s.fragment() is InboxDetailFragment)
            compose.onNodeWithText(message).assertExists()

            // Goes through the dispatcher, so the fragment's back handling runs just as it does
            // for the system back gesture.
            s.host.activity.onBackPressedDispatcher.onBackPressed()
            s.host.idle()
            assertTrue(s.fragment() is InboxFragment)
        }
    }

    @Test
    fun anHtmlMessagesGiftLinkChecksTheGiftAndOpensIt() {
        SignedInHost().use { s ->
            val html = "<html><body><a href=\"https://links.brand.example/activation-gift\">Claim</a></body></html>"
            // Opening the inbox first places the detail above it on the back stack, as when it is
            // opened from the list.
            s.host.activity.findNavController(R.id.nav_host_fragment).navigate(HomeFragmentDirections.actionGomoHomeFragmentToNavInbox())
            s.host.idle()
            s.host.activity.findNavController(R.id.nav_host_fragment).navigate(
                InboxFragmentDirections.ActionInboxFragmentToInboxDetailFragment(Message("m1", "Gift", "Gift", html, 0L)))
            s.host.idle()
            // Finds the WebView the detail screen placed in the activity.
            val web = webView(s.host.activity)
            // What a tap on the page's link does: the new subscriber's gift is eligible, so the gift screen opens.
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
                override fun getUrl() = Uri.parse("https://links.brand.example/activation-gift")
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
            // Polls with Compose settling each round, since the gift screen may take several idle
            // passes to appear.
            idleUntil { compose.waitForIdle(); s.fragment() is PriladexFragment }
            assertTrue(s.fragment() is PriladexFragment)
        }
    }
}
