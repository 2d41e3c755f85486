/*
 * Exercises InboxViewModel without any screen, using the same wiring to BackendStub as the screen
 * test. Each call is asynchronous, so every step waits with idleUntil on the view model's
 * observable values before asserting. The user in UserSession must be set before getMessages, and
 * each action needs a message taken from a completed fetch. @After resets the static user and
 * stops the server, so tests do not share state.
 */
package ph.com.talribex.gomo.ui.inbox

import android.app.Application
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.login.User
import ph.com.talribex.gomo.ui.StubAccount
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Inbox: the welcome message the stand-in sends on activation is listed with its unread
 * badge, marked read and deleted through InboxViewModel and the app's inbox calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class InboxViewModelTest {
    /**
     * Each test instance gets its own server and newly activated account, so each test starts with
     * only the welcome message.
     */
    private val backend = BackendStub.start(0)
    private val account = StubAccount(backend).activate()

    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
        .create(InboxApi::class.java)

    /**
     * The use cases reach the backend through the same InboxApi and the account's preferences.
     */
    private val viewModel = InboxViewModel(
        InboxRepositoryImpl(
            InboxRepository2(
                FetchMessages(api, account.preferences),
                MarkMessagesRead(api, account.preferences),
                DeleteMessages(api, account.preferences)
            )
        )
    )

    @After
    fun stop() {
        UserSession.user = null
        backend.stop()
    }

    @Test
    fun listMarkReadAndDelete() {
        // Set first: the fetch below is expected to run as this user.
        UserSession.user = User(account.userId, true, null, null, null, null, null, null, null, account.userId, null, "9170000001", false)

        viewModel.getMessages()
        idleUntil { viewModel.indexMessageResult.value?.messages != null }
        val message = viewModel.indexMessageResult.value!!.messages!!.single()
        // The welcome message arrives unread, so the badge count starts at 1.
        assertEquals(1, viewModel.unreadCount.value)

        viewModel.readMessage(message)
        // Marking as read lowers the count only once the call completes, so the test waits for 0.
        idleUntil { viewModel.unreadCount.value == 0 }
        assertEquals(0, viewModel.unreadCount.value)

        viewModel.deleteMessage(message)
        idleUntil { viewModel.deleteMessageResult.value?.success == true }
        // Once deletion succeeds, the local list is empty without another fetch.
        assertEquals(emptyList<Message>(), viewModel.indexMessageResult.value?.messages)

        // The stand-in holds the same inbox: nothing left to fetch.
        viewModel.getMessages()
        // A second fetch finds nothing on the server either, so the result flags the inbox as
        // empty.
        idleUntil { viewModel.indexMessageResult.value?.empty == true }
        assertEquals(true, viewModel.indexMessageResult.value?.empty)
    }

    @Test
    fun sortingAnEmptyInboxKeepsTheEmptyState() {
        UserSession.user = User(account.userId, true, null, null, null, null, null, null, null, account.userId, null, "9170000001", false)
        viewModel.getMessages()
        idleUntil { viewModel.indexMessageResult.value?.messages != null }
        viewModel.deleteMessage(viewModel.indexMessageResult.value!!.messages!!.single())
        idleUntil { viewModel.deleteMessageResult.value?.success == true }
        viewModel.getMessages()
        idleUntil { viewModel.indexMessageResult.value?.empty == true }

        // The check follows immediately with no wait: re-sorting an empty result must leave its
        // empty flag set.
        viewModel.updateSort(InboxSort.UNREAD)
        assertEquals(true, viewModel.indexMessageResult.value?.empty)
    }
}
