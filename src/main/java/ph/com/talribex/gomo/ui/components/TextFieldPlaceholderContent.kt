/*
 * Composable placeholder content that draws the given text in the theme's body2 style, white at
 * half opacity with a 10sp line height, for a text field's placeholder slot.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.ui.theme.typography

internal class TextFieldPlaceholderContent(private val placeholder: String) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = placeholder,
            style = typography.body2,
            lineHeight = 10.sp,
            color = Color.White.copy(alpha = 0.5f)
        )
    }
}
