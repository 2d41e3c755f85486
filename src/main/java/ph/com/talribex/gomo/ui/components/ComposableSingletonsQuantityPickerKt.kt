/*
 * Holds three composable lambdas: two draw centred minus and plus signs in the h3 text style, and
 * the third shows QuantityPicker.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import ph.com.talribex.gomo.ui.theme.typography

internal object ComposableSingletonsQuantityPickerKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Text(
            text = "-",
            style = typography.h3,
            textAlign = TextAlign.Center
        )
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
        Text(
            text = "+",
            style = typography.h3,
            textAlign = TextAlign.Center
        )
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
        QuantityPicker(
            count = 1,
            decreaseItemQuantity = {},
            increaseItemQuantity = {}
        )
    }
}
