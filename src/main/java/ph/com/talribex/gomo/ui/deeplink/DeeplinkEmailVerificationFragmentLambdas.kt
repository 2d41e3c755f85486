/*
 * Mutable module-internal holder for the email verification deeplink screen content.
 */
package ph.com.talribex.gomo.ui.deeplink

import androidx.compose.runtime.Composable

internal var deeplinkEmailVerificationScreenContent: @Composable () -> Unit = {
    DeeplinkEmailVerificationScreen()
}
