package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.model.porting.domain.PortInInfo
import ph.com.talribex.model.porting.domain.PortInStatus

/**
 * Renders with empty text and PortInStatus.OTHER; both callbacks are no-ops, so navigation and
 * status reloads never happen.
 */
val portingApplicationSummaryReviewLambda: @Composable () -> Unit = {
    PortingApplicationSummaryReviewScreen(
        initiatePortingViewModel = viewModel(),
        portInInfoResult = PortInInfo(
            "",
            PortInStatus.OTHER
        ),
        mobileNumberTitle = "",
        onGoToNewsFeed = {},
        onLoadLatestPortingStatus = {}
    )
}
