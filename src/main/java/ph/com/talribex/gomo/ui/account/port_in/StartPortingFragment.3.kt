package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import errorhandling.ErrorHandler
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.porting.domain.PortInInfo
import ph.com.talribex.model.porting.domain.PortInStatus

@Preview
@Composable
private fun PreviewStartPortingScreen() {
    GomoTheme {
    }
}

@Composable
fun StartPortingScreen(
    portInCode: String,
    msisdn: String,
    userIdentifier: String,
    portInStatusViewModel: PortInInfoViewModel,
    onBackClickListener: () -> Unit = {},
    onNextClickListener: (PortInInfo) -> Unit = {},
) {
    val portInInfoState by portInStatusViewModel.portInStatusState.collectAsState()

    GomoSurface(
        modifier = Modifier.fillMaxSize()
    ) {
        // do loading
        if (portInInfoState.loading) {
            LoadingScreen()
        }
        // do error
        else if (portInInfoState.error != null) {
            portInInfoState.error?.let {
                ErrorHandler.handleError(it)
            }
            // Resetting after handling keeps the same error from being handled again on the next
            // recomposition, since this branch runs during composition.
            portInStatusViewModel.resetPortInfoState()
        } else if (portInInfoState.portInInfo != null) {
            // The fallback is never reached because the branch already checked for null, but the
            // delegated state value cannot be smart-cast.
            onNextClickListener(portInInfoState.portInInfo ?: PortInInfo("", PortInStatus.OTHER))
            // Resetting here stops the next recomposition from calling onNextClickListener again
            // with the same result.
            portInStatusViewModel.resetPortInfoState()
        }

        // These states are remembered across recompositions and handed to the body content as
        // MutableState so it can set them.
        val inputPortingCode = remember { mutableStateOf("") }
        val showRemindDialog = remember { mutableStateOf(false) }
        val showWhereDialog = remember { mutableStateOf(false) }

        // Confirming this dialog also clears the entered code so the user types it again.
        if (showRemindDialog.value) {
            GomoRemindDialog(
                onConfirm = {
                    inputPortingCode.value = ""
                    showRemindDialog.value = false
                },
                text = "Sorry, the porting code you have entered is invalid. Please double check and enter the code again.",
                confirmText = stringResource(id = R.string.back)
            )
        }

        if (showWhereDialog.value) {
            GomoRemindDialog(
                onConfirm = {
                    showWhereDialog.value = false
                },
                text = "Your porting code may be found in the email or text we sent out earlier to confirm your application to switch to GOMO.",
                confirmText = stringResource(id = R.string.back)
            )
        }

        /*DECLARE CONSTRAINT HERE HEADER*/

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (toolbar, body) = createRefs()

            constraintLayoutContent(
                toolbarModifier = Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                },
                // body sits 40dp below the toolbar
                bodyModifier = Modifier.constrainAs(body) {
                    top.linkTo(toolbar.bottom, margin = 40.dp)
                },
                backClickListener = onBackClickListener,
                showWhereDialog = showWhereDialog,
                inputPortingCode = inputPortingCode,
                fetchedPortingCode = portInCode,
                portInStatusViewModel = portInStatusViewModel,
                mobileNumber = msisdn,
                nationalIdentifier = userIdentifier,
                showRemindDialog = showRemindDialog,
            )

        }
    }
}
