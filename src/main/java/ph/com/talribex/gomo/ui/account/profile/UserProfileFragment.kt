/*
 * Shows the session user's profile as a Compose screen inside a Hilt fragment and routes its edit
 * actions to the MSISDN verification, SCR and email OTP destinations. UserProfileFragment copies
 * the session user's fields into a nav-graph-scoped view model, starts the SCR status and
 * subscriber requests, and hands the values and callbacks to NewUserProfileScreen.
 * NewUserProfileScreen picks a loading, error or content view from two LiveData states; when
 * content is shown, it renders UserProfileInfoScreen. Its email callback asks
 * UpdateEmailOtpViewModel to create an OTP, and a LaunchedEffect turns that state into navigation,
 * a toast or a reminder dialog. Two fragment results trigger further navigation.
 */
package ph.com.talribex.gomo.ui.account.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.datetime.DateFormatPattern
import app.datetime.navigateSafelyToDirections
import app.di.UserSession
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.DateFormatter
import java.util.Date
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel
import ph.com.talribex.gomo.ui.scr.SCRUIInfo
import ph.com.talribex.gomo.ui.sim.fill_application_form.toGender
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpViewModel
import app.di.HiltFragment
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.common.errors.scr.GetSCRStatusError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.common.errors.user.GetSubscriberError
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.ui.scr.SCRCompletedStatusData
import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender
import ph.com.talribex.gomo.ui.theme.purpleDeep

/**
 * Builds the whole UI in onCreateView. The SCR and email OTP view models belong to this fragment,
 * while the config view model is shared with the host activity.
 */
@AndroidEntryPoint
class UserProfileFragment : HiltFragment() {

    /**
     * Scoped to the nav_profile graph this fragment is hosted in (no graph has the id
     * nav_sim_card_registration), shared with its other destinations.
     */
    private val viewModel: UserProfileViewModel by hiltNavGraphViewModels(R.id.nav_profile)
    /**
     * Scoped to this fragment, so its SCR status and subscriber LiveData are not shared with other
     * destinations.
     */
    private val scrServiceViewModel: SCRServiceViewModel by viewModels()
    /**
     * Shared with the host activity. Here only configUiState is read: migration date, SCR setup,
     * server time and maintenance flag.
     */
    private val configViewModel: ConfigViewModel by activityViewModels()
    /**
     * Fragment-scoped. NewUserProfileScreen collects its create-OTP and OTP-config states and
     * reads its otpId after a successful create.
     */
    private val updateEmailOtpViewModel: UpdateEmailOtpViewModel by viewModels()

