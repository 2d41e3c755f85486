/*
 * Renders GoMoCheckBox unchecked, leaving any other parameters at their defaults.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

@Composable
internal fun checkBoxLambda1() {
    GoMoCheckBox(
        checked = false
    )
}
