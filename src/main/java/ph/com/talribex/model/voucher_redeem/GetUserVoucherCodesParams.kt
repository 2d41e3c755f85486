/*
 * Request body that names a target, with target_type defaulting to 2.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserVoucherCodesParams(
    val target_id: String, val target_type: Int = 2
)
