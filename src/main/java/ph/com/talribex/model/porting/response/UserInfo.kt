/*
 * Holds four required strings; @JsonClass makes Moshi use UserInfoJsonAdapter.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(val first_name: String, val last_name: String, val gender: String,
  val birthday: String)
