/*
 * Shows the screen that ends SIM registration and sends the user onward. The fragment reads its
 * nav arguments, builds a ComposeView and hands RegistrationCompleteScreen its fragment-scoped
 * SCRApiViewModel plus three callbacks. The screen takes success or failure from the args until
 * the view model's scrStatus delivers a non-Initial result. It then draws an icon, text, a
 * copyable reference number and one button. On success the button runs onNextClick, which pops the
 * scr graph or asks the view model for an email link; on failure it re-queries the status. The
 * email-link result comes back through resendResult, which either navigates by deep link or opens
 * a reminder dialog.
 */
package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.datetime.navigateSafelyToDeepLink
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.verify_email.SendEmailLinkFragment
import app.di.UserSession
import app.di.HiltBaseFragment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.cardShape10
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.verify_email.ResendResultState

/**
 * Hosts the compose screen; the click handlers it supplies use findNavController, so navigation
 * decisions stay in the fragment while the composable only reports taps.
 */
class SCRRegistrationCompleteFragment : HiltBaseFragment() {

    /**
     * Read lazily from the fragment's arguments through the generated fromBundle, so a missing
     * registrationNumber or completed key throws when setContent first reads args.
     */
    private val args: SCRRegistrationCompleteFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, unlike the activity-scoped EventViewModel below, so its status and
     * resend state live only as long as this fragment.
     */
    private val scrApiViewModel by viewModels<SCRApiViewModel>()
    private val eventViewModel by activityViewModels<EventViewModel>()

