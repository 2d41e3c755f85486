/*
 * Holds a required voucher code and voucher set id.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReassignVoucherCodeResponse(
    val voucher_code: String,
    val voucher_set_id: String
)
