package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.Composable
import ph.com.talribex.model.offers.domain.OfferItem

/**
 * Renders with the first test offer and throws if OfferItem.testItems is empty.
 */
val previewExpandBottomPayment =  @Composable {
    ExpandBottomPayment(offerItem = OfferItem.testItems[0]) { }
}
