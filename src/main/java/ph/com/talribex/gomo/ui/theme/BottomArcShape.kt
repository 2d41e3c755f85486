/*
 * Gives a Compose Shape that is a rectangle whose lower half curves into a half ellipse;
 * createOutline rebuilds the path from the size alone and does not use layout direction or
 * density.
 */
package ph.com.talribex.gomo.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class BottomArcShape : Shape {
  override fun createOutline(
      size: Size,
      layoutDirection: LayoutDirection,
      density: Density
  ): Outline = Outline.Generic(drawArcPath(size))

  private fun drawArcPath(size: Size): Path {
    val arcWidth = size.width
    val arcHeight = size.height
    val width = size.width
    val height = size.height
    val startAngle = 0.0f
    val sweepAngle = 180.0f
    val forceMoveTo = false

    return Path().apply {
      reset()
      lineTo(width, 0f)
      lineTo(width, height)
      // The ellipse spans the full bounds, so on a 100x40 size the arc runs clockwise from
      // (100,20) through (50,40) to (0,20), joined by a straight line from (100,40) because
      // forceMoveTo is false.
      arcTo(
          rect = Rect(offset = Offset(0f, 0f), size = Size(arcWidth, arcHeight)),
          startAngleDegrees = startAngle,
          sweepAngleDegrees = sweepAngle,
          forceMoveTo = forceMoveTo
      )
      lineTo(0f, 0f)
      close()
    }
  }
}
