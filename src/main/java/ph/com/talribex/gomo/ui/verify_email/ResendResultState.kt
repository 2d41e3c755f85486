/*
 * Carries a resend outcome; with both fields null, as by default, the screen's effect takes
 * neither branch.
 */
package ph.com.talribex.gomo.ui.verify_email

import ph.com.talribex.common.errors.auth.CreateEmailVerificationError

data class ResendResultState(
    val successful: Boolean? = null,
    val error: CreateEmailVerificationError? = null
)
