/*
 * Checks logout against a live BackendStub. signUp sets UserSession.user and the stack's tokens,
 * AccountViewModel.logout ends the session so that the old token gets 401, and clearPreferences
 * then empties the user, the cached user and the tokens.
 */
package ph.com.talribex.gomo.ui.account

import android.app.Application
import app.di.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.idleUntil

/** Log out: AccountViewModel ends the session on the stand-in, then the menu's clear step wipes the stored user and tokens. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LogoutTest {
    private val stack = AccountStack(BackendStub.start(0))

    @After
    fun stop() {
        // UserSession.user is shared state, so it is reset after each test.
        UserSession.user = null
        stack.backend.stop()
    }

    @Test
    fun logoutEndsTheSessionAndClearsStoredData() {
        UserSession.user = stack.signUp("9170000004", "111111")
        val token = stack.tokens["api"]
        assertEquals(200, stack.userCallStatus())

        AccountViewModel(stack.auth, stack.preferenceDomainManager).logout()
        // Logout completes asynchronously, so the test idles until the old token, kept from
        // before, is refused.
        idleUntil { stack.userCallStatus(token) == 401 }
        assertEquals(401, stack.userCallStatus(token))

        runBlocking { UserSession.clearPreferences(stack.preferenceDomainManager) }
        assertNull(UserSession.user)
        assertNull(stack.cachedUser)
        assertTrue(stack.tokens.isEmpty())
    }
}
