/*
 * Keeps the offer lists as Compose state and derives cart totals that recompute when a list or any
 * cart's quantity or selection changes.
 */
package app.checkout

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

class CheckoutState(allOfferList: List<OfferCart>, simOfferList: List<OfferCart>, dataOfferList: List<OfferCart>) {
    val allOffers = mutableStateOf(allOfferList)
    val dataOffers = mutableStateOf(dataOfferList)
    val simOffers = mutableStateOf(simOfferList)

    /**
     * An offer counts as active when its quantity is not zero, and the selection totals use only
     * these.
     */
    val activeOffers by derivedStateOf { allOffers.value.filter { it.quantity != 0 } }
    val selectedOffers by derivedStateOf { activeOffers.filter { it.selected } }
    val totalQuantity by derivedStateOf { allOffers.value.sumOf { it.quantity } }
    val selectedQuantity by derivedStateOf { activeOffers.sumOf { if (it.selected) it.quantity else 0 } }
    /**
     * Selected offers of 10.0 x 2 and 5.0 x 1 give 25.0.
     */
    val selectedPrice by derivedStateOf { activeOffers.sumOf { if (it.selected) it.offerItem.price * it.quantity else 0.0 } }
    val totalPrice by derivedStateOf { allOffers.value.sumOf { it.offerItem.price * it.quantity } }
    val activeCount by derivedStateOf { allOffers.value.count { it.quantity != 0 } }
    /**
     * This is true when no offer is active.
     */
    val allSelected by derivedStateOf { activeOffers.all { it.selected } }
}
