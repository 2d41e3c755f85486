/*
 * Request parameters: a required target_id and a target_type that defaults to 3.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserInfoParams(

    val target_id: String,

    val target_type: Int = 3
    )
