/*
 * Tracks one offer's quantity, count and selection as Compose state so readers update on change,
 * and new carts default to selected with zero quantity.
 */
package app.checkout

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ph.com.talribex.model.offers.domain.OfferItem

@Stable
class OfferCart(val offerItem: OfferItem, quantity: Int = 0, count: Int = 0, selected: Boolean = true) {
    var quantity by mutableStateOf(quantity)
    var count by mutableStateOf(count)
    var selected by mutableStateOf(selected)
}
