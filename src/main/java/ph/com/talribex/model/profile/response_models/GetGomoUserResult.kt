package ph.com.talribex.model.profile.response_models

import com.squareup.moshi.JsonClass

/**
 * The stored user as the server returns it; only gomoNumber is required.
 */
@JsonClass(generateAdapter = true)
data class GetGomoUserResult(
    val name: String? = null,
    val sex: String? = null,
    val password: String? = null,
    val gomoNumber: String,
    val phoneNumber: String? = null
)
