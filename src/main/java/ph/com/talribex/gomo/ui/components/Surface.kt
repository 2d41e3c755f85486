/*
 * Draws themed containers. GomoSurface stacks shadow, border, background and clip on one shape and
 * sets the content colour; BackgroundSurface fixes its colour.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * A surface in the theme's colours: the shadow, border and background follow shape, and content
 * is clipped to it.
 */
@Composable
fun GomoSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = GomoTheme.colors.uiBackground,
    contentColor: Color = GomoTheme.colors.textPrimary,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // Order matters here. The shadow comes first and does not clip, so it falls outside the shape.
    // The border and background follow the shape, and clip comes last so only the children are cut
    // to it.
    Box(
        modifier = modifier
            .shadow(elevation = elevation, shape = shape, clip = false)
            .then(if (border != null) Modifier.border(border, shape) else Modifier)
            .background(color = color, shape = shape)
            .clip(shape)
    ) {
        // Children read contentColor as their default content colour.
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

/**
 * A GomoSurface in the screen background colour.
 */
@Composable
fun BackgroundSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // This colour is also GomoSurface's default, so it gives the same look as a plain GomoSurface.
    GomoSurface(modifier = modifier, color = GomoTheme.colors.uiBackground, content = content)
}
