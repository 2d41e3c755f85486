package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

@Composable
internal fun checkedTextLambda1() {
    // Passes a fixed label with checked false; other parameters take their defaults.
    CheckedText(
        text = "GCash",
        checked = false
    )
}
