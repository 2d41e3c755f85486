package ph.com.talribex.gomo.ui.verify_email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import app.di.UserSession
import dagger.hilt.android.AndroidEntryPoint
import app.data.PreferenceDomainManager
import javax.inject.Inject
import app.di.HiltBaseFragment
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

@AndroidEntryPoint
class UpdateEmailOtpFragment : HiltBaseFragment() {

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager
    private val args: UpdateEmailOtpFragmentArgs by navArgs()
    private val updateEmailOtpViewModel: UpdateEmailOtpViewModel by viewModels()
    private val eventViewModel: EventViewModel by activityViewModels()

    /**
     * Clears the resend countdown and both OTP request states before navigating up. Returning true
     * marks the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        updateEmailOtpViewModel.resetCountdownTime()
        updateEmailOtpViewModel.resetCreateOtpUiState()
        updateEmailOtpViewModel.resetVerifyOtpUiState()
        findNavController().navigateUp()
        return true
    }

    /**
     * Runs in onCreate rather than onCreateView, so the OTP is requested and the countdown started
     * once per fragment instance, not again when only the view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateEmailOtpViewModel.setOtpId(args.challengeId)
        updateEmailOtpViewModel.getOtpCode(args.challengeId)
        updateEmailOtpViewModel.startResendOtpCountdown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        eventViewModel.sendPageViewEvent("otp_validation", "page_location" to "update_email")
        // Returns null if the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                // Ties disposal of the composition to the fragment's view lifecycle.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GomoTheme {
                        UpdateEmailOtpVerifyScreen(
                            UserSession.user?.msisdn.orEmpty(),
                            updateEmailOtpViewModel,
                        ) {
                            // The empty bundle means the result key alone signals success. The
                            // listener must use the same key.
                            setFragmentResult("update_email_otp_result", bundleOf())
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }
    }
}
