/*
 * Covers the PIN change two ways: through the screens of a signed-in host, checked by logging in
 * against its backend, and directly on EnterPinViewModel built from an AccountStack, checked
 * through its result values. The stack is lazy, so the UI test, which never touches it, starts no
 * second backend. stop shuts that backend down only if it was created and always clears
 * UserSession. login and update both wait until a result carries a success or an error before
 * returning it.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import android.app.Application
import app.di.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.errors.user.UpdateSecretError
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.openAccountTab
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.account.trustThisDevice
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.idleUntil

/** Change PIN: from the account tab, current PIN → new PIN → result, then only the new PIN logs in; the view model refuses a wrong or same PIN. */
@RunWith(RobolectricTestRunner::class)
class ChangePinTest {
    /**
     * Keeping the Lazy itself lets stop ask isInitialized without starting a backend.
     */
    private val stackOnce = lazy { AccountStack(BackendStub.start(0)) }
    private val stack by stackOnce
    /**
     * Built from the same stack, so it talks to the backend the user signed up on.
     */
    private val viewModel by lazy { EnterPinViewModel(stack.auth, stack.userDomainManager, stack.preferenceDomainManager) }

    @After
    fun stop() {
        UserSession.user = null
        if (stackOnce.isInitialized()) stack.backend.stop()
    }

    private fun login(pin: String): EnterPinResult {
        // Clears the previous result so the wait below cannot return on a stale one.
        viewModel.resetEnterPinResult()
        viewModel.login("9170000002", pin)
        // Waits until loading is false and either a success or an error is present.
        idleUntil { viewModel.enterPinResult.value?.loading == false && viewModel.enterPinResult.value?.let { it.success != null || it.error != null } == true }
        return viewModel.enterPinResult.value!!
    }

    @Test
    @Config(sdk = [35])
    fun updatePinFromTheAccountTabThenTheNewPinLogsIn() = SignedInHost().use { s ->
        s.trustThisDevice()
        s.host.openAccountTab()
        s.host.tap("My Account")
        s.host.tap("Update PIN")
        // The current PIN; the later refusal of 123456 shows it was the PIN before the change.
        s.host.type(0, "123456")
        s.host.idle(2000)
        assertEquals(R.id.updatePinFragment, s.host.destination)
        // New PIN and its confirmation go into fields 0 and 1.
        s.host.type(0, "583920")
        s.host.type(1, "583920")
        s.host.idle(2000)
        assertEquals(R.id.updatePinResultFragment, s.host.destination)

        // A register call with login_id and login_secret serves as a login; code 0 means it was
        // accepted.
        fun login(pin: String) = s.account.post("/api/v3/user/register", """{"login_id":"${s.account.user.msisdn}","login_secret":"$pin","device_id":"device-1"}""")
        assertEquals(0, login("583920")["code"].asInt)
        // A reply with no code field counts as refused too.
        assertTrue(login("123456")["code"]?.asInt != 0)
    }

    @Test
    @Config(sdk = [35], application = Application::class)
    fun aWrongCurrentPinOrTheSamePinAgainIsRefusedAndThePinStays() {
        // Signs up with PIN 111111 and puts the user in the session the view model works with.
        UserSession.user = stack.signUp("9170000002", "111111")

        fun update(current: String, new: String): UpdateSecretError? {
            viewModel.updateSecret(current, new)
            idleUntil { viewModel.updateSecretResult.value?.let { it.success != null || it.error != null } == true }
            return viewModel.updateSecretResult.value!!.error
        }
        // Wrong current PIN first, then the right one with an unchanged new PIN; the login with
        // 111111 shows neither call changed it.
        assertEquals(UpdateSecretError.OldPasswordIncorrect, update("999999", "583920"))
        assertEquals(UpdateSecretError.SamePassword, update("111111", "111111"))
        assertEquals(true, login("111111").success)
    }
}
