/*
 * Holds a composable lambda that shows PaymentSelectScreen with no arguments.
 */
package ph.com.talribex.gomo.ui.payment

import androidx.compose.runtime.Composable

object ComposableSingletonsPaymentSelectFragment {
    val lambda1: @Composable () -> Unit = {
        PaymentSelectScreen()
    }
}
