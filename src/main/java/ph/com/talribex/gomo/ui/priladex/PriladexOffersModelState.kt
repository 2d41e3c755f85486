/*
 * Immutable offers UI state, where null list, emptiness or error means not yet known.
 */
package ph.com.talribex.gomo.ui.priladex

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.domain.OfferItem

data class PriladexOffersModelState(
    val offerItems: List<OfferItem>? = null,
    val isLoading: Boolean = false,
    val isEmpty: Boolean? = null,
    val error: GeneralError? = null
)
