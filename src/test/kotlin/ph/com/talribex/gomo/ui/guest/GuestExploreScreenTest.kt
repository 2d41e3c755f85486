/*
 * Renders guest composables straight into a bare AppCompatActivity with setContent inside
 * GomoTheme, with no fragment, navigation or injection, and queries them through the empty Compose
 * rule. Each test idles the main looper after setContent, so the first composition has run before
 * any node is looked up. The listeners are plain lambdas, which lets the menu test record which
 * one fires.
 */
package ph.com.talribex.gomo.ui.guest

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.offers.domain.OfferItem

/**
 * The guest menu: switching status, 'Mo Creds, Help Center and About each lead their own way.
 * GuestExploreFragment itself needs the app's Hilt graph, which is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GuestExploreScreenTest {
    /**
     * The rule starts no activity itself. It finds the Compose content of the activities the tests
     * build with Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun eachMenuEntryLeadsOnItsOwnWay() {
        val chosen = mutableListOf<String>()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().setContent {
            GomoTheme {
                GuestExploreScreen(
                    onPortingClickListener = { chosen += "porting" },
                    onDACClickListener = { chosen += "dac" },
                    onHelpCenterClickListener = { chosen += "help" },
                    onAboutClickListener = { chosen += "about" }
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The entries are clicked in this order and each listener appends one name. A listener
        // wired to the wrong entry, or one that fires twice, therefore changes the list compared
        // below.
        listOf("Check Switching Status", "'Mo Creds", "Help Center", "About GOMO").forEach {
            compose.onNodeWithText(it).performClick()
        }

        assertEquals(listOf("porting", "dac", "help", "about"), chosen)
    }

    /** The guest voucher screen with no offer: its footer reads just the wording, with no amount. */
    @Test
    fun voucherFooterWithoutAnOfferHasNoAmount() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().setContent {
            GomoTheme {
                ConstraintLayout(Modifier.fillMaxSize()) {
                    // The content is built with the ConstraintLayout's scope as its first argument
                    // and returns a composable, which is called at once. Here the offer is null
                    // and the string argument is empty.
                    GuestVoucherDetailConstraintLayoutContent(this, {}, {}, null, "", {}, {}, {})()
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The footer text must be exactly " to avail", with nothing before the space, so no amount
        // is shown.
        compose.onNodeWithText(" to avail").assertExists()
    }

    /** A voucher whose details are taller than the room left: they scroll between the toolbar and the footer, above the footer. */
    @Test
    fun longVoucherDetailsStayAboveTheFooter() {
        // avail is 536870912, which is 2^29 or half of 1024^3, and the footer below is expected to
        // read 0.5 GB.
        val offer = OfferItem(name = "Coffee voucher", avail = 536870912.0, regularPrice = null, description = null, detail = null, priority = null)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().setContent {
            GomoTheme {
                ConstraintLayout(Modifier.fillMaxSize()) {
                    GuestVoucherDetailConstraintLayoutContent(this, {}, {}, offer, "", {}, {}, {})()
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // hasScrollAction must match exactly one node, the scrolling details. Both bounds are in
        // root coordinates, so they compare directly, and the assertion message prints both on
        // failure.
        val details = compose.onNode(hasScrollAction()).getBoundsInRoot()
        val footer = compose.onNodeWithText("0.5 GB to avail").getBoundsInRoot()
        assertTrue("$details / $footer", details.bottom <= footer.top)
    }
}
