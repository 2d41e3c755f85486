package ph.com.talribex.gomo.ui.verify_email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.data.PreferenceDomainManager
import datetime.navigateSafelyToDirections
import app.di.UserSession
import app.feedback.ToastManager
import javax.inject.Inject
import livedata.observeEvent
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment

@AndroidEntryPoint
class NotMyEmailFragment : HiltBaseFragment() {

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    private val updateEmailViewModel by viewModels<UpdateEmailViewModel>()

    /**
     * Compose state, so setting it recomposes the screen and also gates back navigation.
     */
    private val hasUpdateEmail = mutableStateOf(false)

    // Back navigation is blocked once the email has been updated
    override fun onBackPressed(): Boolean {
        if (!hasUpdateEmail.value) {
            findNavController().navigateUp()
        }
        // Always consumes the press, so once the email is updated system back does nothing.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        enableBackPressed()
        // Returns null when the fragment has no context, so no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        NotMyEmailScreen(
                            updateEmailViewModel,
                            hasUpdateEmail.value,
                            updateEmailViewModel.isLoading.observeAsState().value == true,
                            { email ->
                                updateEmailViewModel.updateNotificationInfo(email)
                            },
                            {
                                navigateSafelyToDirections(
                                    findNavController(),
                                    NotMyEmailFragmentDirections.actionGlobalSendEmailLinkFragment()
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvent(updateEmailViewModel.updateUserEmailResult, viewLifecycleOwner) {
            if (it is UpdateUserEmailResult.Successful) {
                // A null user compares unequal to false, so only a known unverified user proceeds.
                if (UserSession.user?.verified == false) {
                    // Set before resending so the screen switches and back is blocked even if the
                    // resend fails.
                    hasUpdateEmail.value = true
                    updateEmailViewModel.resendEmailLink()
                }
            } else if (it is UpdateUserEmailResult.Failed) {
                // Result types other than Successful and Failed are ignored here.
                ToastManager.showToast("Update email failed. Please try again later.")
            }
        }
    }
}
