/*
 * The porting-code entry step. The fragment gives StartPortingScreen its navigation arguments and
 * a fragment-scoped PortInInfoViewModel. When the view model yields a PortInInfo, the fragment
 * navigates to the summary review and passes that info along with the msisdn and userIdentifier.
 * The screen checks portInStatusState during composition. Loading shows a loading screen, an error
 * goes to ErrorHandler.handle, and a non-null portInInfo goes to onNextClickListener. Each of
 * these is followed by resetPortInfoState. Three pieces of remembered UI state hold the typed code
 * and two dialog flags, and are handed to constraintLayoutContent to read and write.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment
import androidx.compose.foundation.layout.fillMaxSize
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
import ph.com.talribex.model.porting.domain.PortInInfo
import ph.com.talribex.model.porting.domain.PortInStatus

/**
 * All three texts are empty; portInStatusViewModel comes from the nearest ViewModelStoreOwner.
 */
val startPortingLambda: @Composable () -> Unit = {
    StartPortingScreen(
        portInCode = "",
        msisdn = "",
        userIdentifier = "",
        portInStatusViewModel = viewModel(),
    )
}

@AndroidEntryPoint
class StartPortingFragment : HiltFragment() {

    private val args: StartPortingFragmentArgs by navArgs()
    /**
     * viewModels() scopes this instance to the fragment and creates it lazily on first access.
     */
    private val portInStatusViewModel: PortInInfoViewModel by viewModels()

    /**
     * Returns null when no context is attached, so in that case no view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = context?.let {
        ComposeView(it).apply {
            setContent {
                GomoTheme {
                    StartPortingScreen(
                        portInCode = args.portInCode,
                        msisdn = args.msisdn,
                        userIdentifier = args.userIdentifier,
                        portInStatusViewModel = portInStatusViewModel,
                        onBackClickListener = {
                            findNavController().navigateUp()
                        },
                        onNextClickListener = { portInInfo ->
                            findNavController().navigateSafelyToDirections(
                                StartPortingFragmentDirections.actionStartPortingFragmentToPortingApplicationSummaryReviewFragment(
                                    portInInfo = portInInfo,
                                    msisdn = args.msisdn,
                                    userIdentifier = args.userIdentifier
                                )
                            )
                        }
                    )
                }
            }
        }
    }

}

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
    // The by delegate reads the latest value on each access, so the checks below follow every
    // state change.
    val portInInfoState by portInStatusViewModel.portInStatusState.collectAsState()

    GomoSurface(
        modifier = Modifier.fillMaxSize()
    ) {
        // do loading
        if (portInInfoState.loading) {
            // While loading, the loading screen is composed together with the dialogs and layout
            // that follow. It does not replace them.
            LoadingScreen()
        }
        // do error
        else if (portInInfoState.error != null) {
            portInInfoState.error?.let {
                // The error goes to the shared handler before the reset. Without the reset, it
                // would be handled again on every recomposition.
                ErrorHandler.handle(it)
            }
            portInStatusViewModel.resetPortInfoState()
        } else if (portInInfoState.portInInfo != null) {
            // The PortInInfo("", PortInStatus.OTHER) fallback is used only if this second read
            // returns null, because the branch is entered after a non-null check.
            onNextClickListener(portInInfoState.portInInfo ?: PortInInfo("", PortInStatus.OTHER))
            portInStatusViewModel.resetPortInfoState()
        }

        // These are kept as MutableState objects, not delegated values, so the same holders can be
        // passed down and changed by constraintLayoutContent.
        val inputPortingCode = remember { mutableStateOf("") }
        val showRemindDialog = remember { mutableStateOf(false) }
        val showWhereDialog = remember { mutableStateOf(false) }

        if (showRemindDialog.value) {
            // Dismissing the invalid-code dialog also clears the typed code, so the user starts
            // over from an empty field.
            GomoRemindDialog(
                onDialogDismiss = {
                    inputPortingCode.value = ""
                    showRemindDialog.value = false
                },
                textRemind = "Sorry, the porting code you have entered is invalid. Please double check and enter the code again.",
                textButton = stringResource(id = R.string.back)
            )
        }

        if (showWhereDialog.value) {
            // This dialog only explains where the code can be found. Dismissing it leaves the
            // typed code as it is.
            GomoRemindDialog(
                onDialogDismiss = {
                    showWhereDialog.value = false
                },
                textRemind = "Your porting code may be found in the email or text we sent out earlier to confirm your application to switch to GOMO.",
                textButton = stringResource(id = R.string.back)
            )
        }

        /*DECLARE CONSTRAINT HERE HEADER*/

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (toolbar, body) = createRefs()

            // The fetched portInCode argument and the user's input are passed separately. The view
            // model, number and identifier go along so the body can start the check.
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
