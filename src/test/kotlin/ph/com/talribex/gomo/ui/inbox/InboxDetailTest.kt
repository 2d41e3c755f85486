package ph.com.talribex.gomo.ui.inbox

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
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.HomeFragmentDirections
import ph.com.talribex.gomo.ui.home.SignedInHost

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
        SignedInHost().use { s ->
            // What the home's inbox shortcut does.
            s.host.activity.findNavController(R.id.nav_host_fragment)
                .navigate(HomeFragmentDirections.actionGomoHomeFragmentToNavInbox())
            s.host.idle()
            val message = "Your SIM registration is complete."
            compose.onNodeWithText(message).performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            assertTrue(s.fragment() is InboxDetailFragment)
            compose.onNodeWithText(message).assertExists()

            s.host.activity.onBackPressedDispatcher.onBackPressed()
            s.host.idle()
            assertTrue(s.fragment() is InboxFragment)
        }
    }
}
