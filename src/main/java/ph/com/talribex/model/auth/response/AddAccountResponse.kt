/*
 * Holds the optional account and user ids from an add-account reply.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddAccountResponse (
    val account_id: String?,
    val user_id: String?
)
