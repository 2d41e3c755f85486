package ph.com.talribex.gomo.ui.sim

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.strapiViewModelOn

/**
 * The welcome screen's four ways in (log in, activate a SIM after its reminder, buy a SIM, explore
 * as a guest), with the CMS configs from the stand-in. WelcomeFragment itself needs the app's
 * Hilt graph (MainActivity, AppComponent), which is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class WelcomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStub.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun eachChoiceLeadsOnItsOwnWay() {
        val strapiViewModel = strapiViewModelOn(backend)
        strapiViewModel.loadConfigs()
        val chosen = mutableListOf<String>()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().setContent {
            GomoTheme {
                WelcomeScreen(
                    strapiViewModel = strapiViewModel,
                    onLogin = { chosen += "login" },
                    onActivateSim = { chosen += "activate" },
                    onGoShop = { chosen += "buy" },
                    onGoGuest = { chosen += "explore" }
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNodeWithText("Log in").performClick()
        compose.onNodeWithText("Activate my SIM").performClick()
        // Activation first shows its reminder; its button goes on.
        compose.onNodeWithText("Activate your SIM").assertExists()
        assertEquals(listOf("login"), chosen)
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Go shop").performClick()
        // The close icon at the top is the screen's first clickable: explore as a guest.
        compose.onAllNodes(hasClickAction())[0].performClick()

        assertEquals(listOf("login", "activate", "buy", "explore"), chosen)
        assertEquals(0, compose.onAllNodesWithText("Activate your SIM").fetchSemanticsNodes().size)
    }
}
