/*
 * Carries the details of one voucher code read from JSON. Every field except usable is nullable,
 * and usable falls back to false when its key is absent.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherCodesDetails(
    val voucher_code: String?,
    val voucher_name: Map<String, String>?,
    val voucher_description: Map<String, String>?,
    val voucher_type: String?,
    val voucher_set_id: String?,
    val usability_start_time: Long?,
    val usability_end_time: Long?,
    val assignment_timestamp: Long?,
    val usage_timestamp: Long?,
    val usable: Boolean = false,
    val unusable_reason: Int?
)
