/*
 * Draws a dashed line along the top edge (y = 0) of a full-width Canvas whose height is the given
 * Int taken as dp; dashes and gaps are each 10 px long, starting at phase 0.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * A line divider that can be used to separate two views.
 */
@Composable
fun DotDivider(modifier: Modifier = Modifier, color: Color = Color.White, height: Int = 1) = Canvas(
    modifier = modifier
        .fillMaxWidth()
        .height(height.dp)
) {
  // Draw divider
  drawLine(
      color = color,
      start = Offset(0f, 0f),
      end = Offset(size.width, 0f),
      pathEffect = PathEffect.dashPathEffect(floatArrayOf(10F, 10F), 0f)
  )
}

/**
 * Renders the defaults: a white dashed line on a 1 dp tall canvas.
 */
@Preview
@Composable
private fun PreviewDotDivider() {
  DotDivider()
}
