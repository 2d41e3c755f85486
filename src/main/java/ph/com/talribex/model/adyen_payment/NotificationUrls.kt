/*
 * Immutable pair of a type and a url, both non-null, with its Moshi adapter requested via
 * @JsonClass.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationUrls(val type: String, val url: String)
