/*
 * Draws a text block with a painter icon in its start padding, centred vertically on one chosen
 * line. onTextLayout records that line's top, bottom and left edges into local variables, and the
 * drawBehind block reads them, so layout must run before drawing. The start padding reserves the
 * icon's intrinsic width plus iconRightPadding, so the text never overlaps the icon.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun TextLineIcon(
    text: String,
    iconPainter: Painter,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    iconRightPadding: Dp = 0.dp,
    iconLine: Int = 0,
    iconTint: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LocalTextStyle.current
) {
    // Both lambdas below share these: onTextLayout writes them and drawBehind reads them. They
    // stay 0 when the text has no line at index iconLine, so the icon then sits at the top-left
    // corner.
    var targetLineTop = 0f
    var targetLineBottom = 0f
    var targetLineLeft = 0f
    val density = LocalDensity.current
    val imageSize = Size(
        width = iconPainter.intrinsicSize.width,
        height = iconPainter.intrinsicSize.height
    )
    Text(
        text = text,
        modifier = modifier
            .drawBehind {
                // Draw the icon left of the chosen line, centered vertically on it
                val targetX = targetLineLeft
                // Centres the icon on the line: a line from 20 to 40 px with a 12 px icon gives 20
                // + 10 - 6 = 24.
                val targetY = targetLineTop + ((targetLineBottom - targetLineTop) / 2) - (imageSize.height / 2)
                drawContext.transform.let { transform ->
                    transform.translate(targetX, targetY)
                    with(iconPainter) {
                        draw(
                            size = intrinsicSize,
                            colorFilter = if (iconTint == Color.Unspecified) null else ColorFilter.tint(iconTint)
                        )
                    }
                    // Undoes the translation so anything drawn after this in the same scope keeps
                    // its original origin.
                    transform.translate(-targetX, -targetY)
                }
            }
            .padding(start = with(density) { imageSize.width.toDp() + iconRightPadding }),
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.lineCount > iconLine) {
                // The line index is zero-based, so iconLine 0 means the first line.
                targetLineTop = textLayoutResult.getLineTop(iconLine)
                targetLineBottom = textLayoutResult.getLineBottom(iconLine)
                targetLineLeft = textLayoutResult.getLineLeft(iconLine)
            }
        },
        maxLines = maxLines,
        overflow = overflow,
        style = style
    )
}
