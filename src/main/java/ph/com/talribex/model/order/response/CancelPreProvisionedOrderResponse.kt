/*
 * Data class for Moshi JSON with one required integer code.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelPreProvisionedOrderResponse(
    val code: Int
)
