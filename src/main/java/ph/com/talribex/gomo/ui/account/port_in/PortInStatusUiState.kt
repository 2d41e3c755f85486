/*
 * Immutable state for the port-in status screen: loading flag, optional port-in details and
 * optional error.
 */
package ph.com.talribex.gomo.ui.account.port_in

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.porting.domain.PortInInfo

data class PortInStatusUiState(
    val loading: Boolean = false,
    val portInInfo: PortInInfo? = null,
    val error: GeneralError? = null
)
