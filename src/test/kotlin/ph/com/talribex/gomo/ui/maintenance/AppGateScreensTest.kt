/*
 * Each test starts a PickerHost, navigates its navController to one destination, and lets it
 * settle with PickerHost.idle. It then acts through Compose, the back dispatcher or the view tree.
 * Finally it checks the outcome: the started activity's intent, the activity finishing, or a
 * view's text.
 */
package ph.com.talribex.gomo.ui.maintenance

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.di.ActionGlobalAppMaintenanceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.bottom_choose.PickerHost
import ph.com.talribex.gomo.ui.force_update.ForceUpdateFragmentDirections

/**
 * The force-update screen's button opens the app's store page, back on the maintenance
 * screen closes the app, and the Menu tab shows its text; each reached through the app's graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppGateScreensTest {

    /**
     * The empty rule launches no activity; it finds the Compose content that the host's fragments
     * set.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun forceUpdateOpensTheStorePage() {
        val host = PickerHost.start()
        host.navController.navigate(ForceUpdateFragmentDirections.actionGlobalForceUpdateFragment())
        PickerHost.idle()
        // Checking the destination before the click means a failure here points at navigation
        // rather than at the button.
        assertEquals(R.id.forceUpdateFragment, host.navController.currentDestination?.id)

        compose.onNodeWithText("Update").performClick()
        PickerHost.idle()

        // Robolectric's shadow records the intent the click started; nextStartedActivity pops it
        // off that record.
        val opened = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store URI is built from the running package name, so it matches whatever
        // applicationId the test build has.
        assertEquals("market://details?id=${host.requireContext().packageName}", opened.dataString)
    }

    @Test
    fun backOnTheMaintenanceScreenClosesTheApp() {
        val host = PickerHost.start()
        host.navController.navigate(ActionGlobalAppMaintenanceFragment(true))
        PickerHost.idle()
        assertEquals(R.id.appMaintenanceFragment, host.navController.currentDestination?.id)

        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        PickerHost.idle()

        // isFinishing shows that the back handler finished the activity instead of popping the
        // back stack.
        assertTrue(host.requireActivity().isFinishing)
    }

    @Test
    fun menuTabShowsItsText() {
        val host = PickerHost.start()
        host.navController.navigate(R.id.nav_menu)
        PickerHost.idle()

        // The host's primary navigation fragment is the fragment of the current destination, whose
        // view holds the menu text.
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("This is Menu Fragment", view.findViewById<TextView>(R.id.menu_text)?.text.toString())
    }
}
