/*
 * Hosts the number-entry step of the number verification flows and routes onward to the OTP check,
 * the new-PIN step, login or a guest offer. onCreate picks an OtpViewModel subtype from
 * args.otpVerificationWay, scoped to the nav_msisdn_verification graph, and registers the new-PIN
 * result listener. The Compose screen then calls back into goVerify, onGoEnterPin or the handlers
 * that pop the graph with a result. pinMsisdn and newPin carry the Forgot PIN number and PIN
 * across the trip to the PIN screen and back.
 */
package ph.com.talribex.gomo.ui.otp

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.datetime.navigateSafelyToDeepLink
import app.datetime.navigateSafelyToDirections
import app.di.HiltBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * First screen of the number verification graph: takes the number, creates the OTP for the way
 * and opens VerifyMsisdnOtpFragment. Forgot PIN asks for the new PIN before the OTP.
 */
@AndroidEntryPoint
class InputMsisdnFragment : HiltBaseFragment() {

    /**
     * SCR_FROM_ACTIVATE uses the same view model as these ways but is not listed, so it still
     * shows the number entry.
     */
    companion object {
        /** Ways on the signed-in user's own number: the OTP screen opens at once and creates the OTP. */
        val SKIP_INPUT_MSISDN_TYPES = listOf(
            OtpVerificationWay.SCR_FROM_HOME_LOADING,
            OtpVerificationWay.SCR_FROM_PROFILE
        )
    }

    private val args: InputMsisdnFragmentArgs by navArgs()
    private lateinit var otpViewModel: OtpViewModel
    private var newPin: String? = null
    private var pinMsisdn = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared with VerifyMsisdnOtpFragment through the graph.
        otpViewModel = when (args.otpVerificationWay) {
            OtpVerificationWay.SCR_FROM_PROFILE,
            OtpVerificationWay.SCR_FROM_ACTIVATE,
            OtpVerificationWay.SCR_FROM_HOME_LOADING ->
                hiltNavGraphViewModels<OtpViewModel.SimCardRegistrationViewModel>(R.id.nav_msisdn_verification).value
            OtpVerificationWay.FORGOT_PIN ->
                hiltNavGraphViewModels<OtpViewModel.ForgotPinViewModel>(R.id.nav_msisdn_verification).value
            OtpVerificationWay.PROCESS_SIM_REPLACEMENT ->
                hiltNavGraphViewModels<OtpViewModel.InternalOptViewModel>(R.id.nav_msisdn_verification).value
            else -> hiltNavGraphViewModels<OtpViewModel.PortingViewModel>(R.id.nav_msisdn_verification).value
        }
        // Runs when the new-PIN screen returns a result. The PIN is kept for goVerify, and the OTP
        // is created with a fresh countdown for pinMsisdn, which onGoEnterPin set before
        // navigating away.
        setFragmentResultListener("enter_new_pin_key") { _, bundle ->
            newPin = bundle.getString("enter_new_pin_valuer")
            otpViewModel.resetCountdownTime()
            otpViewModel.createOtp(pinMsisdn)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // This is skipped when savedInstanceState is non-null, so a restored fragment does not
        // jump to verification again.
        if (savedInstanceState == null && SKIP_INPUT_MSISDN_TYPES.contains(args.otpVerificationWay)) {
            goVerify(args.msisdn)
        }
        // If no context is attached, the fragment returns no view.
        return ComposeView(context ?: return null).apply {
            setContent {
                GomoTheme {
                    InputMsisdnScreen(
                        otpViewModel = otpViewModel,
                        enableBack = args.enableBack,
                        otpWay = args.otpVerificationWay,
                        onBackClick = { onBackPressed() },
                        onGoVerifyScreen = { goVerify(it) },
                        requestToLogin = {
                            setFragmentResult("welcome_to_login_key", bundleOf("msisdn" to it))
                            findNavController().popBackStack(R.id.nav_msisdn_verification, true)
                        },
                        onGoEnterPin = {
                            pinMsisdn = it
                            findNavController().navigateSafelyToDirections(
                                InputMsisdnFragmentDirections.actionInputMsisdnFragmentToEnterNewPinFragment()
                            )
                        },
                        goToTerminated = {
                            findNavController().navigateSafelyToDeepLink(
                                Uri.parse("https://links.example/account-terminated")
                            )
                        },
                        initialPhoneNumber = pinMsisdn.ifEmpty { args.msisdn },
                        goToGuestSimOffer = {
                            setFragmentResult("welcome_to_guest_sim_offer_key", bundleOf())
                            findNavController().popBackStack(R.id.nav_msisdn_verification, true)
                        }
                    )
                }
            }
        }
    }

    /**
     * Clears the countdown and the OTP creation state in the graph-scoped model, which outlives
     * this screen, before going up. Returning true marks the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        otpViewModel.resetCountdownTime()
        otpViewModel.resetCreateOtpUiState()
        findNavController().navigateUp()
        return true
    }

    /**
     * Clears the previous creation result before leaving, then passes the way, the number, newPin
     * (null unless a Forgot PIN result arrived) and enableBack.
     */
    private fun goVerify(msisdn: String) {
        otpViewModel.resetCreateOtpUiState()
        findNavController().navigateSafelyToDirections(
            InputMsisdnFragmentDirections.actionInputMsisdnFragmentToVerifyMsisdnOtpFragment(
                args.otpVerificationWay, msisdn, newPin, args.enableBack
            )
        )
    }
}
