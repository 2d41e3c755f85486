/*
 * Builds a real BottomNavigationView under Robolectric and drives DestinationChangeListener
 * directly. It feeds the listener bare NavDestinations that differ only in their label.
 */
package app.di

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bottom bar shows on the five tab destinations and hides everywhere else. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DestinationChangeListenerTest {
    /**
     * BottomNavigationView requires a MaterialComponents theme; with the plain application context
     * its construction fails.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar
    )
    private val bar = BottomNavigationView(context)
    private val listener = DestinationChangeListener(bar)
    private val controller = NavController(context)

    /**
     * Each call builds a new destination with the given label; the controller and the null
     * arguments are only what the callback signature needs.
     */
    private fun arrive(label: String?) =
        listener.onDestinationChanged(controller, NavDestination("fragment").apply { this.label = label }, null)

    @Test
    fun tabsShowTheBarOtherScreensHideIt() {
        for (tab in listOf("main_home", "main_cred", "main_account", "main_menu", "main_shop")) {
            // Hiding the bar before each tab makes every tab show it for itself rather than
            // inheriting the previous state.
            arrive("welcome_Fragment")
            assertEquals(View.GONE, bar.visibility)
            arrive(tab)
            assertEquals(tab, View.VISIBLE, bar.visibility)
        }
        // A destination without a label counts as a non-tab and hides the bar.
        arrive(null)
        assertEquals(View.GONE, bar.visibility)
    }
}
