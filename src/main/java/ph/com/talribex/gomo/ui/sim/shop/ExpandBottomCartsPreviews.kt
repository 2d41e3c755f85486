package ph.com.talribex.gomo.ui.sim.shop

import androidx.compose.runtime.Composable
import app.checkout.OfferCart
import ph.com.talribex.model.offers.domain.OfferItem

val expandBottomCartsPreview = @Composable {

  // Expanded so both rows show; the second has a zero count to preview that case.
  ExpandBottomCarts(
    items = listOf(
      OfferCart(
        offer = OfferItem.testItems[0], count =
        1, total = 12
      ),
      OfferCart(
        offer = OfferItem.testItems[0], count =
        0, total = 12
      )
    ),
    expanded = true
  )
}
