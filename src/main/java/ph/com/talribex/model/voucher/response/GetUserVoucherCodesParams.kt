/*
 * Request parameters naming a target; target_type defaults to 2 when omitted.
 */
package ph.com.talribex.model.voucher.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserVoucherCodesParams(
    val target_id: String,
    val target_type: Int = 2
)
