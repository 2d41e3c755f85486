package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.Composable
import ph.com.talribex.model.offers.domain.OfferItem

/**
 * Each call builds a new composable lambda showing the first test offer, so OfferItem.testItems
 * must not be empty.
 */
fun previewGenerateOfferCard() =  @Composable {
    OfferCard(item = OfferItem.testItems[0])
}
