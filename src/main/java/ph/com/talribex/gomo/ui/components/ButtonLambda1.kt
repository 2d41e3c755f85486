/*
 * Calls GradientButton with the label GOMO, enabled, and an onClick that does nothing.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

@Composable
fun ButtonLambda1() {
    GradientButton(
        text = "GOMO",
        onClick = {},
        enabled = true
    )
}
