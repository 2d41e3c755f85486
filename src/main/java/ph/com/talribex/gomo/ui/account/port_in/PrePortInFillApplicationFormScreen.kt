package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable

/**
 * Called with no arguments; any parameters fall back to their defaults.
 */
val prePortInFillApplicationFormLambda: @Composable () -> Unit = {
    PrePortInFillApplicationFormScreen()
}
