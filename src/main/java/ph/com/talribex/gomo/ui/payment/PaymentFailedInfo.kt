/*
 * Lists the fixed kinds of payment failure, each a singleton object holding the title and body
 * text the failure screen shows. The sealed class is Parcelable and every object is @Parcelize, so
 * any kind can be put into navigation arguments. The texts are string literals rather than
 * resources.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PaymentFailedInfo(
    val title: String,
    val content: String
) : Parcelable {

    @Parcelize
    object Canceled: PaymentFailedInfo(
        title = "Canceled",
        content = ""
    )

    @Parcelize
    object SystemError: PaymentFailedInfo(
        title = "System Error",
        content = "Oops! System error. Please try again later."
    )

    @Parcelize
    object TimeOut: PaymentFailedInfo(
        title = "Time out",
        content = "Oops! Looks like we weren't able to process that. Be sure to check your email or transaction history in the Account section first before you try again."
    )

    @Parcelize
    object PaymentFailed: PaymentFailedInfo(
        title = "Payment failed",
        content = "Oops! Payment failed due to either insufficient balance or issues on payment authentication."
    )

    /**
     * Shares the title "Payment failed" with PaymentFailed, so only content tells the two apart.
     */
    @Parcelize
    object GCashFailed: PaymentFailedInfo(
        title = "Payment failed",
        content = "Oops! Payment failed in GCash. Please try again later."
    )

    @Parcelize
    object ProvisionFailed: PaymentFailedInfo(
        title = "Offer provisioning failed",
        content = "Sorry, we've encountered a delay in delivering your promo. Chat with Example Mobile in Facebook Messenger if your promo is still not delivered after 48 hours."
    )
}