    /**
     * Works out the old-user SCR flag, registers the SCR result listener, starts both remote
     * requests and returns a ComposeView, or null when the fragment has no context.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Config values are read once here, not observed, so later config updates do not change
        // isOldScrMandatory for this view.
        val isOldUser = scrServiceViewModel.isOldUser(configViewModel.configUiState.value.migrationDate)
        // True only when scrSetup exists and its isSkip is true; a null scrSetup gives false.
        val isEnableTermination = configViewModel.configUiState.value.scrSetup?.isSkip == true
        // The termination value is scaled by 1000 before formatting, e.g. 90 becomes 90000. With
        // no scrSetup or no date the text is empty.
        val terminationDate = configViewModel.configUiState.value.scrSetup?.terminationDate?.let { termDateSec ->
            DateFormatter.format(termDateSec * 1000, DateFormatPattern.LongDatePaddedPattern.INSTANCE, null)
        } ?: ""
        // Uses the same scaling for the deadline check below. A missing date yields 0, so the
        // check fails for any positive server time.
        val terminationTimeMillis = configViewModel.configUiState.value.scrSetup?.terminationDate?.let { termDateSec ->
            termDateSec * 1000
        } ?: 0L
        // Falls back to the device clock when the config carries no server time.
        val currentServerTime = configViewModel.configUiState.value.currentServerTime ?: System.currentTimeMillis()
        // Mandatory only for an old user with termination enabled, at or before the termination
        // instant. For example, server time 5000 against termination 90000 gives true, while 95000
        // gives false.
        val isOldScrMandatory = isOldUser && isEnableTermination && currentServerTime <= terminationTimeMillis

        // Opens the SCR screen when a result arrives under this key. The lambda captures
        // isOldScrMandatory as computed above, not a fresh value.
        setFragmentResultListener("result_from_sim_card_registration") { _, bundle ->
            val navController = findNavController()
            // Missing bundle strings become empty strings, so navigation still happens with blank
            // arguments.
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""
            val referenceId = bundle.getString("reference_id") ?: ""
            // isOldScrMandatory fills the first and last SCRUIInfo flags; the other four are
            // fixed.
            navController.navigateSafelyToDirections(
                UserProfileFragmentDirections.actionUserProfileFragmentToScrFragment(
                    msisdn = msisdn,
                    userIdentifier = challengeId,
                    referenceId = referenceId,
                    scrUiInfo = SCRUIInfo(
                        isOldScrMandatory, false, false, true, false, isOldScrMandatory
                    )
                )
            )
        }

        // Both requests start only when a context exists, and they run again every time the view
        // is recreated.
        val composeView = context?.let {
            scrServiceViewModel.getScrStatus(false)
            scrServiceViewModel.getSubscriber()
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Runs inside the content lambda, so each recomposition of this block
                        // pushes the session user's non-null fields into the view model. Null
                        // fields leave the earlier value untouched.
                        UserSession.user?.apply {
                            firstName?.let {
                                viewModel.updateFirstName(it)
                            }
                            lastName?.let {
                                viewModel.updateLastName(it)
                            }
                            nickName?.let {
                                viewModel.updateNickName(it)
                            }
                            gender?.let {
                                viewModel.updateGender(it.toGender())
                            }
                            email?.let {
                                viewModel.updateEmailAddress(it)
                            }
                            birthday?.let {
                                // A birthday string that does not parse as a Long becomes Date(0),
                                // the epoch, instead of being skipped.
                                viewModel.updateBirthday(Date(it.toLongOrNull() ?: 0))
                            }
                            nationality?.let {
                                viewModel.updateNationality(it)
                            }
                        }
                        // Profile values are read from the view model's current values. Null
                        // strings become empty, while gender, birthday and nationality stay
                        // nullable.
                        NewUserProfileScreen(
                            scrServiceViewModel = scrServiceViewModel,
                            updateEmailOtpViewModel = updateEmailOtpViewModel,
                            time = terminationDate,
                            firstName = viewModel.firstName.value ?: "",
                            lastName = viewModel.lastName.value ?: "",
                            nickName = viewModel.nickName.value ?: "",
                            gender = viewModel.gender.value,
                            email = viewModel.emailAddress.value ?: "",
                            birthday = viewModel.birthday.value,
                            nationality = viewModel.nationality.value,
                            onBackClickListener = {
                                findNavController().navigateUp()
                            },
                            onInfoEditClickListener = {
                                val navDirections = if (configViewModel.configUiState.value.maintenance.isActivationInMaintenance) {
                                    // The maintenance flag is checked at click time, so a flag set
                                    // after the screen opened still redirects to the maintenance
                                    // destination.
                                    UserProfileFragmentDirections.actionGlobalAppMaintenanceFragment(
                                        false
                                    )
                                } else {
                                    // Otherwise the MSISDN verification flow opens in
                                    // SCR_FROM_PROFILE mode with the session MSISDN, or with an
                                    // empty string when there is no user.
                                    UserProfileFragmentDirections.actionUserProfileFragmentToNavMsisdnVerification(
                                        otpVerificationWay = OtpVerificationWay.SCR_FROM_PROFILE, msisdn = UserSession.user?.msisdn ?: ""
                                    )
                                }
                                findNavController().navigateSafelyToDirections(navDirections)
                            },
                            onEmailEditClickListener = { email ->
                                findNavController().navigateSafelyToDirections(UserProfileFragmentDirections.actionUserProfileFragmentToUpdateEmailOtpFragment2(email))
                            })
                    }
                }
            }
        }
        // Null when no context was available.
        return composeView
    }

    /**
     * Registered once the view exists. The bundle is ignored, so any result under this key leads
     * to NotMyEmailFragment2.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener("update_email_otp_result") { _, _ ->
            findNavController().navigateSafelyToDirections(UserProfileFragmentDirections.actionUserProfileFragmentToNotMyEmailFragment2())
        }
    }
}

/**
 * Stacks two cards: an optional one carrying the time text, and one with the profile lines and the
 * email row. The defaults let callers pass only the values they have.
 */
@Composable
fun UserProfileInfoScreen(
    modifier: Modifier = Modifier,
    time: String,
    data: SCRCompletedStatusData?,
    firstName: String = "",
    lastName: String = "",
    nickName: String = "",
    gender: Gender? = null,
    email: String = "",
    birthday: Date? = null,
    nationality: String? = null,
    onInfoEditClickListener: () -> Unit = {},
    onEmailEditClickListener: () -> Unit = {}
) {
    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // Shown only when data is non-null and scrCompleted is false. Null data or true hides both
        // the card and its trailing spacer.
        if (data?.scrCompleted == false) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp),
                shape = RoundedCornerShape(10.dp),
                color = purpleDeep
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                ) {
                    val lastUpdateText = createRef()
                    // Tapping the time text is the only way this card triggers the info-edit
                    // callback.
                    Text(
                        text = time,
                        modifier = Modifier
                            .constrainAs(lastUpdateText) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
                            .clickable { onInfoEditClickListener() }
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp),
            shape = RoundedCornerShape(10.dp),
            color = purpleDeep
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 14.dp, bottom = 22.dp)
            ) {
                val (infoText, emailText) = createRefs()
                // listOfNotNull drops only a null gender, birthday or nationality. Empty name
                // strings stay and produce blank lines, e.g. "Jo", "", "", null, null, "PH" gives
                // "Jo\n\n\nPH". The birthday uses Date.toString's default format.
                Text(
                    text = listOfNotNull(
                        firstName,
                        lastName,
                        nickName,
                        gender?.toString(),
                        birthday?.toString(),
                        nationality
                    ).joinToString("\n"),
                    modifier = Modifier.constrainAs(infoText) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                )
                // the email row is the editable one
                Text(
                    text = email,
                    modifier = Modifier
                        .constrainAs(emailText) {
                            // Anchored under the info text, so it moves down as profile lines are
                            // added.
                            top.linkTo(infoText.bottom)
                            start.linkTo(parent.start)
                        }
                        .clickable { onEmailEditClickListener() }
                )
            }
        }
    }
}

