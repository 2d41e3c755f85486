/*
 * Draws one offer card for a lazy-list slot. It looks up the OfferCart at the given index and
 * passes its offerItem to OfferCard, with a fixed 150 dp width and the promo icon. Add-to-cart
 * clicks go through AddCartClickHandler. Item clicks go through OfferItemClickHandler, which sends
 * roaming and non-roaming offers to separate callbacks.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.checkout.OfferCart
import ph.com.talribex.gomo.R
import ph.com.talribex.model.offers.domain.OfferItem

class DataOffersItemContent(
  private val items: List<OfferCart>,
  private val onAddCartClick: (String) -> Unit,
  private val onRoamingOfferItemClick: (String) -> Unit,
  private val onDataOfferItemClick: (OfferItem) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // The index must be within items, or this throws IndexOutOfBoundsException.
    val item = items[index]
    OfferCard(
      offerItem = item.offerItem,
      modifier = Modifier.width(150.dp),
      iconPainter = painterResource(id = R.drawable.promo_static),
      onAddCartClick = remember(onAddCartClick) {
        AddCartClickHandler(onAddCartClick)
      },
      onItemClick = remember(onRoamingOfferItemClick, onDataOfferItemClick) {
        OfferItemClickHandler(onRoamingOfferItemClick, onDataOfferItemClick)
      }
    )
  }
}
