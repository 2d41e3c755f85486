/*
 * Carries msisdn and otp_certificate strings plus an optional port_in_code defaulting to null.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPortInInfoParams(
    val msisdn: String,
    val otp_certificate: String,
    val port_in_code: String? = null
)
