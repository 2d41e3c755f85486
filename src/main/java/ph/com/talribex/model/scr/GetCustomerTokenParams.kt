package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

/*
* Customer Token Request
* */
@JsonClass(generateAdapter = true)
data class GetCustomerTokenParams(
  val target_id: String,
  val target_type: Int=3
) {}
