package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

/*
* Customer Token Response
* */
@JsonClass(generateAdapter = true)
data class GetCustomerTokenResponse(
  val customer_token: String?
) {}
