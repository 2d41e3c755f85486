/*
 * Moshi-serialized wrapper holding one optional ContentPortalData object, with no default.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtendedInfo(
    val contentPortalData: ContentPortalData?
)
