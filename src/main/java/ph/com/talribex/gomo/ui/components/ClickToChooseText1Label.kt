/*
 * Renders a label string as gray caption text whose font size is set to 10sp.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.ui.theme.gray500
import ph.com.talribex.gomo.ui.theme.typography

private class ClickToChooseText1Label(val label: String) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The explicit fontSize overrides whatever size typography.caption defines, while the rest
        // of the caption style still applies.
        Text(
            text = label,
            style = typography.caption,
            color = gray500,
            fontSize = 10.sp,
        )
    }
}
