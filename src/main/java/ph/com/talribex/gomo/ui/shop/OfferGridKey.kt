/*
 * Uses each offer's ID as its grid item key and ignores the index.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.OfferCart

private object OfferGridKey : (Int, OfferCart) -> Any {
    override fun invoke(_index: Int, offerCart: OfferCart): Any =
        offerCart.offerItem.offerID
}
