/*
 * Renders GoMoSwitch unchecked, with a change callback that ignores every toggle.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

@Composable
internal fun goMoSwitchLambda1() {
    GoMoSwitch(
        notNullChecked = false,
        onCheckedChange = {}
    )
}
