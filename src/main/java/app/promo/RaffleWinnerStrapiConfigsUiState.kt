/*
 * Carries a loading flag, an optional error and optional raffle winner data as one UI state value.
 */
package app.promo

import app.strapi.pageconfig.RaffleWinnerData
import ph.com.talribex.common.errors.GeneralError

data class RaffleWinnerStrapiConfigsUiState (
    val loading: Boolean = false,
    val error: GeneralError? = null,
    val raffleWinnerData: RaffleWinnerData? = null
)
