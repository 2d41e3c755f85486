/*
 * Carries one non-null tokenPaymentId string for JSON conversion through Moshi.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenPaymentId(val tokenPaymentId: String)
