/*
 * Runs the OTP check for a phone number inside the nav_msisdn_verification graph. It picks an
 * OtpViewModel subtype from the verification way passed in the navigation arguments, and that view
 * model is shared across the graph. onCreate fixes the way and the view model, and for ways in
 * InputMsisdnFragment.SKIP_INPUT_MSISDN_TYPES it requests an OTP at once. onCreateView logs page
 * views and hosts VerifyMsisdnOtpScreen in a ComposeView. When verification succeeds, the graph is
 * popped; the home-loading case then opens SIM card registration, and every other way publishes a
 * fragment result keyed by its way.
 */
package ph.com.talribex.gomo.ui.otp

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.datetime.navigateSafelyToDeepLink
import app.datetime.navigateSafelyWithArgs
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.scr.SCRUIInfo
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.data.PreferenceDomainManager
import app.di.UserSession
import app.di.HiltBaseFragment

@AndroidEntryPoint
class VerifyMsisdnOtpFragment : HiltBaseFragment() {

    /**
     * Scoped to the activity, so these view models are shared with the activity's other fragments.
     */
    private val eventViewModel: EventViewModel by activityViewModels()
    private val userViewModel: UserViewModel by activityViewModels()
    private val args: VerifyMsisdnOtpFragmentArgs by navArgs()
    /**
     * Assigned in onCreate from the way; onBackPressed and onCreateView read it, so calling them
     * before onCreate would throw an uninitialized-property exception.
     */
    private lateinit var otpViewModel: OtpViewModel
    /**
     * Copied from args rather than read from them each time, because verify success can switch it
     * to TRACK_PORT_IN.
     */
    private lateinit var currentOtpWay: OtpVerificationWay

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    companion object {
        /**
         * Request key each way publishes its result under; both SCR ways share one key.
         * SCR_FROM_HOME_LOADING has no entry because it navigates instead of publishing, and a way
         * missing here falls back to result_from_common_port_in.
         */
        private val resultMap = mapOf(
            OtpVerificationWay.SCR_FROM_PROFILE to "result_from_sim_card_registration",
            OtpVerificationWay.SCR_FROM_ACTIVATE to "result_from_sim_card_registration",
            OtpVerificationWay.PORT_IN_FROM_BUY to "result_from_buy_port_in",
            OtpVerificationWay.PORT_IN_FROM_COMMON to "result_from_common_port_in",
            OtpVerificationWay.TRACK_PORT_IN to "result_from_track_port_in",
            OtpVerificationWay.PORT_OUT to "result_from_port_out",
            OtpVerificationWay.TRACK_PORT_IN_LINK to "result_from_track_port_in_link",
            OtpVerificationWay.FORGOT_PIN to "result_from_forgot_pin",
            OtpVerificationWay.PROCESS_SIM_REPLACEMENT to "result_from_sim_replacement",
        )
    }

