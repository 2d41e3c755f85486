/*
 * Collects the shared balances view model's state for as long as the calling coroutine runs, and
 * converts each emission into this screen's own BalancesUiState for the MoCreds view model to
 * store. The import alias is needed because both state types share a simple name.
 */
package ph.com.talribex.gomo.ui.mocreds

import ph.com.talribex.gomo.ui.manager.BalancesUiState as ManagerBalancesUiState

internal suspend fun MoCredsFragment.observeBalances() {
  balancesViewModel.balancesUiState.collect { uiState ->
    when (uiState) {
      is ManagerBalancesUiState.HasBalances -> {
        moCredsViewModel.updateBalanceState(
          BalancesUiState(
            loading = uiState.isLoading,
            balances = uiState.balancesBuckets?.data?.volumeBalance,
            UNLIBalance = uiState.balancesBuckets?.data?.unlimitedBalance,
            error = null,
            isEmpty = false,
          ),
        )
      }
      is ManagerBalancesUiState.NoBalances -> {
        moCredsViewModel.updateBalanceState(
          BalancesUiState(
            loading = uiState.isLoading,
            balances = null,
            UNLIBalance = null,
            error = uiState.error,
            isEmpty = uiState.isEmpty,
          ),
        )
      }
    }
  }
}
