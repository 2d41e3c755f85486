/*
 * JSON-serializable parameters carrying a target and a voucher code; target_type defaults to 2 and
 * transaction_id to null.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UseVoucherCodeParams(
    val target_id: String,
    val target_type: Int = 2,
    val voucher_set_id: String,
    val voucher_code: String,
    val transaction_id: String? = null
)
