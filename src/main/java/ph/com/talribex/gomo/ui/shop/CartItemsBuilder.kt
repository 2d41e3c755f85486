/*
 * Fills a lazy list with one CartItem row per active offer in the checkout state, and wires each
 * row's decrease and increase buttons to the callbacks given at construction, passing them the
 * offer id.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import app.checkout.CheckoutState
import ph.com.talribex.gomo.ui.common.shop.CartItem

internal class CartItemsBuilder(
    private val offersFeed: CheckoutState?,
    private val onDecreaseCartQuantityClick: (String) -> Unit,
    private val onIncreaseCartQuantityClick: (String) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null state or a null offer list gives an empty list, so no rows appear; each row
        // remembers its wrapper lambdas, rebuilt only when that callback instance changes.
        lazyColumn.items(
            items = offersFeed?.activeOffers.orEmpty()
        ) { cartItem ->
            CartItem(
                offerCart = cartItem,
                onDecreaseCartQuantity = remember(onDecreaseCartQuantityClick) {
                    { offerId: String -> onDecreaseCartQuantityClick(offerId) }
                },
                onIncreaseCartQuantity = remember(onIncreaseCartQuantityClick) {
                    { offerId: String -> onIncreaseCartQuantityClick(offerId) }
                }
            )
        }
    }
}
