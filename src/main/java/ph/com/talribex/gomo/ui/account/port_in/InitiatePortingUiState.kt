/*
 * Holds the port-in initiation screen state: a loading flag, a success flag that stays null until
 * a result arrives, and any error.
 */
package ph.com.talribex.gomo.ui.account.port_in

import ph.com.talribex.common.errors.porting.InitiatePortInError

data class InitiatePortingUiState(
    val loading: Boolean = false,
    val success: Boolean? = null,
    val error: InitiatePortInError? = null,
)
