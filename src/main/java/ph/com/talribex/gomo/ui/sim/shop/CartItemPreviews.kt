/*
 * Compose preview lambda rendering a single cart item built from the first test offer, with count
 * 1 and quantity 12.
 */
package ph.com.talribex.gomo.ui.sim.shop

import androidx.compose.runtime.Composable
import app.checkout.OfferCart
import ph.com.talribex.model.offers.domain.OfferItem

val cartItemPreview = @Composable {
  CartItem(
    offerCart = OfferCart(
      offerItem = OfferItem.testItems[0], count =
      1, quantity = 12
    )
  )
}
