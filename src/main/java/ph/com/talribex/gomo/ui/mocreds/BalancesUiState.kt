/*
 * Immutable state holder; every field has a default, so BalancesUiState() is not loading and has
 * no balances, UNLIBalance or error.
 */
package ph.com.talribex.gomo.ui.mocreds

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.balance.Balance

data class BalancesUiState(
    val loading: Boolean = false,
    val balances: List<Balance>? = null,
    val UNLIBalance: Balance? = null,
    val error: GeneralError? = null,
    val isEmpty: Boolean = false
)
