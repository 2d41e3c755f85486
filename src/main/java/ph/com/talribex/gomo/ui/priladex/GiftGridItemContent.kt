/*
 * Renders one grid cell by taking the OfferItem at the given index and passing it to
 * PriladexOfferItem, together with checkOfferItemId and the claim callback.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import ph.com.talribex.model.offers.domain.OfferItem

class GiftGridItemContent(
    private val items: List<OfferItem>,
    private val checkOfferItemId: String,
    private val onClaimClickListener: (t: OfferItem) -> Unit
) {
        @Composable
        operator fun invoke(scope: LazyGridItemScope, index: Int) {
            // The index must lie within items, or this lookup throws.
            val item = items[index]
            PriladexOfferItem(
                checkOfferItemId = checkOfferItemId,
                item,
                onClaimClickListener,
            )
        }
}
