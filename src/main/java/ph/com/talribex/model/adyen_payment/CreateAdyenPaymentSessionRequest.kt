/*
 * Describes a payment session request that Moshi maps to JSON; currency and countryCode default to
 * PHP and PH when omitted.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAdyenPaymentSessionRequest(
    val paymentType: String,
    val currency: String = "PHP",
    val countryCode: String = "PH",
    val paymentInformation: AdyenPaymentInformation,
    val settlementInformation: List<SettlementInformation>
)
