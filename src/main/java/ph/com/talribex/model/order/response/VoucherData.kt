/*
 * Wraps one voucher_data value of unspecified JSON shape.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherData(
    val voucher_data: Any?
)
