/*
 * Composable label content that draws the given text in the theme's caption style, coloured
 * gray500 with a 10sp line height, for a text field's label slot.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.ui.theme.gray500
import ph.com.talribex.gomo.ui.theme.typography

internal class TextFieldLabelContent(private val label: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = label,
            style = typography.caption,
            color = gray500,
            lineHeight = 10.sp
        )
    }
}
