/*
 * Holds raw balances screen data and turns it into one of two UI states, chosen by whether any
 * balance buckets are present.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.balance.BalancesBuckets
import ph.com.talribex.model.strapi.roaming.RoamingRegion

internal data class BalancesModelState(
    val balancesBuckets: BalancesBuckets? = null,
    val roamingRegions: List<RoamingRegion>? = null,
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val error: GeneralError? = null
) {
    fun toUiState(): BalancesUiState {
        // Null or empty buckets give NoBalances with the loading, empty and error flags;
        // HasBalances keeps only buckets and regions, so its isLoading is false.
        return if (balancesBuckets == null || balancesBuckets.isEmpty()) {
            BalancesUiState.NoBalances(
                isLoading = isLoading,
                roamingRegions = roamingRegions,
                isEmpty = isEmpty,
                error = error
            )
        } else {
            BalancesUiState.HasBalances(
                balancesBuckets = balancesBuckets,
                roamingRegions = roamingRegions
            )
        }
    }
}
