/*
 * Holds a decoded integer code and an order_id that may be null.
 */
package ph.com.talribex.model.voucher.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserVoucherCodesResponse(
    val code: Int,
    val order_id: String?
)
