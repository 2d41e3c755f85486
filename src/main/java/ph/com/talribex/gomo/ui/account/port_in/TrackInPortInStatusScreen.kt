/*
 * Turns the view model's port-in state into one of three screens: a loader, a retryable error, or
 * the status result laid out in a padded constraint layout. Loading is tested before error, and
 * error before data, so a stale portInInfo never shows while a fetch runs or after it failed. With
 * no data and neither flag set, the surface stays empty.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.model.porting.domain.PortInStatus

/**
 * Status of the port-in application as the view model fetched it: approved offers to complete the
 * port-in with its porting code (onRefNoEdit), the other states go back (onClickButtons); a failed
 * fetch can be reloaded.
 */
@Composable
fun TrackInPortInStatusScreen(
    userViewModel: UserViewModel,
    viewModel: PortInInfoViewModel,
    onClickButtons: () -> Unit = {},
    onRefNoEdit: (String) -> Unit = {},
    onReloadClick: () -> Unit = {},
) {
    // collectAsState recomposes this screen on each new state from the flow.
    val portInStatusState = viewModel.portInStatusState.collectAsState()
    GomoSurface(Modifier.fillMaxSize()) {
        val info = portInStatusState.value.portInInfo
        if (portInStatusState.value.loading) {
            LoadingScreen()
        } else if (portInStatusState.value.error != null) {
            GeneralErrorScreen(tryAgainClick = onReloadClick)
        } else if (info != null) {
            // Each status maps to a result. REJECTED is a class matched with is and carries its
            // reason into desc, PROGRESS carries no code, and any status not listed falls to Other
            // with the code.
            val result = when (val status = info.status) {
                PortInStatus.APPROVED -> PortingStatusResult.Approved(info.portInCode)
                PortInStatus.REVIEWING -> PortingStatusResult.UnderReview(info.portInCode)
                is PortInStatus.REJECTED -> PortingStatusResult.Rejected(info.portInCode, desc = status.reason)
                PortInStatus.PROGRESS -> PortingStatusResult.Progress()
                else -> PortingStatusResult.Other(info.portInCode)
            }
            ConstraintLayout(Modifier.fillMaxSize().padding(20.dp)) {
                TrackInPortInStatusConstraintContent(
                    this, 0, {}, result, { onRefNoEdit(it.portingCode) }, portInStatusState, onClickButtons, 0
                )()
            }
        }
    }
}
