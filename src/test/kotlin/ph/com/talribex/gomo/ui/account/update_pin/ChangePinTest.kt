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
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.common.errors.user.UpdateSecretError
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.ui.idleUntil

/** Change PIN (account job 3): current PIN checked, new PIN set through update_secret, then only the new one logs in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ChangePinTest {
    private val stack = AccountStack(BackendStub.start(0))
    private val viewModel = EnterPinViewModel(stack.auth, stack.userDomainManager, stack.preferenceDomainManager)

    @After
    fun stop() {
        UserSession.user = null
        stack.backend.stop()
    }

    private fun login(pin: String): EnterPinResult {
        viewModel.resetEnterPinResult()
        viewModel.login("9170000002", pin)
        idleUntil { viewModel.enterPinResult.value?.loading == false && viewModel.enterPinResult.value?.let { it.success != null || it.error != null } == true }
        return viewModel.enterPinResult.value!!
    }

    @Test
    fun currentPinThenNewPinThenLoginWithTheNewOne() {
        UserSession.user = stack.signUp("9170000002", "111111")

        assertEquals(true, login("111111").success)

        viewModel.updateSecret("111111", "222222")
        idleUntil { viewModel.updateSecretResult.value?.let { it.success != null || it.error != null } == true }
        assertEquals(true, viewModel.updateSecretResult.value!!.success)

        assertTrue(login("111111").error is RegisterError.InvalidPassword)
        assertEquals(true, login("222222").success)
    }

    @Test
    fun aWrongCurrentPinOrTheSamePinAgainIsRefusedAndThePinStays() {
        UserSession.user = stack.signUp("9170000002", "111111")

        fun update(current: String, new: String): UpdateSecretError? {
            viewModel.updateSecret(current, new)
            idleUntil { viewModel.updateSecretResult.value?.let { it.success != null || it.error != null } == true }
            return viewModel.updateSecretResult.value!!.error
        }
        assertEquals(UpdateSecretError.OldPasswordIncorrect, update("999999", "222222"))
        assertEquals(UpdateSecretError.SamePassword, update("111111", "111111"))
        assertEquals(true, login("111111").success)
    }
}
