/*
 * Shows the login two-factor OTP verification screen as Compose content inside a fragment. It
 * passes the msisdn from the navigation arguments and a login view model shared across the login
 * navigation graph to that screen. Both the system back action and the screen's own back callback
 * go through onBackPressed. That method clears the view model's countdown and OTP states before
 * navigating up, so the next visit starts clean.
 */
package ph.com.talribex.gomo.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.data.PreferenceDomainManager
import app.di.HiltBaseFragment

@AndroidEntryPoint
class VerifyLoginOtpFragment : HiltBaseFragment() {

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    private val args: VerifyLoginOtpFragmentArgs by navArgs()

    // Scoped to the back stack entry of the login navigation graph
    private val loginViewModel: LoginViewModel by hiltNavGraphViewModels(R.id.nav_login)

    private val userViewModel: UserViewModel by activityViewModels()

    /**
     * The resets run before navigateUp because the view model is scoped to the login graph and
     * outlives this fragment; skipping them would leave the old countdown and OTP results showing
     * on the next visit.
     */
    override fun onBackPressed(): Boolean {
        loginViewModel.resetCountdownTime()
        loginViewModel.resetCreateOtpUiState()
        loginViewModel.resetVerifyOtpUiState()
        findNavController().navigateUp()
        return super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        enableBackPressed()

        // If the fragment has no context, this returns null and no view is created.
        return context?.let {
            ComposeView(it).apply {
                // This ties disposal of the composition to the lifecycle of the fragment's view,
                // not the fragment itself.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GomoTheme {
                        TwoFAVerifyOtpScreen(
                            msisdn = args.msisdn,
                            loginViewModel = loginViewModel,
                        ){
                            // The qualified call makes the screen's back action run the same
                            // resets and navigation as a system back press.
                            this@VerifyLoginOtpFragment.onBackPressed()
                        }
                    }
                }
            }
        }
    }
}
