package ph.com.talribex.gomo.ui.sim.shop

import androidx.compose.runtime.Composable
import app.checkout.OfferCart
import ph.com.talribex.model.offers.domain.OfferItem

val expandBottomCartsPreview = @Composable {

  // Both rows show; the second has a zero count to preview that case.
  ExpandBottomCarts(
    offerCarts = listOf(
      OfferCart(
        offerItem = OfferItem.testItems[0], count =
        1, quantity = 12
      ),
      OfferCart(
        offerItem = OfferItem.testItems[0], count =
        0, quantity = 12
      )
    )
  )
}
