/*
 * Runs the login screen: a fragment hosts a Compose UI and turns each UI callback into navigation,
 * a fragment result or a view-model call. In onCreate the fragment gives the login view model a
 * phone number from its nav arguments. LoginScreen then collects that view model's state and
 * reacts to it with toasts, loading overlays and dialogs, and passes OTP-creation results to
 * LoginScreenOtpResultHandler. The login and account view models are scoped to the nav_login
 * graph, so other screens in that graph share them; the user and SCR view models are shared across
 * the activity. When account creation succeeds, the entered PIN is copied into a companion field
 * before the user status is refreshed.
 */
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
import app.datetime.navigateSafelyToDeepLink
import app.datetime.navigateSafelyToDirections
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.ToastManager
import javax.inject.Inject
import app.livedata.observeOneTimeEvent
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.common.errors.auth.CreateEmailVerificationError
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen

/**
 * Hilt fills the two lateinit repositories before onCreate runs, so they must not be read during
 * construction.
 */
@AndroidEntryPoint
class LoginFragment : HiltFragment() {

    @Inject
    lateinit var userDomainManager: UserRepository

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    /**
     * Arguments come from the navigation action that opened this fragment; msisdn may be null or
     * empty.
     */
    private val args: LoginFragmentArgs by navArgs()

