/*
 * Holds one composable lambda that shows a GoMoRadioButton labelled First, with its selection kept
 * in remembered local state.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object ComposableSingletonsRadioButtonKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        var isSelected by remember { mutableStateOf(false) }
        GoMoRadioButton(
            text = "First",
            selected = isSelected,
            onClickListener = {
                isSelected = !isSelected
            },
            enabled = true
        )
    }
}
