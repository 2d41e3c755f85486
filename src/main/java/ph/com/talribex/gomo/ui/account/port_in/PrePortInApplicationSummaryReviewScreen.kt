package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.model.porting.domain.PortInSummary

/**
 * All eight summary fields are empty strings, and goToStartPorting does nothing when invoked.
 */
val prePortInApplicationSummaryReviewLambda: @Composable () -> Unit = {
    PrePortInApplicationSummaryReviewScreen(
        userViewModel = viewModel(),
        viewModel = viewModel(),
        portInSummary = PortInSummary("", "", "", "", "", "", "", ""),
        goToStartPorting = {}
    )
}
