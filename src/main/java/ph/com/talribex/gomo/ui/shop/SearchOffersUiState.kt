/*
 * Immutable state holding offers found by search, starting as an empty list.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.OfferCart

data class SearchOffersUiState(
    val offersViaSearch: List<OfferCart> = emptyList(),
)
