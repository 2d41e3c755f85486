/*
 * Immutable state for a list of DacOfferItemState offers. Every field has a default: the category
 * chips start at "All" and the sorting chips at an empty label.
 */
package ph.com.talribex.gomo.ui.mocreds

import app.feedback.ScreenItem
import app.offer.DacOfferItemState
import ph.com.talribex.common.errors.GeneralError

data class FilterDacUiState(
    val loading: Boolean = false,
    val dacOffers: List<DacOfferItemState>? = null,
    val error: GeneralError? = null,
    val isEmpty: Boolean = false,
    val dacOffersViaFilter: List<DacOfferItemState> = emptyList(),
    val categoryChip: ScreenItem = ScreenItem("All"),
    val sortingChip: ScreenItem = ScreenItem(""),
    val selectedCategoryTab: String? = null,
    val tempCategoryChip: ScreenItem = ScreenItem("All"),
    val tempSortingChip: ScreenItem = ScreenItem("")
)
