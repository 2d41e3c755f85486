/*
 * Carries payment parameters, referral code, carts and a nullable delivery fee together.
 */
package app.checkout

import ph.com.talribex.gomo.ui.payment.PaymentParams

data class CheckoutOrder(
    val orderParams: PaymentParams,
    val referralCode: String,
    val offerCarts: List<OfferCart>,
    val deliveryFee: Double?,
)
