/*
 * Immutable screen state joining loading, error and sync flags, transaction state and an optional
 * raffle config, all defaulted.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError

data class RaffleConfigurationUiState(
    val loading: Boolean = false,
    val error: GeneralError? = null,
    val syncRequest: Boolean = false,
    val raffleConfig: RaffleConfig? = null,
    val transactionState: TransactionState? = null
)
