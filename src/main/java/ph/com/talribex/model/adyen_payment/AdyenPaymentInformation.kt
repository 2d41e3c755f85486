package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

/**
 * Card payment details sent when creating an Adyen payment session. Only responseUrl must be
 * given; entityType stays null when absent.
 */
@JsonClass(generateAdapter = true)
data class AdyenPaymentInformation(
    val platform: String = "android",
    val responseUrl: String,
    val entityType: String?,
    val shopperLocale: String = "en_PH",
    val browserInformation: BrowserInformation = BrowserInformation()
)
