package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

/**
 * Passes only text; any other BottomText parameters must have defaults.
 */
@Composable
fun BottomTextLambda1() {
    BottomText(
        text = "Female"
    )
}
