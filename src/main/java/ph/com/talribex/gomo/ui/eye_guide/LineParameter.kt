/*
 * Groups the defaults for drawing guide lines: a 56 dp first segment, a zero-length second
 * segment, a white 1 dp stroke and no fixed start x.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.ui.theme.white

data class LineParameter(
    val firstLineLengthDp: Dp = 56.dp,
    val secondLineLengthDp: Dp = 0.dp,
    val lineColor: Color = white,
    val lineStrokeWidthDp: Dp = 1.dp,
    val lineStartX: Float? = null
)
