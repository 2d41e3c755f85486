/*
 * Offers the user a biometric login after sign-in and then leads them to the home screen. The
 * Compose screen's enable button asks the view model for the biometric status. The status comes
 * back as an event to dealBiometricStatus, which does one of three things: enables biometrics with
 * the session msisdn and the PIN from the navigation arguments, opens enrollment settings, or
 * shows a toast and goes home. Returning from settings re-runs the status check with
 * isFromActivityResult set.
 */
package ph.com.talribex.gomo.ui.biometric

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.datetime.navigateSafelyToDirections
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.ToastManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.livedata.observeOneTimeEvent
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.data.PreferenceDomainManager
import app.di.UserSession
import app.di.HiltFragment

@AndroidEntryPoint
class LoginBiometricSettingFragment : HiltFragment() {

    private val args: LoginBiometricSettingFragmentArgs by navArgs()
    private val viewModel: EnableBiometricViewModel by viewModels()

    /**
     * Only the settings result callback sets this; the enable click and onDestroyView clear it.
     * While set, a repeated NONE_ENROLLED shows a toast instead of launching settings again, so
     * the user is not sent round in a loop.
     */
    private var isFromActivityResult = false

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    /**
     * Registered as a field initializer, since launchers must be registered before the fragment is
     * started. The callback ignores the result code and simply checks the status again.
     */
    private val register = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        isFromActivityResult = true
        viewModel.checkBiometricStatus()
    }

    private fun dealBiometricStatus(bac: BiometricAuthenticateCase) {
        when (bac) {
            BiometricAuthenticateCase.SUCCESS -> {
                // The account pairs the current session user's msisdn with the PIN passed to this
                // screen as a navigation argument.
                viewModel.enableBiometric(
                    this,
                    Account(UserSession.user?.msisdn ?: "", password = args.pin)
                )
            }
            BiometricAuthenticateCase.NONE_ENROLLED -> {
                if (isFromActivityResult) {
                    ToastManager.showToast(R.string.biometric_error_hw_unavailable)
                } else {
                    // On API 30 and above the enroll intent asks for strong biometrics; older
                    // versions can only open the general security settings.
                    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                            putExtra(
                                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                BiometricManager.Authenticators.BIOMETRIC_STRONG
                            )
                        }
                    } else {
                        Intent(Settings.ACTION_SECURITY_SETTINGS)
                    }
                    // The launch can throw when no activity handles the intent; the catch keeps
                    // this screen open and shows a toast.
                    try {
                        register.launch(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastManager.showToast(R.string.biometric_error_no_biometric_enrolled)
                    }
                }
            }
            // Unlike NONE_ENROLLED, this case does not offer settings; it leaves straight for
            // home.
            BiometricAuthenticateCase.UNAVAILABLE -> {
                ToastManager.showToast(R.string.biometric_error_no_biometric_enrolled)
                goToHome()
            }
            else -> {
            }
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled if the fragment is destroyed first. It saves the
     * msisdn, then pops back to and including loginFragment so Back cannot return to login, then
     * navigates home.
     */
    internal fun goToHome() {
        lifecycleScope.launch {
            preferenceDomainManager.storeMsisdn(UserSession.user?.msisdn ?: "")
            findNavController().popBackStack(
                R.id.loginFragment,
                true,
            )
            findNavController().navigateSafelyToDirections(
                LoginBiometricSettingFragmentDirections.actionGlobalHome()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An unsupported device starts the move home, yet the view below is still built and
        // returned.
        if (!viewModel.isBiometricSupported()) {
            goToHome()
        }
        return context?.let { context ->
            ComposeView(context).apply {
                setContent {
                    GomoTheme {
                        LoginBiometricScreen(
                            onEnableClickListener = {
                                isFromActivityResult = false
                                viewModel.checkBiometricStatus()
                            },
                            onSkipClickListener = {
                                goToHome()
                            },
                            onBackClickListener = {
                                goToHome()
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so a recreated view starts a fresh enable flow.
        isFromActivityResult = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so handling stops with the view; ERROR and FAILED only toast
        // and keep the user here.
        viewModel.biometricStatus.observeOneTimeEvent(viewLifecycleOwner) {
            dealBiometricStatus(it)
        }
        viewModel.enableBiometricResult.observeOneTimeEvent(viewLifecycleOwner) {
            when (it) {
                EnableBiometricResult.SUCCESS -> {
                    goToHome()
                }
                EnableBiometricResult.ERROR -> {
                    ToastManager.showToastText("Enable biometrics error")
                }
                EnableBiometricResult.FAILED -> {
                    ToastManager.showToastText("Enable biometrics failed")
                }
                else -> {
                }
            }
        }
    }
}
