/*
 * Immutable snapshot of filtered offers and their category labels.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.OfferCart

data class FilterOfferUiState(
    val dataOffersViaFilter: List<OfferCart> = emptyList(),
    val dataOffersCategories: List<String> = listOf("All")
)
