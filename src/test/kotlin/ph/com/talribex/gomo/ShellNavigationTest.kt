/*
 * One signed-in launch checks the bottom bar. It is visible with its five labels on home,
 * selectNavItem switches to the menu, and logout returns to welcome with the bar hidden and the
 * stored user id gone. idle runs between steps so posted navigation completes before each
 * assertion.
 */
package ph.com.talribex.gomo

import androidx.core.view.isVisible
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil

/** The bottom bar's five tabs on the tab screens only, tab selection, and logout from anywhere back to welcome. */
@RunWith(RobolectricTestRunner::class)
class ShellNavigationTest {

    @Test
    fun bottomBarOnTheTabsAndLogoutBackToWelcome() {
        AppHost(prepare = { val account = complete(StubAccount(it.backend).activate(), it); it.storeSession(account.token, account.user) }).use { host ->
            idleUntil { host.destination == R.id.gomoHomeFragment }
            // The same view instance is checked again after logout, so logout must hide this bar.
            val bar = host.activity.binding.navView
            assertTrue(bar.isVisible)
            // The screen's texts are the failure message, which shows what was actually on screen.
            assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Home", "Shop", "MoCreds", "Account", "Menu")))

            host.activity.selectNavItem(R.id.nav_menu)
            host.idle()
            assertEquals(R.id.menuFragment, host.destination)

            // Logout is called on the activity directly, not through a tap in the menu.
            host.activity.logout()
            host.idle()
            assertEquals(R.id.welcomeFragment, host.destination)
            assertFalse(bar.isVisible)
            // A null user id shows that logout cleared the stored user and not just the screen.
            assertNull(runBlocking { host.component.preferenceDomainManagerProvider.get().getUserId() })
        }
    }
}
