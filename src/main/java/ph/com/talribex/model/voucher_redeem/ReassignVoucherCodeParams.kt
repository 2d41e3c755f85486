/*
 * Request body for reassigning a voucher code; target_type defaults to 2 and voucher_set_id to
 * null.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReassignVoucherCodeParams(
    val target_id: String, val target_type: Int = 2, val voucher_set_id: String? = null, val voucher_code: String
)
