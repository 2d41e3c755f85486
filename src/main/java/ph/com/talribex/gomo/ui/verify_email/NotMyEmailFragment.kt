/*
 * Shows a screen where the user enters a new e-mail address, saves it through UpdateEmailViewModel
 * and can resend the verification link. The fragment owns hasUpdateEmail and passes it, the
 * loading flag and two callbacks into NotMyEmailScreen. Saving calls updateNotificationInfo. A
 * successful update for a user whose verified flag is false sets hasUpdateEmail and calls
 * resendEmailLink. Resend outcomes arrive through resendResult and are handled in the composable's
 * LaunchedEffect: success navigates to the send-link screen, errors show a dialog or a toast, and
 * the model is reset after each handled result.
 */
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
import app.datetime.navigateSafelyToDirections
import app.di.UserSession
import app.feedback.ToastManager
import javax.inject.Inject
import app.livedata.observeOneTimeEvent
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import ph.com.talribex.common.errors.auth.CreateEmailVerificationError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GomoTextPrimary
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.sim.address.EnterError

/**
 * Needed so Hilt can inject the preferenceDomainManager field.
 */
@AndroidEntryPoint
class NotMyEmailFragment : HiltBaseFragment() {

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    /**
     * Scoped to this fragment, so the composable content and the result observer in onViewCreated
     * share one instance.
     */
    private val updateEmailViewModel by viewModels<UpdateEmailViewModel>()

    /**
     * Compose state, so setting it from the result observer recomposes the content built in
     * onCreateView.
     */
    private val hasUpdateEmail = mutableStateOf(false)

