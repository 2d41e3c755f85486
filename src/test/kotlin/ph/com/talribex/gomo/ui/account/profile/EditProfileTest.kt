package ph.com.talribex.gomo.ui.account.profile

import android.app.Application
import app.di.UserSession
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.ui.account.AccountStack.Companion.idleUntil
import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender

/** View and edit the profile (account job 2) through UserProfileViewModel: update_info, the e-mail change, then get_user refreshes the session user. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EditProfileTest {
    private val stack = AccountStack(BackendStub.start(0))

    @After
    fun stop() = stack.backend.stop()

    @Test
    fun renameAndChangeEmailThenTheSessionUserIsRefreshed() {
        UserSession.user = stack.signUp("9170000006", "111111")
        val viewModel = UserProfileViewModel(stack.users, stack.auth, stack.preferenceDomainManager)
        viewModel.updateFirstName("Pedro")
        viewModel.updateLastName("Santos")
        viewModel.updateNickName("Pete")
        viewModel.updateNationality("Filipino")
        viewModel.updateGender(Gender.MALE)
        viewModel.updateBirthday(Date(631152000000))
        viewModel.updateEmailAddress("pedro@example.com")

        viewModel.save()
        idleUntil { viewModel.userStatus.value != null }

        val user = UserSession.user!!
        assertEquals(listOf("Pedro", "Santos", "Pete", "Filipino", "Male"), listOf(user.firstName, user.lastName, user.nickName, user.nationality, user.gender))
        assertEquals("pedro@example.com", user.email)
        assertEquals(false, viewModel.isLoading.value)
    }
}
