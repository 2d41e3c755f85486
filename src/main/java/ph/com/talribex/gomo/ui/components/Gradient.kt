package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fills the background with the colours as a left-to-right gradient.
 */
fun Modifier.offsetGradientBackground(colors: List<Color>) =
    background(Brush.horizontalGradient(colors))

/**
 * Draws a border of borderSize along shape, with the colours as a gradient running in the given
 * orientation.
 */
fun Modifier.offsetGradientBorder(
    brush: List<Color>,
    borderSize: Dp = 2.dp,
    shape: Shape,
    orientation: Orientation = Orientation.Horizontal
) = border(
    width = borderSize,
    brush = if (orientation == Orientation.Horizontal) Brush.horizontalGradient(brush)
    else Brush.verticalGradient(brush),
    shape = shape
)
