/*
 * Holds the user_properties payload of a bulk upsert request; every property is required, since
 * none declares a default value.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkUpsertRequestProperties(
    val msisdn: String,
    val external_reference_id: String,
    val reg_type: Int,
    val user_info: BulkUpsertRequestUserInfo,
    val address_info: BulkUpsertRequestAddressInfo,
    val documents: List<BulkUpsertRequestDocuments>,
    val additional_info: BulkUpsertRequestAdditional
)
