/*
 * Navigation directions for a global action carrying email, otpCode and challengeId as string
 * arguments; the arguments getter builds a new Bundle on each read, under keys that must match the
 * destination's declared argument names.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R

data class ActionGlobalDeeplinkEmailVerificationFragment2(
    private val email: String,
    private val otpCode: String,
    private val challengeId: String
) : NavDirections {
    override val actionId: Int = R.id.action_global_deeplinkEmailVerificationFragment2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("otpCode", this.otpCode)
            result.putString("challengeId", this.challengeId)
            return result
        }
}
