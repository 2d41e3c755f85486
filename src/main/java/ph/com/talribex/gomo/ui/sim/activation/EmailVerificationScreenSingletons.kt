/*
 * Holds one shared composable lambda that shows EmailVerificationScreen with no arguments.
 */
package ph.com.talribex.gomo.ui.sim.activation

import androidx.compose.runtime.Composable

internal object EmailVerificationScreenSingletons {
    @JvmField
    val lambda1: @Composable (() -> Unit) = { EmailVerificationScreen() }
}