    /**
     * A companion field is shared by every instance of this fragment and outlives any one of them.
     */
    companion object {
        // Written only after account creation succeeds, from the login view model's current PIN;
        // null until then.
        var pin: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Property delegates resolve on first access, so viewModel works here even though it is
        // declared at the end of the class. A null or empty msisdn leaves the number the
        // graph-scoped view model already holds.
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
        // With no context, null is returned and the fragment shows no view.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Callbacks that leave for a previous screen set a fragment result under a
                        // fixed key and then navigate up, so the caller must listen for that key.
                        // Forgot PIN opens number verification in FORGOT_PIN mode.
                        LoginScreen(
                            verifyBiometricViewModel = verifyBiometricViewModel,
                            viewModel = viewModel,
                            userViewModel = userViewModel,
                            scrServiceViewModel = scrServiceViewModel,
                            onBackClickListener = {
                                findNavController().navigateUp()
                            },
                            onLoginClickListener = {
                                viewModel.login()
                            },
                            onForgotClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    LoginFragmentDirections
                                        .actionLoginFragmentToNavMsisdnVerification(
                                            OtpVerificationWay.FORGOT_PIN
                                        )
                                )
                            },
                            requestToVerifyEmail = {
                                findNavController().navigateSafelyToDirections(
                                    LoginFragmentDirections.actionGlobalSendEmailLinkFragment()
                                )
                            },
                            requestToActivate = { msisdn ->
                                setFragmentResult(
                                    "welcome_to_activation_key",
                                    bundleOf(
                                        "msisdn" to msisdn,
                                    )
                                )
                                findNavController().navigateUp()
                            },
                            onBiometricClicked = {
                                verifyBiometricViewModel.getBiometricAuthentic(this@LoginFragment)
                            },
                            goToTerminated = {
                                findNavController().navigateSafelyToDeepLink(
                                    Uri.parse(
                                        "https://app-links.example/account-terminated"
                                    )
                                )
                            },
                            goToGuestSimOffer = {
                                setFragmentResult("welcome_to_guest_sim_offer_key", bundleOf())
                                findNavController().navigateUp()
                            },
                            onCreateLogin2FAOtpSuccess = {
                                viewModel.resetCountdownTime()
                                viewModel.mobileNumber.value.let { mobile ->
                                    if (mobile != null) {
                                        // The countdown is reset before navigating, so the OTP
                                        // screen starts with a fresh timer for this number.
                                        findNavController().navigateSafelyToDirections(
                                            LoginFragmentDirections
                                                .actionLoginFragmentToLoginVerifyOtpScreen(mobile))
                                    } else {
                                        // No mobile number is held, so there is nothing to verify
                                        // and only a generic message is shown.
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

    /**
     * The result listener and the observer below are registered again each time the view is
     * recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Biometric availability is checked again on every view creation, so a setting changed
        // while away is picked up.
        verifyBiometricViewModel.checkBiometricStatus()

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // does not leak past it.
        accountViewModel.isAccountAndSubscriberCreated.observeOneTimeEvent(
            viewLifecycleOwner
        ) { success ->
            if (success) {
                // The PIN is stored before updateStatus so it is already set when the status
                // refresh runs.
                pin = viewModel.pin.value
                userViewModel.updateStatus()
            } else {
                // Any false result gives the same fixed message; no error detail reaches the user.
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
     * The activity scope lets other fragments in the same activity share this instance and its
     * state.
     */
    val scrServiceViewModel: SCRServiceViewModel by activityViewModels()
    val userViewModel: UserViewModel by activityViewModels()
    /**
     * Scoped to the nav_login back-stack entry, so it lives as long as that graph and keeps the
     * entered number and PIN across its screens.
     */
    val viewModel: LoginViewModel by hiltNavGraphViewModels(R.id.nav_login)
    /**
     * Scoped to this fragment alone, so a new one is created each time the fragment is.
     */
    val verifyBiometricViewModel: VerifyBiometricViewModel by viewModels()
    /**
     * Shares the nav_login scope with viewModel, so an account created on another screen of the
     * graph is seen here.
     */
    private val accountViewModel: RegisterAccountViewModel by hiltNavGraphViewModels(R.id.nav_login)
}

/**
 * Every parameter has a default (viewModel() or a no-op), which lets the preview call it with no
 * arguments.
 */
@Composable
fun LoginScreen(
    verifyBiometricViewModel: VerifyBiometricViewModel = viewModel(),
    viewModel: LoginViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel(),
    scrServiceViewModel: SCRServiceViewModel = viewModel(),
    onBackClickListener: () -> Unit = {},
    onLoginClickListener: () -> Unit = {},
    onForgotClickListener: () -> Unit = {},
    requestToVerifyEmail: () -> Unit = {},
    requestToActivate: (String) -> Unit = {},
    onBiometricClicked: () -> Unit = {},
    goToTerminated: () -> Unit = {},
    goToGuestSimOffer: () -> Unit = {},
    onCreateLogin2FAOtpSuccess: () -> Unit = {}
) {
    // The content runs inside LocalContext.apply so that getString calls below use the current
    // context.
    GomoSurface(Modifier.fillMaxSize()) {
        (LocalContext.current).apply {
            // collectAsState recomposes this function whenever either flow emits.
            val resendResult =
                viewModel.resendResult.collectAsState()

            val createLoginOtp =
            viewModel.twoFAOtpCreateState.collectAsState()

            // Starts with the locked-account message; the GenerateLimit branch may replace it
            // before the dialog opens.
            val exceedLimitMessage = remember { mutableStateOf(getString(R.string.alert_error_into_user_number)) }
            // Held with remember, so these flags survive recomposition but not the composable
            // leaving the tree.
            val exceedLimitDialogOpen = remember { mutableStateOf(false) }

            val unverifiedEmailDialogOpen = remember { mutableStateOf(false) }

            // Keyed on the OTP state, so the effect is cancelled and started again for each new
            // value. The handler gets the dialog states so it can open the limit dialog itself.
            LaunchedEffect(createLoginOtp.value) {
                LoginScreenOtpResultHandler(
                    this@apply,
                    viewModel,
                    onCreateLogin2FAOtpSuccess,
                    createLoginOtp,
                    exceedLimitDialogOpen,
                    exceedLimitMessage
                ).handle()
            }

            // Handled during composition, not in an effect. For that reason each handled outcome
            // is followed by resetCreateEmailResult, so later recompositions are not expected to
            // repeat the toast or navigation.
            resendResult.value.let {
                if (it.successful == true) {
                    requestToVerifyEmail()
                    viewModel.resetCreateEmailResult()
                } else {
                    it.error?.let { resultError ->
                        when (resultError) {
                            CreateEmailVerificationError.NoInternet -> {
                                ToastManager.showToast(R.string.general_no_internet)
                            }
                            CreateEmailVerificationError.Timeout -> {
                                ToastManager.showToast(R.string.general_timeout)
                            }
                            CreateEmailVerificationError.GeneralError -> {
                                ToastManager.showToast(R.string.general_error)
                            }
                            // GenerateLimit and Locked share one dialog and differ only in the
                            // message they set.
                            CreateEmailVerificationError.GenerateLimit -> {
                                exceedLimitDialogOpen.value = true
                                exceedLimitMessage.value =
                                    getString(R.string.alert_error_generate_otp_limit_reach)
                            }
                            CreateEmailVerificationError.Locked -> {
                                exceedLimitDialogOpen.value = true
                                exceedLimitMessage.value =
                                    getString(R.string.alert_error_into_user_number)
                            }
                            else -> {
                                // Any other error type falls back to the general error toast.
                                ToastManager.showToast(R.string.general_error)
                            }
                        }
                        viewModel.resetCreateEmailResult()
                    }
                }
            }

            // Passed down so the form layout can clear or move focus.
            val focusManager: FocusManager = LocalFocusManager.current

            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // Builds the layout object with this ConstraintLayout scope and the shared dialog
                // state, then calls it to emit its content. An empty lambda fills the second
                // argument.
                LoginScreenConstraintLayout2(
                    this,
                    {},
                    viewModel,
                    verifyBiometricViewModel,
                    onBackClickListener,
                    onForgotClickListener,
                    goToGuestSimOffer,
                    userViewModel,
                    goToTerminated,
                    unverifiedEmailDialogOpen,
                    focusManager,
                    onLoginClickListener,
                    onBiometricClicked
                )()
            }

            //Observe LoadingScreen and show at the very top level
            val isLoading = viewModel.isLoading.observeAsState()
            // Drawn after the layout so the overlay sits above it.
            val scrCompletedStatusGetLoginLoading = scrServiceViewModel.scrCompletedStatusData.observeAsState()
            // The login view model's loading flag takes priority; the SCR loading overlay appears
            // only when that flag is not true. A null value counts as not loading.
            if (isLoading.value == true) {
                LoadingScreen()
            } else {
                scrCompletedStatusGetLoginLoading.value?.let { statusData ->
                    if (statusData.loading) {
                        LoadingScreen()
                    }
                }
            }

            // Dismissing clears the pending email result as well as the flag; confirming asks the
            // view model to send the verification link.
            if (unverifiedEmailDialogOpen.value) {
                GomoRemindDialog(
                    onDialogDismiss = {
                        viewModel.resetCreateEmailResult()
                        unverifiedEmailDialogOpen.value = false
                    },
                    textRemind = "Your account is not yet verified. Click the verification link sent to your email to proceed.",
                    textButton = stringResource(R.string.button_ok),
                    onConfirmClick = { viewModel.sendEmailLink() }
                )
            }

            val isUnregistered = viewModel.isUnregistered.observeAsState()
            // Both buttons clear the unregistered flag first. Confirm then calls requestToActivate
            // with an empty string, so the fragment result carries an empty msisdn.
            if (isUnregistered.value == true) {
                GomoTwoButtonDialog(
                    onDialogDismiss = {
                        viewModel.resetUnregister()
                    },
                    onConfirmClick = {
                        viewModel.resetUnregister()
                        requestToActivate("")
                    },
                    textMessage = "Sorry, this number is not yet registered. Please create an account to log in.",
                    textTopButton = "Create an account"
                )
            }

            // Shows the message last set on exceedLimitMessage, either the default or one of the
            // two error messages above.
            if (exceedLimitDialogOpen.value) {
                GomoRemindDialog(
                    onDialogDismiss = {
                        exceedLimitDialogOpen.value = false
                    },
                    textRemind = exceedLimitMessage.value
                )
            }
        }
    }
}

/**
 * Renders LoginScreen with only its defaults, so every view model comes from viewModel() and every
 * callback does nothing.
 */
@Preview
@Composable
private fun PreviewLoginScreen() {
    GomoTheme {
        LoginScreen()
    }
}
