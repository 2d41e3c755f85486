/*
 * Holds the list of voucher code details, which may be null.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserVoucherCodesResponse(val voucher_codes: List<VoucherCodesDetails>?)
