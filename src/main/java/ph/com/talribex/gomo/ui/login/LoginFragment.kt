package ph.com.talribex.gomo.ui.login

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.navigateSafelyToDeepLink
import common.navigateSafelyToDirections
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.ToastManager
import javax.inject.Inject
import livedata.observeEvent
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.biometric.VerifyBiometricViewModel
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.sim.activation.RegisterAccountViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.data.PreferenceDomainManager
import app.user.UserRepository
import app.di.HiltFragment

@AndroidEntryPoint
class LoginFragment : HiltFragment() {

    @Inject
    lateinit var userDomainManager: UserRepository

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    private val args: LoginFragmentArgs by navArgs()

    companion object {
        // Held in the companion, so it outlives this fragment and is shared by every instance. It
        // is written only after account and subscriber creation succeeds.
        var pin: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null or empty msisdn argument leaves the number already held in the shared view model
        // unchanged.
        args.msisdn?.let {
            if (it.isNotEmpty()) {
                viewModel.updateMobileNumber(args.msisdn ?: "")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returns no view if the fragment is not attached to a context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        LoginScreen(
                            verifyBiometricViewModel = verifyBiometricViewModel,
                            viewModel = viewModel,
                            userViewModel = userViewModel,
                            scrServiceViewModel = scrServiceViewModel,
                            onTapBack = {
                                findNavController().navigateUp()
                            },
                            onTapButton = {
                                viewModel.login()
                            },
                            onTapForgotPin = {
                                findNavController().navigateSafelyToDirections(
                                    LoginFragmentDirections
                                        .actionLoginFragmentToNavMsisdnVerification(
                                            OtpVerificationWay.FORGOT_PIN
                                        )
                                )
                            },
                            onTapLinkEmail = {
                                findNavController().navigateSafelyToDirections(
                                    LoginFragmentDirections.actionGlobalSendEmailLinkFragment()
                                )
                            },
                            onTapActivationKey = { msisdn ->
                                setFragmentResult(
                                    "welcome_to_activation_key",
                                    bundleOf(
                                        "msisdn" to msisdn,
                                    )
                                )
                                findNavController().navigateUp()
                            },
                            onCheckBiometric = {
                                verifyBiometricViewModel.getBiometricAuthentic(this@LoginFragment)
                            },
                            onTapLearnMore = {
                                findNavController().navigateSafelyToDeepLink(
                                    Uri.parse(
                                        "https://app-links.example/account-terminated"
                                    )
                                )
                            },
                            onTapGuestSim = {
                                setFragmentResult("welcome_to_guest_sim_offer_key", bundleOf())
                                findNavController().navigateUp()
                            },
                            onTapGetNewOtp = {
                                viewModel.resetCountdownTime()
                                viewModel.mobileNumber.value.let { mobile ->
                                    if (mobile != null) {
                                        // The countdown was reset just above, so the OTP screen,
                                        // which shares the view model, starts a full countdown.
                                        findNavController().navigateSafelyToDirections(
                                            LoginFragmentDirections
                                                .actionLoginFragmentToLoginVerifyOtpScreen(mobile))
                                    } else {
                                        // With no mobile number there is nothing to send an OTP
                                        // to, so only a generic message is shown.
                                        ToastManager.showToast(R.string.default_message)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        verifyBiometricViewModel.checkBiometricStatus()

        // Bound to the view lifecycle, so it is registered again each time the view is recreated.
        accountViewModel.isAccountAndSubscriberCreated().observeEvent(
            viewLifecycleOwner
        ) { success ->
            if (success) {
                // The PIN is copied from the view model before the status update.
                pin = viewModel.pin.value
                userViewModel.updateStatus()
            } else {
                ToastManager.showToastText(
                    "Log in failed, please try again later"
                )
            }
        }

        // observe fragment result from forgot pin
        setFragmentResultListener("result_from_forgot_pin") { _, _ ->
            findNavController().navigateSafelyToDirections(
                LoginFragmentDirections.actionLoginFragmentToLoginResetPinResultFragment(
                    UpdatePinResult.SUCCESSFUL
                )
            )
        }
    }

    /**
     * Activity-scoped, so this is the same instance other fragments in the host activity use.
     */
    val scrServiceViewModel: SCRServiceViewModel by activityViewModels()
    val userViewModel: UserViewModel by activityViewModels()
    /**
     * Scoped to the nav_login graph, so other destinations in that graph share this instance. The
     * mobile number, PIN and countdown stay set while the user moves between them.
     */
    val viewModel: LoginViewModel by hiltNavGraphViewModels(R.id.nav_login)
    /**
     * Fragment-scoped, so it is cleared when this fragment is destroyed.
     */
    val verifyBiometricViewModel: VerifyBiometricViewModel by viewModels()
    /**
     * Shares the nav_login graph scope with the login view model. It lives as long as that graph
     * stays on the back stack.
     */
    private val accountViewModel: RegisterAccountViewModel by hiltNavGraphViewModels(R.id.nav_login)
}
