package ph.com.talribex.model.adyen_payment

import t8.JsonClass

/**
 * Both fields are nullable, so either may be absent.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodsDetails(val key: String?, val type: String?)
