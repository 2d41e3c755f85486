/*
 * Turns the offers view model's user-offer states into filter state for the MoCreds view model,
 * skipping emissions flagged as sync requests.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import ph.com.talribex.gomo.ui.manager.OfferUiState

import app.offer.DacOfferItemState

internal suspend fun MoCredsFragment.observeUserOffers() {
  offersViewModel.userOfferUiState.collect { uiState ->
    lifecycleScope.launch {
      // Null and false both pass; only an explicit true is skipped.
      if (uiState.isSyncRequest != true) {
        moCredsViewModel.updateOffersFilter(
          when (uiState) {
            is OfferUiState.HasOffers -> {
              FilterDacUiState(
                loading = uiState.isLoading,
                dacOffers =
                  uiState
                    .allOffers
                    .dacOffers
                    .map { item ->
                      DacOfferItemState(item, false)
                    },
                error = null,
                isEmpty = false,
              )
            }
            is OfferUiState.NoOffers -> {
              FilterDacUiState(
                loading = uiState.isLoading,
                dacOffers = null,
                error = uiState.error,
                isEmpty = uiState.isEmpty,
              )
            }
          },
        )
      }
    }
  }
}
