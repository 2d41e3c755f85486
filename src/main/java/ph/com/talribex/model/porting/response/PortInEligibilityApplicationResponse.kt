/*
 * Carries the eligibility result: a numeric code and an optional port-in code.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortInEligibilityApplicationResponse(val code:Int,val port_in_code:String?)
