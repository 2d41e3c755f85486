/*
 * Holds the offer screen's state as one flat record with every field optional, and toUiState picks
 * the typed OfferUiState variant from whether allOffers is set.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.domain.AllOffers

/**
 * An internal representation of offers state.
 */
internal data class OffersModelState(
    val allOffers: AllOffers? = null,
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val error: GeneralError? = null,
    val isSyncRequest: Boolean? = null,
) {
    /**
     * Converts this [OffersModelState] into a more strictly typed [OfferUiState].
     */
    fun toUiState(): OfferUiState = if (allOffers == null) {
        OfferUiState.NoOffers(
            isLoading = isLoading,
            isSyncRequest = isSyncRequest,
            error = error,
            isEmpty = isEmpty
        )
    } else {
        // The error and isEmpty fields are dropped here, so a set allOffers hides any error still
        // stored.
        OfferUiState.HasOffers(
            allOffers = allOffers,
            isLoading = isLoading,
            isSyncRequest = isSyncRequest
        )
    }
}
