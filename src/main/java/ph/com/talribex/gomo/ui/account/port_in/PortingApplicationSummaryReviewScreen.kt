/*
 * Shows the details stored in PortInInfo.portInSummary and lets the user confirm starting the
 * port-in. The button opens a confirmation dialog. Confirming it calls requestInitiatePortIn on
 * InitiatePortingViewModel. The collected initiatePortingState is checked on every recomposition.
 * Loading shows a loading screen. An error becomes EXPIRED or FAILED, and success becomes STARTED.
 * Each of these outcomes is passed to onNavigatePortingStatusListener and followed by
 * resetInitiatePortingState, so the same outcome is not handled again on the next recomposition.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.model.porting.domain.PortInInfo
import ph.com.talribex.model.porting.domain.PortInStatus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import phone.formatPhoneInternational
import phone.formatPhoneLocal
import app.di.UserSession
import ph.com.talribex.common.errors.porting.InitiatePortInError
import ph.com.talribex.gomo.ui.common.sim.GomoChangeNumberDialog
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.porting.domain.PortingStatus

/**
 * Renders with empty text and PortInStatus.OTHER; the callback is a no-op, so navigation never
 * happens.
 */
val portingApplicationSummaryReviewLambda: @Composable () -> Unit = {
    PortingApplicationSummaryReviewScreen(
        initiatePortingViewModel = viewModel(),
        portInInfo = PortInInfo(
            "",
            PortInStatus.OTHER
        ),
        msisdn = "",
        onNavigatePortingStatusListener = {}
    )
}

/**
 * Draws one row: the label in body1, then the value in subtitle1. No space is added between them,
 * so callers put the ": " separator into the name.
 */
@Composable
private fun SummaryFiled(
    name: String,
    content: String,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        Text (
            text = name,
            style = typography.body1
        )

        Text (
            text = content,
            style = typography.subtitle1
        )
    }
}

/**
 * The preview composes only the theme and has no content.
 */
@Preview
@Composable
private fun PortingApplicationSummaryReviewScreen() {
    GomoTheme {

    }
}

/**
 * Callers may pass a PortInInfo whose portInSummary is null. Every summary row then shows an empty
 * value, and the request falls back to an empty number. onBackClick defaults to a no-op.
 */
@Composable
fun PortingApplicationSummaryReviewScreen(
    initiatePortingViewModel: InitiatePortingViewModel,
    portInInfo: PortInInfo,
    msisdn: String,
    onNavigatePortingStatusListener: (PortingStatus) -> Unit,
    onBackClick: () -> Unit = {},
) {
    // The State is read through .value in the body below, so each change of initiatePortingState
    // recomposes this screen and re-runs the outcome checks.
    val uiState = initiatePortingViewModel.initiatePortingState.collectAsState()

    Surface(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // These flags use remember, not rememberSaveable. They survive recomposition but are
        // recreated as false when the composable is rebuilt.
        var showRemindPortingDialog by remember { mutableStateOf(false) }
        var showLoading by remember { mutableStateOf(false) }

        // Loading Screen
        if (showLoading) {
            // Stays composed while showLoading is true. The outcome checks below set showLoading
            // back to false on error or success.
            LoadingScreen()
        }

        // The dialog shows the signed-in number from UserSession ("" when there is no user or
        // msisdn) next to the msisdn argument. The request itself sends portInSummary.number, not
        // msisdn.
        if (showRemindPortingDialog)
            // Both buttons close the dialog; confirming also starts the port-in.
            GomoChangeNumberDialog(
                title = "Are you sure you want to switch to GOMO from",
                number1 = UserSession.user?.msisdn?.formatPhoneLocal() ?: "",
                number2 = msisdn.formatPhoneLocal(),
                onConfirmClick = {
                    initiatePortingViewModel.requestInitiatePortIn(
                        portInInfo.portInSummary?.number ?: ""
                    )
                },
                onDialogDismiss = {
                    showRemindPortingDialog = false
                }
            )

        Column (
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {

            // These checks run during composition, so the listener call and the state writes are
            // side effects of recomposing. Without the reset calls, a lasting error or success
            // would call onNavigatePortingStatusListener again on every recomposition.
            if (uiState.value.loading)
                showLoading = true
            else if (uiState.value.error != null) {
                showLoading = false
                // Worked case: an error equal to InitiatePortInError.Expired gives
                // PortingStatus.EXPIRED, and any other error value gives FAILED.
                val statusType = when(uiState.value.error) {
                    InitiatePortInError.Expired -> PortingStatus.EXPIRED
                    else -> PortingStatus.FAILED
                }
                onNavigatePortingStatusListener(statusType)

                // The reset runs after the listener call, so navigation has already been requested
                // with the status.
                initiatePortingViewModel.resetInitiatePortingState()
            } else if (uiState.value.success != null) {
                showLoading = false
                onNavigatePortingStatusListener(PortingStatus.STARTED)
                initiatePortingViewModel.resetInitiatePortingState()
            }

            // The toolbar's left icon goes straight to onBackClick. That callback is a no-op
            // unless the caller supplies one.
            GoMoToolbar(title = "Application Review", onLeftIconClickListener = onBackClick)

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {

                // Spacer for Content
                Spacer(modifier = Modifier.height(10.dp))



                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {

                    Spacer(modifier = Modifier.height(20.dp))

                    Text(
                        text = "Customer Details",
                        style = typography.h6
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // This is null when the summary or its number is null, and the row loop turns
                    // null into "".
                    val mobile = portInInfo.portInSummary?.number?.formatPhoneInternational()
                    val birthday = portInInfo.portInSummary?.birthday ?: ""

                    // mapOf keeps insertion order, so the rows appear as listed here: USC, Name,
                    // Email, Mobile Number, Birthday, Gender. Only Birthday is made non-null
                    // before it goes in.
                    val summaryMap = mapOf(
                        "USC" to portInInfo.portInSummary?.usc,
                        "Name" to portInInfo.portInSummary?.friendlyName(),
                        "Email" to portInInfo.portInSummary?.email,
                        "Mobile Number" to mobile,
                        "Birthday" to birthday,
                        "Gender" to portInInfo.portInSummary?.gender
                    )


                    // Each entry becomes one labelled row, with a 10dp gap after every row, the
                    // last one included.
                    summaryMap.entries.forEach { info ->
                        SummaryFiled(
                            name = "${info.key}: ",
                            content = info.value ?: ""
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }

                    Spacer(modifier = Modifier.height(10.dp))
                }

                Divider(
                    thickness = 1.dp,
                    color = purpleDeep
                )

                Spacer(Modifier.weight(1f))

                // Opens the confirmation dialog
                GradientButton(
                    text = "Complete the port in process",
                    height = GomoButtonHeight.MEDIUM,
                    onClick = { showRemindPortingDialog = true },
                )

                // Bottom Padding
                Spacer(modifier = Modifier.height(20.dp))
            }
        }


    }
}
