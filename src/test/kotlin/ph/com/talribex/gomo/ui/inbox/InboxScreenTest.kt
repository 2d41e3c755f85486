/*
 * Renders InboxScreen by itself in a bare ComponentActivity under GomoTheme. Its InboxViewModel is
 * wired to the app's inbox repository and use cases, which talk over Retrofit, OkHttp and Moshi to
 * a BackendStub on a free port. The test never calls getMessages: the wait for messages relies on
 * the screen starting the fetch itself. UserSession.user is therefore set before setContent.
 * @After clears that shared static and stops the backend, so the next test starts with no user and
 * a fresh server.
 */
package ph.com.talribex.gomo.ui.inbox

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.di.UserSession
import app.inbox.InboxRepositoryImpl
import inbox.InboxApi
import inbox.InboxRepository2
import inbox2.DeleteMessages
import inbox2.FetchMessages
import inbox2.MarkMessagesRead
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.login.User
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.theme.GomoTheme
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Inbox on screen: the welcome message is listed under its title; tapping it hands the
 * message to the screen's caller (InboxFragment opens its detail), and its delete button removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class InboxScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Port 0 lets the system pick a free port, so parallel or repeated runs do not collide.
     */
    private val backend = BackendStub.start(0)
    private val account = StubAccount(backend).activate()

    /**
     * The base URL comes from the running stub, so the API must be built after start.
     */
    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
        .create(InboxApi::class.java)

    /**
     * All three use cases share the account's preferences.
     */
    private val viewModel = InboxViewModel(
        InboxRepositoryImpl(InboxRepository2(FetchMessages(api, account.preferences), MarkMessagesRead(api, account.preferences), DeleteMessages(api, account.preferences)))
    )

    @After
    fun stop() {
        UserSession.user = null
        backend.stop()
    }

    @Test
    fun openAndDeleteTheWelcomeMessage() {
        // The same user id fills two of User's fields, and most other fields are null.
        UserSession.user = User(account.userId, true, null, null, null, null, null, null, null, account.userId, null, "9170000001", false)
        val opened = mutableListOf<Message>()
        // setup() moves the activity to resumed before content is set, so composition runs at
        // once.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            GomoTheme { InboxScreen(viewModel, onItemClickListener = { opened += it }) }
        }
        idleUntil { viewModel.indexMessageResult.value?.messages != null }

        // single() fails unless activation produced exactly one message.
        val welcome = viewModel.indexMessageResult.value!!.messages!!.single()
        assertEquals(welcome.inboxTitle, welcome.inboxDetail)
        // A real touch this time: the screen's callback appends the tapped message to opened.
        compose.onNodeWithText(welcome.inboxTitle!!).performClick()
        assertEquals(listOf(welcome), opened)

        // The delete button sits past the screen's edge until the row is swiped: its click action is run.
        compose.onNodeWithText("Delete").performSemanticsAction(SemanticsActions.OnClick)
        idleUntil { viewModel.deleteMessageResult.value?.success == true }
        // No refetch happens: the view model's own list already lacks the deleted message.
        assertEquals(emptyList<Message>(), viewModel.indexMessageResult.value?.messages)
    }
}
