/*
 * Carries a challenge id, an expiration and a completion flag, each nullable, so a missing key
 * decodes as null.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateUpdateEmailOtpResponse(public val challenge_id: String?, public val expiration: Long?, public val is_complete: Boolean?)
