/*
 * Tracks cancel-order progress; result stays null until an outcome arrives.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError

data class CancelOrderUiState(
    val loading: Boolean = false,
    val result: Boolean? = null,
    val error: GeneralError? = null
)
