/*
 * Holds the eligibility application screen state: a loading flag, the port-in code returned on
 * success, and any error.
 */
package ph.com.talribex.gomo.ui.account.port_in

import ph.com.talribex.common.errors.porting.PortInApplicationError

data class PortInEligibilityApplicationUiState(
    val loading: Boolean = false,
    val portInCode: String? = null,
    val error: PortInApplicationError? = null,
)
