/*
 * Holds one composable lambda that shows GomoPinView with a fixed label and error message.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPinViewKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        GomoPinView(
            pinText = "",
            onOtpTextChange = { },
            label = "Set Your PIN (6-digit)* ",
            errorMessage = "Kindly nominate a strong password that does not have sequential (e.g. 123456), repetitive (e.g. 111111), or double repeating (e.g. 121212) patterns"
        )
    }
}
