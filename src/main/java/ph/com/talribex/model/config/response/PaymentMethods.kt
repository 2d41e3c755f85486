/*
 * Payment method switches; both are on when their key is missing.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethods(
    val gcash_enabled: Boolean = true,
    val credit_debit_card_enabled: Boolean = true
)
