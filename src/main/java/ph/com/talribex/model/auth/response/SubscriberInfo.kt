/*
 * Holds one subscriber's msisdn as a required, non-null string.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriberInfo(
    val msisdn: String
)
