/*
 * Reply to adding a subscriber; every id and the msisdn may be null.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddSubscriberResponse (
    val subscriber_id: String?,
    val account_id: String?,
    val msisdn: String?,
    val user_id: String?
)
