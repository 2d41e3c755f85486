/*
 * Grid item content that draws one OfferCard per index: it looks up the cart entry at that index,
 * picks a background painter from the offer's root type, and passes the add-to-cart and item-click
 * callbacks to the card.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.checkout.OfferCart
import ph.com.talribex.gomo.R
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.domain.OfferItem

private class OfferGridItemContent(
    private val items: List<OfferCart>,
    private val onAddCartWithOfferId: (String) -> Unit,
    private val onItemClick: (OfferItem) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        val offerItem = item.offerItem
        // Only DATA_OFFER gets the roaming background; SIM_OFFER and every other root type use the
        // normal shop image.
        val painter = when (offerItem.rootType) {
            is RootType.SIM_OFFER -> painterResource(id = R.drawable.img_bg_normalshop)
            is RootType.DATA_OFFER -> painterResource(id = R.drawable.img_bg_roaming)
            else -> painterResource(id = R.drawable.img_bg_normalshop)
        }
        // Keyed on onItemClick, so the wrapper is rebuilt only when the callback changes and
        // OfferCard gets the same instance across recompositions.
        val onItemClickAction = remember(onItemClick) {
            OfferGridItemClick(onItemClick)
        }
        OfferCard(
            offerItem = offerItem,
            iconPainter = painter,
            onAddCartClick = onAddCartWithOfferId,
            onItemClick = onItemClickAction
        )
    }
}
