/*
 * Draws a sheet with a gradient rim: a Box stacks a filled, gradient-bordered backdrop under a
 * second Surface that holds the caller's content. The content layer sets the Box size, the
 * backdrop copies it, and the content's 5 dp top offset leaves a strip of backdrop showing above
 * it. Both layers use bottomSheetShape so their outlines line up.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.bottomSheetShape
import ph.com.talribex.gomo.ui.theme.gradientPink2
import ph.com.talribex.gomo.ui.theme.gradientPurple4
import ph.com.talribex.gomo.ui.theme.mainPurple800

@Composable
fun BottomSheetSurface(
    modifier: Modifier = Modifier,
    brush: Brush = Brush.horizontalGradient(
        listOf(
            gradientPurple4,
            gradientPink2
        )
    ),
    innerBrush: Color = mainPurple800,
    backgroundColor: Color = mainPurple800,
    content: @Composable () -> Unit
) {
    // The caller's modifier goes on the Box, so size and placement set here apply to both layers.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // matchParentSize gives this backdrop the Box's size without adding to it, and its border
        // is drawn through the modifier with the gradient brush.
        Surface(
            modifier = Modifier
                .border(2.dp, brush = brush, shape = bottomSheetShape)
                .fillMaxWidth()
                .matchParentSize(),
            shape = bottomSheetShape,
            color = backgroundColor,
            border = null
        ) {

        }
        // Pushed down 5 dp so the gradient backdrop shows as a band along the top; innerBrush, a
        // plain Color, outlines this layer.
        Surface(
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .border(2.dp, color = innerBrush, shape = bottomSheetShape),
            shape = bottomSheetShape,
            border = null
        ) {
            content()
        }
    }

}

@Preview(backgroundColor = 0xFFFFFF, showBackground = true)
@Composable
private fun PreviewBottomSheetSurface() {
    GomoTheme {
    }
}
