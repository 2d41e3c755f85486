/*
 * Drives SCRServiceViewModel and then RegisterAccountViewModel over one ScrTestGraph, and polls
 * each view model's state with idleUntil after every call because the work finishes
 * asynchronously. Registration fills the shared UserSession.user and the graph's api token, and
 * createAccount then builds on both. The last subscriber check reuses the first view model.
 * Create-account events go to a recording EventDomainManager and are not sent anywhere.
 */
package ph.com.talribex.gomo.ui.sim.activation

import android.app.Application
import app.di.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel
import ph.com.talribex.gomo.ui.scr.ScrTestGraph
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitUnregisterEventParams

/**
 * Activating a new SIM and creating the account, the view-model steps
 * against the stand-in: the number is not registered yet, register with PIN and profile on the SCR
 * OTP certificate, then account and subscriber creation reload the user with both ids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RegisterAccountFlowTest {
    private val graph = ScrTestGraph(BackendStub.start(0))
    private val events = mutableListOf<String>()
    /**
     * Only sendCreateAccountEvent records anything, and every other event call returns Unit, so
     * the test can assert exactly which event createAccount emitted.
     */
    private val eventDomainManager = object : event.EventDomainManager {
        override suspend fun submitUnregisterEvent(params: SubmitUnregisterEventParams) = Unit
        override suspend fun submitEvent(params: SubmitEventParams) = Unit
        override suspend fun sendCreateAccountEvent(userId: String, event: ph.com.talribex.model.event.CreateAccountEvent) {
            events += event.event_type
        }
        override suspend fun sendPurchaseEvent(event: ph.com.talribex.model.event.PurchaseEvent) = Unit
    }

    /**
     * Returns what consume hands its lambda. It returns null when the event itself is null or when
     * consume does not call the lambda.
     */
    private fun <T> app.datetime.OneTimeEvent<T>?.take(): T? {
        var value: T? = null
        this?.consume { value = it }
        return value
    }

    @After
    fun stop() {
        // UserSession.user is global, so it is cleared here or the next test would start with this
        // test's user.
        UserSession.user = null
        graph.backend.stop()
    }

    @Test
    fun newSimRegistersThenGetsAccountAndSubscriber() {
        val msisdn = "9170000002"
        val scrService = SCRServiceViewModel(graph.scrDomainManager, graph.userDomainManager)
        scrService.checkSimRegistrationStatus(msisdn, "ref-1")
        // Waiting for a non-null msisdnRegistered makes the false asserted below a real answer
        // rather than a state that has not loaded yet.
        idleUntil(20_000) { scrService.checkSimRegistrationStatusState.value?.msisdnRegistered != null }
        assertEquals(false, scrService.checkSimRegistrationStatusState.value?.msisdnRegistered)

        val viewModel = RegisterAccountViewModel(graph.authDomainManager, graph.userDomainManager, eventDomainManager, graph.preferenceDomainManager)
        viewModel.register(
            graph.scrOtpCertificate(msisdn), msisdn, "2580", "Juan", "Dela Cruz", null,
            "Filipino", "Male", 631152000000L, "juan@example.com"
        )
        idleUntil(20_000) { viewModel.registerResult.value != null }
        assertEquals(RegisterAccountViewModel.RegisterResult.RegisterSuccessful, viewModel.registerResult.value.take())
        assertTrue(graph.tokens["api"].orEmpty().isNotEmpty())
        assertEquals("Juan", UserSession.user?.firstName)
        // Register alone creates no account: accountId is expected only after createAccount.
        assertEquals(null, UserSession.user?.accountId)

        viewModel.createAccount(msisdn)
        // && binds tighter than ||, so the wait ends on a recorded event, or once the created flag
        // is set and loading has finished.
        idleUntil(20_000) { events.isNotEmpty() || viewModel.isAccountAndSubscriberCreated.value != null && viewModel.isLoading.value == false }
        assertEquals(true, viewModel.isAccountAndSubscriberCreated.value.take())
        assertNotNull(UserSession.user?.accountId)
        assertNotNull(UserSession.user?.subscriberId)
        // The user is also written to the graph's cache, so the session and the cache hold the
        // same userId.
        assertEquals(UserSession.user?.userId, graph.cachedUser?.userId)
        assertEquals(listOf("create_account_complete"), events)

        // The new subscriber's creation time is after the migration date: a new user, no SCR skip.
        scrService.getSubscriber()
        // getSubscriber loads asynchronously, so isOldUser is checked only after createTime has
        // arrived and judges the new subscriber rather than an empty status.
        idleUntil(20_000) { scrService.userStatusData.value?.createTime != null }
        assertFalse(scrService.isOldUser(1704067200L))
    }
}
