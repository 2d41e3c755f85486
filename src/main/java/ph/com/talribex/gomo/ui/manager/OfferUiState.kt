/*
 * Defines the two shapes the offer screen can take: NoOffers, with loading, empty and error flags,
 * or HasOffers, holding the loaded AllOffers.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.domain.AllOffers

/**
 * Different states for the offer screen
 */
sealed interface OfferUiState {

    val isLoading: Boolean
    /**
     * Nullable so a state can leave the sync flag unset, though both variants default it to false.
     */
    val isSyncRequest: Boolean?


    data class NoOffers(
        override val isLoading: Boolean,
        override val isSyncRequest: Boolean? = false,
        val isEmpty: Boolean = false,
        val error: GeneralError? = null,
    ) : OfferUiState

    data class HasOffers(
        val allOffers: AllOffers,
        override val isLoading: Boolean = false,
        override val isSyncRequest: Boolean? = false,
    ) : OfferUiState
}