    /**
     * Resets the countdown and both UI states first because the view model is scoped to the graph,
     * so a later visit within the same graph would otherwise see stale countdown or OTP results.
     */
    override fun onBackPressed(): Boolean {
        otpViewModel.resetCountdownTime()
        otpViewModel.resetCreateOtpUiState()
        otpViewModel.resetVerifyOtpUiState()
        if (InputMsisdnFragment.SKIP_INPUT_MSISDN_TYPES.contains(currentOtpWay)) {
            // With back disabled, back refreshes the session and re-checks the user instead of
            // leaving. It returns true early, so super is skipped on this path only.
            if (!args.enableBack) {
                lifecycleScope.launch {
                    UserSession.run {
                        refresh(preferenceDomainManager)
                    }
                    userViewModel.checkUser()
                }
                return true
            } else {
                // Pops the whole verification graph, inclusive of itself, which also releases the
                // view models scoped to it.
                findNavController().popBackStack(R.id.nav_msisdn_verification, true)
            }
        } else {
            if (currentOtpWay == OtpVerificationWay.FORGOT_PIN) {
                // An empty bundle tells the forgot-PIN caller that the user left without
                // verifying.
                setFragmentResult(
                    "back_from_forgot_pin_verify",
                    bundleOf()
                )
            }
            findNavController().navigateUp()
        }
        // Reached after navigating away in every branch except the disabled-back one.
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentOtpWay = args.otpVerificationWay
        // Used as an expression, so it must cover every way. The lazy delegate's value is read at
        // once to fix the instance for this fragment.
        otpViewModel = when (currentOtpWay) {
            OtpVerificationWay.SCR_FROM_PROFILE,
            OtpVerificationWay.SCR_FROM_ACTIVATE,
            OtpVerificationWay.SCR_FROM_HOME_LOADING -> hiltNavGraphViewModels<OtpViewModel.SimCardRegistrationViewModel>(
                R.id.nav_msisdn_verification
            ).value

            OtpVerificationWay.PORT_IN_FROM_BUY,
            OtpVerificationWay.PORT_IN_FROM_COMMON,
            OtpVerificationWay.TRACK_PORT_IN,
            OtpVerificationWay.TRACK_PORT_IN_LINK,
            OtpVerificationWay.PORT_OUT,
            -> hiltNavGraphViewModels<OtpViewModel.PortingViewModel>(
                R.id.nav_msisdn_verification
            ).value

            OtpVerificationWay.FORGOT_PIN -> hiltNavGraphViewModels<OtpViewModel.ForgotPinViewModel>(
                R.id.nav_msisdn_verification
            ).value

            OtpVerificationWay.PROCESS_SIM_REPLACEMENT -> hiltNavGraphViewModels<OtpViewModel.InternalOptViewModel>(
                R.id.nav_msisdn_verification
            ).value
        }

        // Derives the method for ways in the skip list; for example, SCR_FROM_ACTIVATE sends
        // "activation", the other two SCR ways send "login", and any other listed way sends an
        // empty string. Ways outside the list request no OTP here.
        if (InputMsisdnFragment.SKIP_INPUT_MSISDN_TYPES.contains(currentOtpWay)) {
            val method = when (currentOtpWay) {
                OtpVerificationWay.SCR_FROM_ACTIVATE -> {
                    "activation"
                }

                OtpVerificationWay.SCR_FROM_HOME_LOADING,
                OtpVerificationWay.SCR_FROM_PROFILE,
                -> {
                    "login"
                }

                else -> {
                    ""
                }
            }
            // Runs on every onCreate, so recreating the fragment requests another OTP.
            otpViewModel.createOtp(args.msisdn, method)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Enabled before the view exists so back presses reach onBackPressed.
        enableBackPressed()
        if (currentOtpWay == OtpVerificationWay.PORT_IN_FROM_BUY) {
            eventViewModel.sendPageViewEvent(
                "otp_validation",
                "page_location" to "port_in"
            )
        }
        if (currentOtpWay == OtpVerificationWay.SCR_FROM_ACTIVATE) {
            eventViewModel.sendPageViewEvent(
                "otp_validation",
                "page_location" to "activation_number"
            )
        }
        // With no context, no view is created.
        return ComposeView(context ?: return null).apply {
            // Ties the composition to the view's lifecycle rather than the fragment's, so it is
            // disposed with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GomoTheme() {
                    // onReenterNumber leaves the screen and clears the verify state.
                    // onVerifySuccess pops the verification graph before doing anything else.
                    VerifyMsisdnOtpScreen(
                        otpWay = args.otpVerificationWay,
                        enableBack = args.enableBack,
                        msisdn = args.msisdn,
                        newSecret = args.newPin,
                        otpViewModel = otpViewModel,
                        onBackClick = {
                            onBackPressed()
                        },
                        onReenterNumber = {
                            findNavController().navigateUp()
                            otpViewModel.resetVerifyOtpUiState()
                        },
                        goToTerminated = {
                            findNavController().navigateSafelyToDeepLink(
                                Uri.parse("https://links.example/account-terminated")
                            )
                        },
                        onVerifySuccess = { value, challengeId, otpCode, isForTrackPortIn ->
                            findNavController().popBackStack(R.id.nav_msisdn_verification, true)
                            if (currentOtpWay == OtpVerificationWay.SCR_FROM_HOME_LOADING) {
                                // Continue into SIM card registration instead of returning a result
                                (activity as? MainActivity)?.apply {
                                    // An empty string stands in when the view model has no
                                    // reference id yet.
                                    val referenceId = otpViewModel.referenceId.value ?: ""
                                    // SIM card registration opens only when no deep link is
                                    // pending and isResumed is false; otherwise verification
                                    // success just leaves the popped graph.
                                    if (!hasPendingDeepLink && !isResumed) {
                                        val setting = configViewModel.configUiState.value
                                        val oldUser = scrServiceViewModel.isOldUser(setting.migrationDate)
                                        val scrSetup = setting.scrSetup
                                        val skip = scrSetup?.isSkip ?: false
                                        // The termination date is multiplied by 1000, treating it
                                        // as seconds, to compare with milliseconds; for example,
                                        // 1,000 becomes 1,000,000 ms. A missing setup or date
                                        // gives 0, which counts any positive time as past
                                        // termination.
                                        val terminationDate = (scrSetup?.terminationDate?.times(1000)) ?: 0L
                                        val currentServerTime = setting.currentServerTime
                                        // Prefers the server time and falls back to the device
                                        // clock only when the config has none; for example, a
                                        // server time of 2,000,000 against 1,000,000 marks the
                                        // user terminated.
                                        val isTerminated =
                                            (currentServerTime ?: System.currentTimeMillis()) > terminationDate
                                        // The first and last flags both equal oldUser && skip &&
                                        // !isTerminated. An old user with skip enabled who is not
                                        // terminated gets true for both, and anyone else gets
                                        // false.
                                        val scrUiInfo = SCRUIInfo(
                                            oldUser && skip && !isTerminated,
                                            false,
                                            false,
                                            true,
                                            false,
                                            oldUser && skip && !isTerminated
                                        )
                                        // Navigates through the activity's nav host by id, since
                                        // this fragment's own graph has just been popped.
                                        findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                                            R.id.scr,
                                            bundleOf(
                                                "msisdn" to UserSession.user?.msisdn,
                                                "userIdentifier" to challengeId,
                                                "referenceId" to referenceId,
                                                "scrUiInfo" to scrUiInfo
                                            )
                                        )
                                    }
                                }
                            } else {
                                // Reassigned before publishing so that both the result key and
                                // opt_type report TRACK_PORT_IN.
                                if (isForTrackPortIn == true) currentOtpWay = OtpVerificationWay.TRACK_PORT_IN
                                // The key comes from resultMap; for example, PORT_OUT publishes
                                // under result_from_port_out. reference_id may be null when the
                                // view model holds none.
                                setFragmentResult(
                                    resultMap[currentOtpWay] ?: "result_from_common_port_in",
                                    bundleOf(
                                        "opt_type" to currentOtpWay,
                                        "msisdn" to args.msisdn,
                                        "challenge_id" to challengeId,
                                        "otp_code" to otpCode,
                                        "reference_id" to otpViewModel.referenceId.value
                                    )
                                )
                            }
                        })
                }
            }
        }
    }

}
