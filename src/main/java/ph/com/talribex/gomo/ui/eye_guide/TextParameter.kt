/*
 * Bundles a text string with its font size, colour, padding on each axis, and the stroke width and
 * corner radius of its edging; every field has a default, so callers set only what differs.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.ui.theme.white

data class TextParameter(
    val text: String = "",
    val textFontSizeSp: TextUnit = 14.sp,
    val textColor: Color = white,
    val textPaddingVerticalDp: Dp = 10.dp, // top & bottom for rect
    val textPaddingHorizontalDp: Dp = 10.dp, // left & right for rect
    val textEdgingStrokeWidthDp: Dp = 1.dp,
    val textEdgingRadiusDp: Dp = 20.dp
)
