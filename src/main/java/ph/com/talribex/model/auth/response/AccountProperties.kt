/*
 * Holds an account's first name, last name and email, all three required.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountProperties(
    val first_name: String,
    val last_name: String,
    val email: String,

    )
