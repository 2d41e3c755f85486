package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.State

/**
 * First button of the tracked status: an approved application goes on to start porting; any other
 * status goes back.
 */
class ButtonActions(
    private val portingInResult: PortingStatusResult,
    private val onStartPortingClick: (PortingStatusResult) -> Unit,
    private val onBackClick: () -> Unit,
    private val portInStatusState: State<PortInStatusUiState>,
) : () -> Unit {
    override fun invoke() {
        if (portingInResult is PortingStatusResult.Approved) onStartPortingClick(portingInResult) else onBackClick()
    }
}
