/*
 * Carries a nullable is_registered code that defaults to 0, with companion constants 1 and 2 for
 * the registered and not-registered states.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckSimRegistrationStatusResponse(
    val is_registered: Int? = 0
) {
    companion object {
        const val MSISDN_REGISTERED = 1
        const val MSISDN_NOT_REGISTERED = 2
    }
}
