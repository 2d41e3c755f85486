/*
 * Holds a user's profile fields, almost all nullable, with nickName defaulting to null and
 * isScrCompleted the only non-null value.
 */
package ph.com.talribex.model.user.response

data class CacheUser(
    val userId: String?,
    val verified: Boolean?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val nickName: String? = null,
    val nationality: String?,
    val gender: String?,
    val birthday: String?,
    val accountId: String?,
    val subscriberId: String?,
    val msisdn: String?,
    val isScrCompleted: Boolean
)
