package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable

/**
 * Passes no arguments, so the screen runs on its defaults only.
 */
val prePortInIntroductionLambda: @Composable () -> Unit = {
    PrePortInIntroductionScreen()
}
