/*
 * Renders a DacOfferItemCard for the first test offer, with false as its second state value and a
 * no-op callback.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.runtime.Composable
import app.offer.DacOfferItemState
import ph.com.talribex.model.offers.domain.OfferItem

val dacOfferItemCardPreview: @Composable () -> Unit = {
    DacOfferItemCard(
        DacOfferItemState(
            OfferItem.testItems[0],
            false
        ),
        { }
    )
}
