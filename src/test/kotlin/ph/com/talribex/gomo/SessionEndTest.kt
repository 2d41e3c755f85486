/*
 * Both tests create an account on the backend stub, store its session and call expireTokens before
 * launch, so the app's first authenticated call gets the expired answer. The first test also
 * stores a refresh token from a fresh login, so the app can renew its tokens and reach home. The
 * second stores none, so the session ends on welcome.
 */
package ph.com.talribex.gomo

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil

/**
 * A stored session whose access token has expired (the stand-in answers AUTH 3) is refreshed
 * silently and the user lands on home; one that can't be refreshed ends on welcome with the stored user cleared.
 */
@RunWith(RobolectricTestRunner::class)
class SessionEndTest {

    @Test
    fun expiredAccessTokenIsRefreshedSilently() {
        // Set inside prepare so the body can check afterwards that the stored api token changed.
        var expired = ""
        // The second register call on device-1 is a login, and it returns the refresh token that
        // storeSession stores.
        AppHost(prepare = {
            val account = complete(StubAccount(it.backend).activate(), it)
            val login = account.post("/api/v3/user/register", """{"login_id":"9170000001","login_secret":"123456","device_id":"device-1"}""")
            expired = login["access_token"].asString
            it.storeSession(expired, account.user, login["refresh_token"].asString)
            it.expireTokens()
        }).use { host ->
            idleUntil { host.destination == R.id.gomoHomeFragment }
            assertEquals(R.id.gomoHomeFragment, host.destination)
            // A stored token that differs from the expired one shows that the refresh replaced it.
            assertNotEquals(expired, runBlocking { host.component.preferenceDomainManagerProvider.get().getApiToken() })
        }
    }

    @Test
    fun sessionThatCantBeRefreshedEndsOnWelcome() {
        AppHost(prepare = {
            val account = complete(StubAccount(it.backend).activate(), it)
            it.storeSession(account.token, account.user)
            it.expireTokens()
        }).use { host ->
            assertEquals(R.id.welcomeFragment, host.destination)
            // A null user id shows that the stored user was cleared.
            assertNull(runBlocking { host.component.preferenceDomainManagerProvider.get().getUserId() })
        }
    }
}
