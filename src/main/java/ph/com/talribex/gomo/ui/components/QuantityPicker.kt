/*
 * Renders a horizontal quantity stepper: a minus button, a box showing the count, and a plus
 * button, all sized 40 by 30 dp with the purpleDeep fill and an auxiliaryPeri800 outline. The
 * picker keeps no state of its own. The caller owns count and must change it in
 * decreaseItemQuantity and increaseItemQuantity; recomposition then shows the new number. No
 * bounds are applied to count here.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography

@Preview
@Composable
fun QuantityPickerPreview() {
    GomoTheme {
    }
}

@Composable
fun QuantityPicker(
    count: Int,
    decreaseItemQuantity: () -> Unit,
    increaseItemQuantity: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by both buttons and the count box so the three pieces line up at the same size.
    val buttonModifier = Modifier.size(40.dp, 30.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SmallDarkButton(
            type = SmallDarkButtonType.LeftCorner,
            onClick = decreaseItemQuantity,
            modifier = Modifier.align(Alignment.CenterVertically).then(buttonModifier),
        ) {
            Text(text = "-")
        }
        // Converts 1 dp to pixels for the current density; at density 2 this gives 2 px.
        val strokeWidth = with(LocalDensity.current) {
            1.dp.toPx()
        }
        // Draws the top and bottom borders of the count box
        val drawer: DrawScope.() -> Unit = remember(strokeWidth) {
            {
                // The lambda is kept across recompositions and rebuilt only when strokeWidth
                // changes; it reads the size of the box it draws behind.
                val width = this.size.width
                val height = this.size.height
                // Offsetting by half the stroke keeps the whole line inside the box: a 2 px stroke
                // centered at y=1 covers 0 to 2 instead of being half cut off above the top.
                drawLine(
                    color = auxiliaryPeri800,
                    start = Offset(0f, strokeWidth / 2),
                    end = Offset(width, strokeWidth / 2),
                    strokeWidth = strokeWidth,
                )
                // For a 60 px tall box and a 2 px stroke, this line sits at y=59 and covers 58 to
                // 60.
                drawLine(
                    color = auxiliaryPeri800,
                    start = Offset(0f, height - strokeWidth / 2),
                    end = Offset(width, height - strokeWidth / 2),
                    strokeWidth = strokeWidth,
                )
            }
        }
        // There are no side lines, so the box's edges meet the buttons' borders; the lines are
        // painted over the background fill and under the Text.
        Box(
            modifier = buttonModifier
                .background(purpleDeep)
                .drawBehind(drawer)
            ,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = count.toString(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = typography.subtitle1,
            )
        }
        SmallDarkButton(
            type = SmallDarkButtonType.RightCorner,
            onClick = increaseItemQuantity,
            modifier = Modifier.align(Alignment.CenterVertically).then(buttonModifier),
        ) {
            Text(text = "+")
        }
    }
}

/**
 * Picks which side of a SmallDarkButton gets rounded.
 */
enum class SmallDarkButtonType { LeftCorner, RightCorner }

/**
 * One end of the picker: a dark button rounded on its outer side (left or right).
 */
@Composable
fun SmallDarkButton(
    type: SmallDarkButtonType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // A 50 percent radius makes a full semicircle on the start or end side; start and end mirror
    // in right-to-left layouts.
    val shape = if (type == SmallDarkButtonType.LeftCorner)
        RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50)
    else RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50)
    // Clipping first keeps the fill and the press ripple inside the rounded shape.
    Box(
        modifier = modifier
            .clip(shape)
            .background(purpleDeep)
            .border(1.dp, auxiliaryPeri800, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
