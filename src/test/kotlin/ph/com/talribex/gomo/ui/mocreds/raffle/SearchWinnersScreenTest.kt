/*
 * Drives SearchWinnersScreen with a CMS view model backed by a BackendStub. The pages are loaded
 * before the content is set. The single text field is filled with a ticket number, then its text
 * is replaced with a key that matches nothing. The masked winner name and the prize must appear
 * for the ticket, and the no-results text must appear for the other key.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.strapiViewModelOn

/**
 * Search raffle winners on screen: a ticket number typed into the search bar shows its
 * winner under the prize; a key nobody matches shows the no-results screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SearchWinnersScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStub.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun typedTicketFindsItsWinner() {
        val strapi = strapiViewModelOn(backend)
        // Loading the pages synchronously before composition means the search already has its data
        // when the first query is typed.
        runBlocking { strapi.loadPages() }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            GomoTheme { SearchWinnersScreen(strapi) }
        }

        // hasSetTextAction finds the search bar as the only editable node; onNode fails if more
        // than one node matches.
        compose.onNode(hasSetTextAction()).performTextInput("T000000001")
        compose.onNodeWithText("J*** D.").assertExists()
        compose.onNodeWithText("Smartphone").assertExists()

        // Replacement discards the earlier ticket text, so the query becomes exactly "nobody"
        // rather than the two strings joined together.
        compose.onNode(hasSetTextAction()).performTextReplacement("nobody")
        compose.onNodeWithText("Oops, no search results found").assertExists()
    }
}
