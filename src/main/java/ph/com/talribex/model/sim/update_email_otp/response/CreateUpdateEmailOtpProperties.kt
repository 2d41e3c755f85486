/*
 * Holds a single path string that takes a fixed default when omitted.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateUpdateEmailOtpProperties(public val path: String = "_api_v3_user_update_notification_info")
