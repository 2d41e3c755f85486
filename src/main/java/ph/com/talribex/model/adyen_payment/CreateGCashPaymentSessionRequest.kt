/*
 * Same shape as the Adyen session request but carries GCashPaymentInformation; currency and
 * countryCode default to PHP and PH when omitted.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateGCashPaymentSessionRequest(
    val paymentType: String,
    val currency: String = "PHP",
    val countryCode: String = "PH",
    val paymentInformation: GCashPaymentInformation,
    val settlementInformation: List<SettlementInformation>
)
