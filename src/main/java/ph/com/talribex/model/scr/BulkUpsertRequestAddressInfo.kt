/*
 * Holds an address for the request; only zip_code may be omitted, defaulting to null.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkUpsertRequestAddressInfo(
    val unit: String,
    val street: String,
    val village: String?,
    val barangay_code: String,
    val zip_code: String? = null
)
