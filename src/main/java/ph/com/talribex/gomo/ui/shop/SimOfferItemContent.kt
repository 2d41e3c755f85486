/*
 * Renders one SIM offer from a list as a 150 dp wide OfferCard with the default offer image, and
 * passes the card's add-to-cart and item clicks on to the caller's callbacks.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.OfferCart
import ph.com.talribex.gomo.R

@Composable
fun LazyItemScope.SimOfferItemContent(
    items: List<OfferCart>,
    index: Int,
    onAddCartClick: (String) -> Unit,
    onSimOfferItemClick: (String) -> Unit
) {
    // The index must be a valid position in items, or the list lookup throws.
    val offer = items[index]
    // An item click reports only the offer's offerID, so both callbacks take the same String id.
    OfferCard(
        offerItem = offer.offerItem,
        modifier = Modifier.width(150.dp),
        iconPainter = painterResource(R.drawable.offer_default_image),
        onAddCartClick = { onAddCartClick(it) },
        onItemClick = { onSimOfferItemClick(it.offerID) }
    )
}