/**
 * Merges the two SCR service states into one view and handles the email OTP creation result. After
 * a successful create, the caller's email callback receives updateEmailOtpViewModel.otpId, not the
 * email itself.
 */
@Composable
fun NewUserProfileScreen(
    scrServiceViewModel: SCRServiceViewModel,
    updateEmailOtpViewModel: UpdateEmailOtpViewModel,
    time: String = "",
    firstName: String = "",
    lastName: String = "",
    nickName: String = "",
    gender: Gender? = null,
    email: String = "",
    birthday: Date? = null,
    nationality: String? = null,
    onBackClickListener: () -> Unit = {},
    onInfoEditClickListener: () -> Unit = {},
    onEmailEditClickListener: (otpId: String) -> Unit = {}
) {
    val context = LocalContext.current

    // observeAsState gives null until the LiveData has a value. The checks below treat null as
    // neither loading nor failed.
    val scrStatusState = scrServiceViewModel.scrCompletedStatusData.observeAsState()

    val userStatusState = scrServiceViewModel.userStatusData.observeAsState()

    val createEmailOtpUiState = updateEmailOtpViewModel.createOtpUiState.collectAsState()
    val otpConfigUiState = updateEmailOtpViewModel.otpConfigUiState.collectAsState()
    // Read on every recomposition, so the reminder text uses the latest OTP limits.
    val otpConfig = otpConfigUiState.value.otpConfig

    // Drives the full-screen overlay drawn after the main column.
    var isCreateOtpLoading by remember {
        mutableStateOf(false)
    }
    var remindMessage by remember {
        // This initial text is replaced before the dialog is ever shown.
        mutableStateOf(context.getString(R.string.server_general_error))
    }
    var showErrorRemindDialog by remember {
        mutableStateOf(false)
    }

    // Restarts whenever the create-OTP state changes. Branches are tried in order, so a state that
    // is both loading and carries an error counts as loading.
    LaunchedEffect(key1 = createEmailOtpUiState.value) {
        with(createEmailOtpUiState.value) {
            when {
                loading -> isCreateOtpLoading = true
                success -> {
                    isCreateOtpLoading = false
                    // The callback runs before the state is reset and before the resend countdown
                    // starts.
                    onEmailEditClickListener(updateEmailOtpViewModel.otpId)
                    updateEmailOtpViewModel.resetCreateOtpUiState()
                    updateEmailOtpViewModel.startResendOtpCountdown()
                }
                // No-internet, timeout and general failures become toasts. Every other error opens
                // the reminder dialog with a message chosen below.
                error != null -> {
                    isCreateOtpLoading = false
                    when (error) {
                        CreateOtpError.GeneralError -> {
                            updateEmailOtpViewModel.showToastMessage(R.string.server_general_error)
                        }
                        CreateOtpError.NoInternet -> {
                            updateEmailOtpViewModel.showToastMessage(R.string.no_internet_connection)
                        }
                        is CreateOtpError.Timeout -> {
                            updateEmailOtpViewModel.showToastMessage(R.string.network_timeout_push_msg)
                        }
                        else -> {
                            showErrorRemindDialog = true
                            remindMessage = when (error) {
                                // The generation-limit and lock messages embed a readable time
                                // taken from otpConfig. Any unlisted error falls back to the
                                // general server message.
                                CreateOtpError.OtpGenerateLimit -> context.getString(
                                    R.string.otp_verification_generation_limit_hint,
                                    otpConfig.toFriendlyGenerateLimitTime()
                                )
                                CreateOtpError.CreateOtpLocked -> context.getString(
                                    R.string.otp_verification_destination_lock_hint,
                                    otpConfig.toFriendlyVerifyLockTime()
                                )
                                CreateOtpError.UpdateEmailOtpLocked -> context.getString(R.string.user_update_email_locked_message)
                                else -> context.getString(R.string.server_general_error)
                            }
                        }
                    }
                    // Resets after any handled error, just as on success; the loading branch does
                    // not reset.
                    updateEmailOtpViewModel.resetCreateOtpUiState()
                }
            }
        }

    }

    Surface(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            GoMoToolbar(
                title = "User Profile",
                onLeftIconClickListener = onBackClickListener
            )

            // If either request is still loading, all other content is hidden.
            if (scrStatusState.value?.loading == true || userStatusState.value?.loading == true) {
                LoadingScreen()
            } else {
                // An SCR status error takes priority over a subscriber error. Every retry,
                // whichever request failed, goes through scrServiceViewModel.
                if (scrStatusState.value?.error != null) {
                    when (scrStatusState.value?.error) {
                        is GetSCRStatusError.NoInternet -> {
                            NetworkErrorScreen(tryAgainClick = { scrServiceViewModel.noInternetRetry() })
                        }
                        is GetSCRStatusError.Timeout -> {
                            TimeoutScreen(tryAgainClick = { scrServiceViewModel.timeoutRetry() })
                        }
                        else -> {
                            GeneralErrorScreen(tryAgainClick = { scrServiceViewModel.generalRetry() })
                        }
                    }
                } else when (userStatusState.value?.error) {
                    is GetSubscriberError.NoInternet -> {
                        NetworkErrorScreen(tryAgainClick = { scrServiceViewModel.noInternetRetry() })
                    }
                    is GetSubscriberError.Timeout -> {
                        TimeoutScreen(tryAgainClick = { scrServiceViewModel.timeoutRetry() })
                    }
                    is GetSubscriberError.General -> {
                        GeneralErrorScreen(tryAgainClick = { scrServiceViewModel.generalRetry() })
                    }
                    else -> {
                        // Content appears only when scrCompleted is non-null. With no error and no
                        // result, the area below the toolbar stays empty.
                        scrStatusState.value?.scrCompleted?.let {
                            // The email tap starts OTP creation for the session MSISDN, or for an
                            // empty string with no user. The outcome comes back through the
                            // LaunchedEffect above, not directly.
                            UserProfileInfoScreen(
                                modifier = Modifier.fillMaxWidth(),
                                time = time,
                                data = scrStatusState.value,
                                firstName = firstName,
                                lastName = lastName,
                                nickName = nickName,
                                gender = gender,
                                email = email,
                                birthday = birthday,
                                nationality = nationality,
                                onInfoEditClickListener = onInfoEditClickListener,
                                onEmailEditClickListener = { updateEmailOtpViewModel.createOtp(UserSession.user?.msisdn ?: "") }
                            )
                        }
                    }
                }
            }
        }
        // Drawn inside the same Surface after the column, so it covers the profile while an OTP is
        // being created.
        if (isCreateOtpLoading) {
            LoadingScreen()
        }

        // Dismissing only hides the dialog; remindMessage keeps its last text until the next error
        // sets it.
        if (showErrorRemindDialog) {
            GomoRemindDialog(
                onDialogDismiss = { showErrorRemindDialog = false },
                textRemind = remindMessage
            )
        }
    }
}

/**
 * The preview renders only an empty theme.
 */
@Composable
@Preview
private fun PreviewUserProfileScreen() {
    GomoTheme {

    }
}

/**
 * Returns name in the default style followed by value in bold. For example, ("Name: ", "Jo") gives
 * "Name: Jo" with only "Jo" bold.
 */
fun createBuildAnnotatedString(name: String, value: String): AnnotatedString {
    return buildAnnotatedString {
        append(name)
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(value)
        }
    }
}
