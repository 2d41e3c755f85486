/*
 * Builds the payment request for buying a single offer, with the buyer details taken from the
 * current UserSession user.
 */
package ph.com.talribex.gomo.ui.shop

import app.di.UserSession
import ph.com.talribex.gomo.ui.payment.DeliveryUserInfo
import ph.com.talribex.gomo.ui.payment.OrderDetails
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.payment.PaymentPrice
import ph.com.talribex.model.offers.domain.OfferItem
import app.datetime.formatNumberOrInt
import app.datetime.roundTo2Decimals

/**
 * Any missing user field becomes an empty string, and an offer without a name is ordered under an
 * empty name.
 */
fun OfferItem.mapToPaymentParams(): PaymentParams {
    // The order holds one entry keyed by offerID with quantity 1. The price is rounded to two
    // decimals before formatNumberOrInt turns it into the PaymentPrice value. No delivery address
    // or referral code is set.
    return PaymentParams(
        email = UserSession.user?.email ?: "",
        orderDetails = mutableMapOf(this.offerID to OrderDetails(name ?: "", 1)),
        totalPrice = PaymentPrice(
            formatNumberOrInt(roundTo2Decimals(this.price))
        ),
        deliveryAddressInfo = null,
        deliveryUserInfo = DeliveryUserInfo(
            UserSession.user?.firstName ?: "",
            UserSession.user?.lastName ?: "",
            email = UserSession.user?.email ?: "",
            phoneNumber = UserSession.user?.msisdn ?: ""
        ),
        referralCode = null,
    )
}
