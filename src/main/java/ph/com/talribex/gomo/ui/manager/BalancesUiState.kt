/*
 * Two balances screen states share an isLoading flag, and the view can tell them apart by type.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.balance.BalancesBuckets
import ph.com.talribex.model.strapi.roaming.RoamingRegion

interface BalancesUiState {

    val isLoading: Boolean

    data class HasBalances(
        val balancesBuckets: BalancesBuckets?,
        val roamingRegions: List<RoamingRegion>?,
        override val isLoading: Boolean = false,
    ) : BalancesUiState

    /**
     * Used when there are no buckets; only this state carries the empty flag and the error.
     */
    data class NoBalances(
        override val isLoading: Boolean,
        val roamingRegions: List<RoamingRegion>?,
        val isEmpty: Boolean = false,
        val error: GeneralError? = null
    ) : BalancesUiState
}
