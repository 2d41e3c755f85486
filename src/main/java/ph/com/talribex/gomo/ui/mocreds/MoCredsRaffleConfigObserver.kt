/*
 * Forwards each raffle config state to the MoCreds view model, with a callback that sets the
 * raffle status to waiting for winners.
 */
package ph.com.talribex.gomo.ui.mocreds

import ph.com.talribex.gomo.ui.manager.RaffleStatus
import ph.com.talribex.gomo.ui.manager.TransactionState

internal suspend fun MoCredsFragment.observeRaffleConfig() {
  configViewModel.raffleConfigUiState.collect { uiState ->
    moCredsViewModel.updateRaffleConfig(uiState) {
      configViewModel.updateRaffleStatus(RaffleStatus.WaitingWinners)
    }

    // The refresh runs only once loading has finished and the transaction state is not INVARIANT.
    if (!uiState.loading && uiState.transactionState != TransactionState.INVARIANT) {
      onRaffleConfigRefresh(uiState)
    }
  }
}
