package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.shapes

/**
 * Card defaults for GomoSurface: large shape, theme background and text colors, 4.dp elevation and
 * no border. Every argument is passed through unchanged.
 */
@Composable
fun GomoCard(
    modifier: Modifier = Modifier,
    shape: Shape = shapes.large,
    color: Color = GomoTheme.colors.uiBackground,
    contentColor: Color = GomoTheme.colors.textPrimary,
    border: BorderStroke? = null,
    elevation: Dp = 4.dp,
    content: @Composable () -> Unit,
) {
    GomoSurface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
        content = content
    )
}
