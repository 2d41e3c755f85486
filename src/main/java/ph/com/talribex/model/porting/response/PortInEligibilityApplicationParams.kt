/*
 * Request body for a port-in eligibility application, bound to JSON by a Moshi adapter;
 * operator_name falls back to a fixed default when omitted.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortInEligibilityApplicationParams(
        val otp_certificate:String,
        val usc:String,
        val msisdn: String,
        val email:String,
        val user_info: UserInfo,
        val operator_name: String = "globegomo"
)
