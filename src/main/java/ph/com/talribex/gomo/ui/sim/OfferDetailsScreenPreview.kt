/*
 * Previews OfferDetailsScreen with the first entry of OfferItem.testItems and an empty lambda, so
 * its callback does nothing.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ph.com.talribex.model.offers.domain.OfferItem

@Preview(showBackground = true)
@Composable
private fun OfferDetailsScreenItemPreview() {
    OfferDetailsScreen(OfferItem.testItems[0], {})
}
