/*
 * Holds a voucher code and its expiry as a nullable Long.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherDataInfo(
    val voucher_code: String?,
    val voucher_code_expiry: Long?
)
