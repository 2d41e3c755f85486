/*
 * Response with a code defaulting to -1 and an optional otp_id.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =true)
data class CreateInternalOtpResponse(
    val code:Int = -1,
    val otp_id:String?)
{
}
