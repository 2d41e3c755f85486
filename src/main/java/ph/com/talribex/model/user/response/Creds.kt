/*
 * Three nullable fields, read from and written to JSON by CredsJsonAdapter.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Creds(
    val id_type: String?,
    val verified: Boolean?,
    val id: String?
)