    override fun onBackPressed(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // Runs on every onCreateView, so the page view is logged again each time the view is
        // rebuilt, for example on return from the back stack.
        eventViewModel.sendPageViewEvent("create_account_complete")
        // Returns a null view when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The fragment's own view model is passed in, so the screen's default
                        // viewModel() is not used here.
                        RegistrationCompleteScreen(
                            scrApiViewModel = scrApiViewModel,
                            initialStatus = args.completed,
                            referenceNumber = args.registrationNumber,
                            onNextClick = {
                                val currentUser = UserSession.user
                                if (currentUser != null && currentUser.isEmailVerified()) {
                                    // Done leaves the flow only for a signed-in, email-verified
                                    // user; inclusive pop also removes the scr graph, back where it
                                    // was entered. Otherwise it sends an email link and stays here.
                                    findNavController().popBackStack(R.id.scr, true)
                                } else {
                                    // The outcome arrives later through
                                    // scrApiViewModel.resendResult, which the screen's
                                    // LaunchedEffect turns into navigation or an error dialog.
                                    scrApiViewModel.sendEmailLink()
                                }
                            },
                            onTryAgainClick = {
                                scrApiViewModel.getStatus()
                            },
                            onSendEmailLink = {
                                findNavController().navigateSafelyToDeepLink(
                                    SendEmailLinkFragment.SEND_EMAIL_LINK_DEEPLINK
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewRegistrationCompleteScreen(){
    // The preview shows the success layout; no view model is passed, so the default viewModel()
    // supplies one.
    GomoTheme {
        RegistrationCompleteScreen(
            initialStatus = true,
            referenceNumber = "LNKTS0432",
            onNextClick = {},
            onTryAgainClick = {},
            onSendEmailLink = {}
        )
    }
}

/**
 * Draws the registration outcome from initialStatus and the view model's live status, and reports
 * button taps and a successful resend through the callbacks rather than navigating itself.
 */
@Composable
fun RegistrationCompleteScreen(
    scrApiViewModel: SCRApiViewModel = viewModel(),
    initialStatus: Boolean,
    referenceNumber: String,
    onNextClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onSendEmailLink: () -> Unit
) {

    GomoSurface(modifier = Modifier.fillMaxSize()) {

        val context = LocalContext.current

        // BEGIN - Loading Screen
        val isLoading by scrApiViewModel.isLoading.observeAsState()
        // observeAsState starts at null, which is treated like false; the loading screen is
        // composed ahead of the content below, not instead of it.
        if (isLoading == true) {
            LoadingScreen()
        }
        // END - Loading Screen

        val scrStatus by scrApiViewModel.scrStatus.observeAsState()
        // Falls back to the initial status until a status result has been received
        val status = remember {
            derivedStateOf {
                // Any received result other than Success counts as failure; Initial (nothing
                // received yet) falls back to initialStatus. Because remember has no keys, initialStatus is read
                // from the first composition, and later changes to it are ignored.
                scrStatus?.takeIf { it != GetSCRStatusResult.Initial }?.let { it is GetSCRStatusResult.Succeed } ?: initialStatus
            }
        }
        // collectAsState without an initial value means resendResult is a StateFlow, so its
        // current value is read at first composition.
        val resendResult by scrApiViewModel.resendResult.collectAsState()
        // Dialog text and visibility are held in remembered state so they survive recomposition;
        // this starting text is replaced before the only shown path that sets showRemind.
        val remindMessage = remember { mutableStateOf(context.getString(R.string.message_resend_not_enough)) }
        val showRemind = remember { mutableStateOf(false) }

        // Restarts whenever resendResult changes to an unequal value. successful is tested first,
        // so a result with successful == true and an error set still navigates, and a result with
        // neither does nothing.
        LaunchedEffect(resendResult) {
            when {
                resendResult.successful == true -> {
                    onSendEmailLink()
                }
                resendResult.error != null -> {
                    // The error carries no message, so the general error text is shown.
                    val errorMessage = context.getString(R.string.error_general)
                    remindMessage.value = errorMessage
                    showRemind.value = true
                }
                else -> {
                }
            }
        }

        if (showRemind.value) {
            GomoRemindDialog(
                {
                    // Clearing the flag removes the dialog from composition on the next
                    // recomposition.
                    showRemind.value = false
                },
                remindMessage.value
            )
        }

        val clipboardManager: ClipboardManager = LocalClipboardManager.current


        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(76.dp))

            Image(
                painter = painterResource(
                    if (status.value) R.drawable.icon_success
                    else R.drawable.icon_fail
                ),
                contentDescription = ""
            )

            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = if (status.value) "Registration Complete" else "Registration failed",
                style = typography.h2.copy(
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(text = if (status.value) "Thank you for completing your SIM Registration. Please take a screenshot of this page for future reference." else "Sorry, something went wrong.\nPlease try again.",
                style = typography.body1.copy(
                    textAlign = TextAlign.Center,
                    fontSize = 18.sp
                )
            )

            Spacer(modifier = Modifier.height(20.dp))



            // The reference box appears only on success, so a failed status shows no number to
            // copy.
            if (status.value) {
                val dashModifier = Modifier
                    .fillMaxWidth()
                    .background(purpleDeep)
                    .border(2.dp, auxiliaryPeri800, cardShape10)
                    .padding(10.dp)

                ConstraintLayout(
                    modifier = dashModifier
                ) {
                    val referenceText = createRef()

                    // Tapping the reference number copies it to the clipboard
                    Text(
                        text = referenceNumber,
                        modifier = Modifier
                            .constrainAs(referenceText) {
                                centerTo(parent)
                            }
                            .clickable {
                                clipboardManager.setText(AnnotatedString(referenceNumber))
                            }
                    )
                }

            }

            Spacer(modifier = Modifier.weight(1f))

            // REQUEST BUTTON
            GradientButton(
                text = if (status.value) {
                    // The label reads UserSession.currentUser, while the fragment's onNextClick
                    // checks UserSession.user. For a verified user it says Back, matching the pop
                    // out of the scr graph; otherwise it says Next, matching the email-link send.
                    if (UserSession.currentUser?.isEmailVerified() == true) "Back" else "Next"
                } else "Try again",
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    if (status.value) {
                        onNextClick()
                    } else {
                        onTryAgainClick()
                    }
                }
            )

            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
