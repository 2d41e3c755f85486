/*
 * Immutable snapshot of the home balances screen. A bare instance is idle: not loading, not empty,
 * and with every other field null.
 */
package ph.com.talribex.gomo.ui.home

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.balance.BalancesBuckets
import ph.com.talribex.model.strapi.roaming.RoamingRegion

data class BalancesUiState(
    val loading: Boolean = false,
    val balances: BalancesBuckets? = null,
    val roamingRegions: List<RoamingRegion>? = null,
    val error: GeneralError? = null,
    val isEmpty: Boolean = false
)
