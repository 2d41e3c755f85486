/*
 * Single-field model whose orderTitle is required and never null.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Order(val orderTitle: String)
