/*
 * This is the last review before submitting a pre-port-in eligibility application. It shows the
 * PortInSummary fields, the reminders, and a consent checkbox. Submit stays disabled until the box
 * is ticked, then calls requestPortInEligibilityApplication. The collected
 * portInEligibilityApplicationState drives the outcomes. Loading replaces the form with a loading
 * screen. An error is either reported through
 * onPortInEligibilityApplicationCheckSuccessfulListener or shown as a toast. A returned portInCode
 * is reported as PortInSuccess. Each handled outcome is followed by
 * resetPortInEligibilityApplicationState. The button labels in each result depend on whether
 * userViewModel.status.value is true.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.model.porting.domain.PortInSummary
import phone.formatPhoneInternational
import app.feedback.ToastManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.common.errors.porting.PortInApplicationError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography

/**
 * All eight summary fields are empty strings, and onApplicationEditClick does nothing when invoked.
 */
val prePortInApplicationSummaryReviewLambda: @Composable () -> Unit = {
    PrePortInApplicationSummaryReviewScreen(
        userViewModel = viewModel(),
        portInEligibilityApplicationViewModel = viewModel(),
        portInSummary = PortInSummary("", "", "", "", "", "", "", ""),
        onApplicationEditClick = {}
    )
}

/**
 * Draws the label and the value side by side with no gap. The ": " that callers append to the name
 * acts as the separator.
 */
@Composable
private fun SummaryFiled(
    name: String,
    content: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = name, style = typography.body1)
        Text(text = content, style = typography.subtitle1)
    }
}

/**
 * Unlike the porting summary screen, portInSummary here is non-null, so each field is read
 * directly. All callbacks except onApplicationEditClick default to no-ops.
 */
