package ph.com.talribex.gomo.ui.shop.checkout

import app.checkout.CheckoutOrder

/**
 * The checks a checkout order goes through before payment; each reports its result in the
 * controller's checkout state.
 */
interface CheckController {
    fun onCheckAddress(targetOrder: CheckoutOrder)
    fun onCheckPurchaseOffers(targetOrder: CheckoutOrder)
    fun onCheckDeliveryFee(targetOrder: CheckoutOrder)
    fun onCheckValidateReferralCode(targetOrder: CheckoutOrder)
    fun onCheckValidateOffer(targetOrder: CheckoutOrder)
}