    // Back navigation is blocked once the email has been updated
    override fun onBackPressed(): Boolean {
        if (!hasUpdateEmail.value) {
            findNavController().navigateUp()
        }
        // True is returned in both cases, even when navigation is skipped.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        enableBackPressed()
        // With no attached context, the fragment returns a null view.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // A null loading value, before isLoading first emits, counts as not
                        // loading because of the == true check.
                        NotMyEmailScreen(
                            updateEmailViewModel,
                            hasUpdateEmail.value,
                            updateEmailViewModel.isLoading.observeAsState().value == true,
                            { email ->
                                updateEmailViewModel.updateNotificationInfo(email)
                            },
                            {
                                // Called from the screen's LaunchedEffect once a resend succeeds.
                                findNavController().navigateSafelyToDirections(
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

        updateEmailViewModel.updateUserEmailResult.observeOneTimeEvent(viewLifecycleOwner) {
            if (it is UpdateUserEmailResult.Successful) {
                // A null user makes this comparison false, so it gets no state change and no
                // resend, just like a verified user; only a user explicitly marked unverified
                // moves on.
                if (UserSession.user?.verified == false) {
                    hasUpdateEmail.value = true
                    updateEmailViewModel.resendEmailLink()
                }
            } else if (it is UpdateUserEmailResult.Failed) {
                // A failure leaves hasUpdateEmail unchanged, so the form keeps its current state.
                ToastManager.showToastText("Update email failed. Please try again later.")
            }
        }
    }
}

/**
 * hasUpdateEmail, isLoading and both callbacks come from the caller. Their defaults let the
 * preview and ComposableSingletons call it with only a model.
 */
@Composable
fun NotMyEmailScreen(
    model: UpdateEmailViewModel,
    hasUpdateEmail: Boolean = false,
    isLoading: Boolean = false,
    onSaveClickListener: (String) -> Unit = {},
    onSendEmailLinkListener: () -> Unit = {}
) {
    val context = LocalContext.current
    val state = model.resendResult.collectAsState()
    // Kept across recompositions and starts with the general error text; only the Locked and
    // GenerateLimit branches replace it before opening the dialog.
    val dialogErrorText = remember {
        mutableStateOf(context.getString(R.string.otp_error_general))
    }
    val dialogState = remember { mutableStateOf(false) }
    // Handed to the form content; this screen never reads it itself.
    val errorStateMap = remember { mutableStateMapOf<String, EnterError>() }

    // React to the result of resending the verification link
    LaunchedEffect(state.value) {
        when {
            // Success is checked before error, so a state carrying both only navigates. A state
            // with neither, such as a default ResendResultState, does nothing.
            state.value.successful == true -> {
                onSendEmailLinkListener.invoke()
                // The model is reset right after navigation is requested; an error is reset the
                // same way at the end of its branch.
                model.resetCreateEmailResult()
            }
            state.value.error != null -> {
                // Locked and GenerateLimit open the dialog. Every other error, including unlisted
                // ones, only shows a toast, and GeneralError and the else branch show the same
                // text.
                when (state.value.error) {
                    CreateEmailVerificationError.Locked -> {
                        dialogState.value = true
                        dialogErrorText.value = context.getString(R.string.otp_error_locked)
                    }
                    CreateEmailVerificationError.GenerateLimit -> {
                        dialogState.value = true
                        dialogErrorText.value = context.getString(R.string.otp_error_generate_limit)
                    }
                    CreateEmailVerificationError.Timeout -> {
                        ToastManager.showToast(R.string.otp_error_request_timeout)
                    }
                    CreateEmailVerificationError.NoInternet -> {
                        ToastManager.showToast(R.string.otp_error_no_internet)
                    }
                    CreateEmailVerificationError.GeneralError -> {
                        ToastManager.showToast(R.string.otp_error_invalid)
                    }
                    else -> {
                        ToastManager.showToast(R.string.otp_error_invalid)
                    }
                }
                model.resetCreateEmailResult()
            }
        }
    }
    GomoSurface(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Five references, one per constrained child; error is only attached when
            // hasUpdateEmail is true.
            val (body, title, confirmEmail, error, btnSend) = createRefs()

            GomoTextPrimary(
                text = stringResource(R.string.update_email_body),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.constrainAs(body) {
                    top.linkTo(parent.top)
                }
            )
            GomoTextPrimary(
                text = stringResource(R.string.enter_new_email),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(body.bottom, 50.dp)
                    start.linkTo(parent.start, 10.dp)
                    end.linkTo(parent.end, 10.dp)
                }
            )
            // The e-mail form with its checks, between the title and the resend link.
            ConstraintLayout(
                modifier = Modifier.constrainAs(confirmEmail) {
                    top.linkTo(title.bottom, 10.dp)
                    start.linkTo(parent.start, 10.dp)
                    end.linkTo(parent.end, 10.dp)
                    // With width and height set to fillToConstraints, the form stretches from 10dp
                    // under the title to 100dp above the bottom. This leaves room for the resend
                    // link, which is pinned 50dp above the bottom.
                    bottom.linkTo(parent.bottom, 100.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            ) {
                // The call returns a composable that is invoked at once inside this layout; the
                // form receives the opposite of hasUpdateEmail.
                NotMyEmailScreenConstraintLayoutContent(this, {}, errorStateMap, !hasUpdateEmail, model, onSaveClickListener)()
            }
            if (hasUpdateEmail) {
                Box(
                    Modifier.constrainAs(error) {
                        top.linkTo(confirmEmail.bottom, 10.dp)
                        start.linkTo(parent.start, 10.dp)
                        // The 162dp end margin keeps the label's box narrower on the end side.
                        end.linkTo(parent.end, 162.dp)
                    }
                ) {
                    GomoTextPrimary(
                        text = stringResource(R.string.label_otp_expired),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }
            Text(
                modifier = Modifier
                    .constrainAs(btnSend) {
                        bottom.linkTo(parent.bottom, 50.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clickable {
                        // Calls the model directly; the outcome comes back through resendResult to
                        // the effect above.
                        model.resendEmailLink()
                    },
                text = stringResource(R.string.label_resend_email),
                textAlign = TextAlign.Center,
                fontSize = 14.sp
            )
        }
        // Emitted after the layout so the loading screen sits over the form while isLoading is
        // true.
        if (isLoading) {
            LoadingScreen()
        }
        if (dialogState.value) {
            // Dismissing only clears dialogState; the text keeps its last value until another
            // error sets it.
            GomoRemindDialog({ dialogState.value = false }, dialogErrorText.value)
        }
    }
}

@Composable
@Preview
private fun PreviewNotMyEmailScreen() =
    GomoTheme {
        // The preview gets its model from hiltViewModel and leaves every other argument at its
        // default.
        NotMyEmailScreen(model = hiltViewModel())
    }