@Composable
fun PrePortInApplicationSummaryReviewScreen(
    userViewModel: UserViewModel,
    portInEligibilityApplicationViewModel: PortInEligibilityApplicationViewModel,
    portInSummary: PortInSummary,
    onApplicationEditClick: () -> Unit,
    onBackClick: () -> Unit = {},
    onPrivacyClickListener: () -> Unit = {},
    onPortInEligibilityApplicationCheckSuccessfulListener: (PrePortInStatusResult) -> Unit = {},
) {
    // Through the by delegate, each read below sees the state's current value. Any change to it
    // recomposes the screen and re-runs the outcome handling.
    val portInEligibilityApplicationState by portInEligibilityApplicationViewModel.portInEligibilityApplicationState.collectAsState()

    Surface(modifier = Modifier.fillMaxSize()) {
        // The outcome handling runs during composition. The reset calls stop the same outcome from
        // being reported again on the next recomposition.
        if (portInEligibilityApplicationState.loading){
            LoadingScreen()
        }else{
            // When an error is present it is matched here; otherwise a non-null portInCode is
            // treated as success.
            portInEligibilityApplicationState.error?.let {
                when (it) {
                    PortInApplicationError.AlreadyApplication -> {
                        // Worked case: status true gives btnTwoText "Back to my Account", and
                        // false or null gives "Back to Home".
                        onPortInEligibilityApplicationCheckSuccessfulListener(
                            PrePortInStatusResult.AlreadyApplication(
                                btnTwoText = if (userViewModel.status.value == true) "Back to my Account" else "Back to Home"
                            )
                        )
                    }
                    // A general error is reported as a Failed result through the same listener
                    // that handles success.
                    PortInApplicationError.General -> {
                        onPortInEligibilityApplicationCheckSuccessfulListener(PrePortInStatusResult.Failed())
                    }
                    PortInApplicationError.NoInternet -> {
                        // NoInternet, Timeout and all other errors stay on this screen. Each shows
                        // its own toast string: global_no_connection, global_tryAgain or
                        // account_otp_error.
                        ToastManager.showToast(R.string.global_no_connection)
                    }
                    PortInApplicationError.Timeout -> {
                        ToastManager.showToast(R.string.global_tryAgain)
                    }
                    else -> {
                        ToastManager.showToast(R.string.account_otp_error)
                    }
                }
                // The reset follows every error branch, including the toast-only ones.
                portInEligibilityApplicationViewModel.resetPortInEligibilityApplicationState()
            }?:run {
                portInEligibilityApplicationState.portInCode?.let {
                    // Worked case: with status true the buttons read "Back to my Account" and ""
                    // (empty). With false or null they read "Back to Shop" and "Back to Home".
                    onPortInEligibilityApplicationCheckSuccessfulListener(
                        PrePortInStatusResult.PortInSuccess(
                            portingCode = it,
                            btnOneText = if (userViewModel.status.value != true) "Back to Shop" else "Back to my Account",
                            btnTwoText = if (userViewModel.status.value == true) "" else "Back to Home"
                        )
                    )
                    portInEligibilityApplicationViewModel.resetPortInEligibilityApplicationState()
                }
            }
        }
        // The form is composed only while not loading, so the loading screen is shown alone and
        // Submit cannot be tapped again until the request finishes.
        if (!portInEligibilityApplicationState.loading) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            GoMoToolbar(
                title = "Application Review",
                onLeftIconClickListener = onBackClick
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Column(horizontalAlignment = Alignment.Start) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            "Customer Details",
                            style = typography.h4
                        )
                        // The underlined Edit label takes the whole text as its click target and
                        // calls onApplicationEditClick.
                        Text(
                            stringResource(id = R.string.global_edit),
                            modifier = Modifier.clickable { onApplicationEditClick() },
                            style = typography.h4.copy(
                                color = auxiliarySeafoam800
                            ),
                            textDecoration = TextDecoration.Underline
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // mapOf keeps insertion order, so the rows follow the order listed here. Only
                    // the mobile number is reformatted, to the international form.
                    mapOf(
                        "USC" to portInSummary.usc,
                        "Name" to portInSummary.friendlyName(),
                        "Email" to portInSummary.email,
                        "Mobile Number" to portInSummary.number.formatPhoneInternational(),
                        "Birthday" to portInSummary.birthday,
                        "Gender" to portInSummary.gender
                    ).forEach { (k, v) ->
                        SummaryFiled(name = "$k: ", content = v)
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Divider(color = purpleDeep, thickness = 1.dp)
                }
                Spacer(modifier = Modifier.height(20.dp))
                Column(verticalArrangement = Arrangement.Top) {
                    Text(
                        "Important Reminders",
                        style = typography.h4
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // trimIndent drops the blank first and last lines and the shared indentation.
                    // That leaves three numbered paragraphs separated by blank lines.
                    Text(
                        """
                1. To avoid delays in switching your number to GOMO, ensure that you are out of contract and you have no outstanding balance with your current mobile provider. Your final bill should also be paid within 60 days after it's generated or your newly ported number will auto-terminate.
                
                2. If you're using an eSIM, please convert to a physical SIM with your existing network provider before switching to GOMO.
                
                3. After switching to GOMO, all prepaid or postpaid promos, value-added services, and content subscriptions from your previous mobile provider will be forfeited. However, your GCash account will be retained.
                """.trimIndent(),
                        style = typography.body1
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Divider(color = purpleDeep, thickness = 1.dp)

                }
                Spacer(modifier = Modifier.height(20.dp))
                // isChecked is remembered inside the block that is composed only while not
                // loading. After a loading phase it starts again as false, so the user must tick
                // the box again.
                var isChecked by remember { mutableStateOf(false) }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    GoMoCheckBox(checked = isChecked, onCheckedChange = { isChecked = it })
                    Spacer(modifier = Modifier.width(10.dp))
                    // The "URL" annotation with item "PrivacyPolicy" covers only the text appended
                    // between pushStringAnnotation and pop().
                    val termsString = buildAnnotatedString {
                        append("I agree to the collection and use of the data that I have provided to GOMO through the GOMO App. I understand that the collection and use of this data, which may include personal information and sensitive personal information, shall be in accordance with the ")
                        pushStringAnnotation(
                            tag = "URL",
                            annotation = "PrivacyPolicy"
                        )
                        withStyle(
                            style = SpanStyle(color = auxiliarySeafoam800, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)
                        ) {
                            append("Privacy Policy of GOMO")
                        }
                        pop()
                        append(".")
                    }
                    // onClick gets a character offset. Asking for annotations at start == end ==
                    // offset returns only spans that cover that character, so taps outside the
                    // policy link find none and do nothing.
                    ClickableText(
                        text = termsString,
                        style = typography.body1.copy(
                            lineHeight = 20.sp
                        ),
                        onClick = { offset ->
                            termsString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                                .firstOrNull()?.let { span ->
                                    if (span.item == "PrivacyPolicy") {
                                        onPrivacyClickListener()
                                    }
                                }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(52.dp))
                // Sends the portInSummary this screen received. Edits made through
                // onApplicationEditClick only take effect if the caller passes a new summary.
                GradientButton(
                    text = "Submit",
                    height = GomoButtonHeight.MEDIUM,
                    onClick = {
                        portInEligibilityApplicationViewModel.requestPortInEligibilityApplication(portInSummary)
                    },
                    enabled = isChecked
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        }
    }
}

/**
 * The preview composes only the theme and has no content.
 */
@Preview
@Composable
private fun PreviewEditAddressScreen() {
    GomoTheme {

    }
}
