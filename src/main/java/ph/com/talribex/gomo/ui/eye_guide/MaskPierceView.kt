/*
 * Draws an on-screen guide that points at a target view: a small filled dot, one or two dashed
 * connector lines, a dashed rounded outline around wrapped text, and a gradient button beneath the
 * text. EyeGuideContent turns its dp inputs into pixels, measures the text once with calTextSize
 * under a width limit picked for the guide direction, then works out absolute coordinates for each
 * piece from the target view's edges. Each piece is its own full-size Canvas stacked in one Box,
 * so all pieces share one pixel space and later pieces paint over earlier ones.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.ui.unit.toSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.mainPink800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white
import app.datetime.DensityUtils
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Fills a rounded rectangle whose top-left is (startLeft, startTop) with a horizontal gradient
 * from mainPink800 towards auxiliaryPeri800. It then centres bold white 14 sp text inside that
 * rectangle. All geometry arguments are pixels in the canvas's own coordinates.
 */
@Composable
fun DrawEyeGuideButton(
    buttonText: String = stringResource(id = R.string.tooltip_button),
    startTop: Float,
    startLeft: Float,
    buttonWidth: Float,
    buttonHeight: Float,
    buttonRadius: Float,
) {
    // Held across recompositions by rememberTextMeasurer; the same instance measures the label
    // below and is handed to drawText.
    val textMeasurer = rememberTextMeasurer()
    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Built again on every draw from the pixel arguments; radiusX and radiusY are equal,
            // so the corners are circular arcs.
            val buttonPath = Path().also {
                it.addRoundRect(
                    RoundRect(
                        left = startLeft,
                        top = startTop,
                        right = startLeft + buttonWidth,
                        bottom = startTop + buttonHeight,
                        radiusX = buttonRadius,
                        radiusY = buttonRadius
                    )
                )
            }

            val mainPop = mainPink800
            val auxiliaryPeri800 = auxiliaryPeri800
            // The gradient ends 1.2 button widths past startLeft, so the right edge only gets
            // about 83% (1 / 1.2) of the way to auxiliaryPeri800; a 200 px button spreads the
            // gradient over 240 px.
            val buttonBackgroundBrush = Brush.horizontalGradient(
                0f to mainPop,
                1f to auxiliaryPeri800,
                startX = startLeft,
                endX = startLeft + buttonWidth * 1.2f
            )
            // button background draw
            drawPath(
                buttonPath,
                buttonBackgroundBrush,
                style = Fill
            )

            // Measured only to find the label's size for centring; this style must stay equal to
            // the one given to drawText below, or the centring will not match what is drawn.
            val textLayoutResult = textMeasurer.measure(
                text = AnnotatedString(buttonText),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            // Centring example: a 200 px wide button and an 80 px wide label give horizontalStart
            // = (200 - 80) / 2 + startLeft = startLeft + 60; the vertical start is found the same
            // way from the heights.
            val horizontalStart = (buttonWidth - textLayoutResult.size.width) / 2 + startLeft
            val verticalStart = (buttonHeight - textLayoutResult.size.height) / 2 + startTop

            // newX and newY are the room, rounded up, between the label's top-left and the
            // canvas's right and bottom edges. The label is drawn only when both are zero or more,
            // that is, when its top-left lies inside the canvas.
            val newX = ceil(size.width - horizontalStart).roundToInt()
            val newY = ceil(size.height - verticalStart).roundToInt()
            // button text draw
            if (newX >= 0 && newY >= 0) {
                // Given the String rather than the earlier layout result, so the text is laid out
                // again here with the same style.
                drawText(
                    textMeasurer = textMeasurer,
                    text = buttonText,
                    topLeft = Offset(
                        x = horizontalStart,
                        y = verticalStart
                    ),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}

/**
 * Fills a circle of radius circleSize in auxiliarySeafoam800 whose centre is half a radius below
 * startY. With startY = 100 and the default 7, the centre is at y = 103.5 and the dot spans 96.5
 * to 110.5, so callers subtract half the radius from the y they want for the centre.
 */
@Composable
fun DrawEyeGuideCircle(startX: Float, startY: Float, circleSize: Float = 7f) {
    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val lineColor = auxiliarySeafoam800
            // center circle draw
            drawCircle(
                color = lineColor,
                radius = circleSize,
                center = Offset(startX, startY + circleSize / 2)
            )
        }
    }
}

/**
 * Draws a dashed straight segment from (startX, startY) to (endX, endY), with dashes 4 px on and 4
 * px off and strokeWidth in pixels.
 */
@Composable
fun DrawEyeGuideLine(
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float,
    color: Color = white,
    strokeWidth: Float = 2f
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // line draw
            drawLine(
                color,
                Offset(startX, startY),
                Offset(endX, endY),
                strokeWidth,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(4f, 4f)
                )
            )
        }
    }
}

/**
 * Draws text inside a dashed rounded outline. The text's top-left is inset from (startX, startY)
 * by the two paddings, and the outline spans textSize plus twice each padding. The outline is
 * sized from textSize alone, so textSize must come from calTextSize for the same text and
 * textStyle, or the outline and the text will not line up.
 */
@Composable
fun DrawEyeGuideText(
    text: String,
    textSize: IntSize,
    startX: Float = 0f,
    startY: Float = 0f,
    radius: Float = 20f,
    textPaddingVertical: Float = 14f,
    textPaddingHorizontal: Float = 12f,
    backgroundColor: Color = white,
    textStyle: TextStyle = typography.subtitle1,
    strokeWidth: Float = 2f,
) {
    val textMeasurer = rememberTextMeasurer()
    // Upper bound for the layout width handed to drawText below.
    val displayWidth = DensityUtils.getCurrentWindowWidth()
    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Text is drawn before the outline, so the dashed stroke paints over any glyph it
            // crosses; the size argument fixes the box the text is laid out and wrapped in.
            drawText(
                textMeasurer = textMeasurer,
                text = text,
                topLeft = Offset(
                    x = startX + textPaddingHorizontal,
                    y = startY + textPaddingVertical
                ),
                style = textStyle,
                size = IntSize(
                    width = if (textSize.width == Int.MAX_VALUE || textSize.width > displayWidth) {
                        // A width of Int.MAX_VALUE, or any width above the window width, is
                        // replaced by the window width, so the layout box is never wider than the
                        // window.
                        displayWidth
                    } else textSize.width,
                    height = textSize.height
                ).toSize()
            )
            // Bottom of the text alone; the outline adds the vertical padding twice below it, so
            // its height is textSize.height + 2 × textPaddingVertical, e.g. 40 with 14 px padding
            // gives 68.
            val bottomY = startY + textSize.height
            // text background draw
            val backgroundPath = Path().also {
                // The right edge uses textSize.width plus both horizontal paddings: 300 px of text
                // with 12 px padding gives an outline 324 px wide starting at startX.
                it.addRoundRect(
                    RoundRect(
                        left = startX,
                        top = startY,
                        right = startX + textSize.width + textPaddingHorizontal * 2,
                        bottom = bottomY + textPaddingVertical * 2,
                        radiusX = radius,
                        radiusY = radius
                    )
                )
            }
            // Stroked, not filled, so backgroundColor only colours the dashed border; the stroke
            // is centred on the path, so half of strokeWidth falls outside the rectangle.
            drawPath(
                backgroundPath,
                backgroundColor,
                style = Stroke(
                    width = strokeWidth,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f))
                )
            )
        }
    }
}

/**
 * Lays out the whole guide around the target view given by showViewLocation. Each dp and sp input
 * is turned into pixels first, and the text is measured once against a width limit chosen for the
 * direction. Then one branch per guideDirection places the dot, lines, outlined text and button in
 * absolute pixels. Only RIGHT works from viewRight and the view's vertical middle; the other
 * branches hang from the view's top or bottom edge and use the horizontal content area between the
 * left and right margins.
 */
@Composable
fun EyeGuideContent(
    showViewLocation: ShowViewLocation = ShowViewLocation(),
    contentParameter: ContentParameter = ContentParameter(),
    lineParameter: LineParameter = LineParameter(),
    textParameter: TextParameter = TextParameter(),
    buttonParameter: ButtonParameter = ButtonParameter(),
    guideDirection: GuideDirection = GuideDirection.BOTTOM_CENTER
) {
    // Passed to DensityUtils.dpToPx for each conversion below.
    val context = LocalContext.current

    val pointSize = DensityUtils.dpToPx(context, contentParameter.pointSizeDp).toFloat()
    // Half the dot size, passed as the dot's radius, so the drawn dot's diameter matches
    // pointSizeDp; a 16 px point gives radius 8.
    val pointMargin = pointSize / 2
    val textPaddingVertical = DensityUtils.dpToPx(context, textParameter.textPaddingVerticalDp).toFloat()
    val textPaddingHorizontal = DensityUtils.dpToPx(context, textParameter.textPaddingHorizontalDp).toFloat()
    // knobLineLength is the first line, leaving the dot; dockingLineLength is the second line,
    // which the corner directions bend off the first line's far end towards the text outline.
    val knobLineLength = DensityUtils.dpToPx(context, lineParameter.firstLineLengthDp)
    val dockingLineLength = DensityUtils.dpToPx(context, lineParameter.secondLineLengthDp).toFloat()
    val contentStartX = DensityUtils.dpToPx(context, contentParameter.contentMarginLeftDp)
    val contentEndX = DensityUtils.dpToPx(context, contentParameter.contentMarginRightDp)
    // The gap between the target view and the dot: below viewBottom for the BOTTOM_ directions,
    // above viewTop for the TOP_ ones, and to the right of viewRight for RIGHT.
    val contentMarginToptPx = DensityUtils.dpToPx(context, contentParameter.contentMarginTopDp)
    val windowWidth = DensityUtils.getCurrentWindowWidth()
    val textEdgingStrokeWidth = DensityUtils.dpToPx(context, textParameter.textEdgingStrokeWidthDp).toFloat()
    // Width of the content area between the two side margins; a 1080 px window with 48 px margins
    // on each side gives 984 px.
    val contentLengthAvailable = windowWidth - contentStartX - contentEndX.toFloat()
    // widest the text may be laid out; falls back to the content width when nothing is left
    val textMaxWidth =
        when (guideDirection) {
            // RIGHT: the room from the view's right edge to the right margin, less the gap, the
            // dot, the knob line and the padding plus stroke on both sides of the outline. With
            // window 1080, viewRight 500, margin 48, gap 24, pointMargin 8, padding 36, stroke 3
            // and knob 60: 1080 - 500 - 48 - 24 - 8 - 78 - 60 = 362.
            GuideDirection.RIGHT -> {
                (windowWidth - showViewLocation.viewRight - contentEndX - contentMarginToptPx - pointMargin -
                        (textPaddingHorizontal + textEdgingStrokeWidth) * 2 -
                        knobLineLength)
            }

            // Centred directions: the content width less padding and stroke on both sides, e.g.
            // 984 - 72 - 6 = 906 with the values above.
            GuideDirection.BOTTOM_CENTER,
            GuideDirection.TOP_CENTER -> {
                contentLengthAvailable - textPaddingHorizontal * 2 - textEdgingStrokeWidth * 2
            }

            // Corner directions also give up the docking line and a quarter of the dot size,
            // because the outline starts beside the docking line's end.
            GuideDirection.BOTTOM_LEFT,
            GuideDirection.BOTTOM_RIGHT,
            GuideDirection.TOP_LEFT,
            GuideDirection.TOP_RIGHT -> {
                contentLengthAvailable - dockingLineLength - pointMargin / 2 - textPaddingHorizontal * 2 -
                        textEdgingStrokeWidth * 2
            }
        }.let { maxWidth ->
            if (maxWidth < 0) {
                // A negative limit means the reserved pieces already use up the width. Centred
                // directions then fall back to the whole content width and the others to half of
                // it, e.g. 984 or 492 px.
                when (guideDirection) {
                    GuideDirection.BOTTOM_CENTER,
                    GuideDirection.TOP_CENTER -> {
                        contentLengthAvailable
                    }

                    else -> {
                        contentLengthAvailable / 2
                    }
                }
            } else {
                maxWidth
            }
        }
    // The result holds only an IntSize. This style (subtitle1 with the text colour, font size and
    // centre alignment) is repeated in each branch's DrawEyeGuideText call. Both must stay equal,
    // because outline and button positions come from this measurement while the text is laid out
    // with the branch's copy. toInt() drops the fraction of the limit, so 906.7 becomes 906.
    val textLayoutResult = with(typography.subtitle1.copy(
        color = textParameter.textColor,
        fontSize = textParameter.textFontSizeSp,
        textAlign = TextAlign.Center
    )) {
        calTextSize(
            text = textParameter.text,
            style = this,
            maxWidth = textMaxWidth.toInt()
        )
    }

    // Horizontal centre of the content area in window pixels: 984 / 2 + 48 = 540 for the example
    // above.
    val midX = contentLengthAvailable / 2 + contentStartX
    val buttonTop = DensityUtils.dpToPx(context, buttonParameter.buttonTopDp)
    val buttonHeight = DensityUtils.dpToPx(context, buttonParameter.buttonHeightDp).toFloat()
    val buttonWidth = DensityUtils.dpToPx(context, buttonParameter.buttonWidthDp).toFloat()
    val buttonRadius = DensityUtils.dpToPx(context, buttonParameter.buttonRadiusDp).toFloat()
    val lineStrokeWidthPx = DensityUtils.dpToPx(context, lineParameter.lineStrokeWidthDp).toFloat()
    val textEdgingRadius = DensityUtils.dpToPx(context, textParameter.textEdgingRadiusDp).toFloat()

    // Each Draw* child fills this Box with its own Canvas, so every coordinate below is measured
    // from the Box's top-left, and a child composed later paints over earlier ones.
    Box {
        // Order within a branch decides which piece lies on top where pieces meet; for example
        // BOTTOM_CENTER draws the dot first and the button last, while TOP_CENTER draws the button
        // first and the dot last.
        when (guideDirection) {
            // The dot's centre sits at viewBottom + gap + pointMargin, the knob line runs down
            // knobLineLength from that centre, and the outline's top edge sits at the line's end,
            // centred on midX but shifted left by the stroke width. A non-null lineStartX moves
            // only the dot and the line. The button's top is the outline's bottom plus the stroke
            // width and buttonTopDp, centred on midX.
            GuideDirection.BOTTOM_CENTER -> {
                // center circle draw
                DrawEyeGuideCircle(
                    lineParameter.lineStartX ?: midX,
                    showViewLocation.viewBottom + contentMarginToptPx + pointMargin / 2,
                    pointMargin
                )

                // knob line draw
                DrawEyeGuideLine(
                    lineParameter.lineStartX ?: midX,
                    showViewLocation.viewBottom + contentMarginToptPx + pointMargin,
                    lineParameter.lineStartX ?: midX,
                    showViewLocation.viewBottom + contentMarginToptPx + pointMargin + knobLineLength,
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )

                // text draw
                DrawEyeGuideText(
                    text = textParameter.text,
                    textSize = textLayoutResult,
                    startX = midX - textLayoutResult.width / 2 - textPaddingHorizontal -
                            textEdgingStrokeWidth,
                    startY = showViewLocation.viewBottom + contentMarginToptPx + knobLineLength + pointMargin,
                    radius = textEdgingRadius,
                    textPaddingVertical = textPaddingVertical,
                    textPaddingHorizontal = textPaddingHorizontal,
                    textStyle = with(typography.subtitle1) {
                        copy(
                            color = textParameter.textColor,
                            fontSize = textParameter.textFontSizeSp,
                            textAlign = TextAlign.Center
                        )
                    },
                    strokeWidth = textEdgingStrokeWidth
                )
                // button draw
                DrawEyeGuideButton(
                    buttonText = buttonParameter.buttonText,
                    startTop = (showViewLocation.viewBottom + contentMarginToptPx +
                            textLayoutResult.height + 2 * textPaddingVertical) +
                            pointMargin + knobLineLength + textEdgingStrokeWidth + buttonTop,
                    startLeft = midX - buttonWidth / 2,
                    buttonWidth = buttonWidth,
                    buttonHeight = buttonHeight,
                    buttonRadius = buttonRadius
                )
            }

            // top center
            GuideDirection.TOP_CENTER -> {
                // button draw
                DrawEyeGuideButton(
                    buttonText = buttonParameter.buttonText,
                    startTop = showViewLocation.viewTop - contentMarginToptPx - pointMargin - knobLineLength + buttonTop,
                    startLeft = (lineParameter.lineStartX ?: midX) + DensityUtils.dpToPx(context, 20.dp),
                    buttonWidth = buttonWidth,
                    buttonHeight = buttonHeight,
                    buttonRadius = buttonRadius
                )

                // text draw
                DrawEyeGuideText(
                    text = textParameter.text,
                    textSize = textLayoutResult,
                    startX = (contentLengthAvailable - textPaddingHorizontal * 2 - textLayoutResult.width) / 2 + contentStartX,
                    startY = showViewLocation.viewTop - contentMarginToptPx - pointMargin -
                            knobLineLength - textPaddingVertical * 2 - textLayoutResult.height,
                    radius = textEdgingRadius,
                    textPaddingVertical = textPaddingVertical,
                    textPaddingHorizontal = textPaddingHorizontal,
                    textStyle = with(typography.subtitle1) {
                        // In TOP_CENTER the outline's bottom edge sits at the knob line's top end,
                        // viewTop - gap - pointMargin - knob, and the box is centred across the
                        // content area. The line runs down to viewTop - gap - pointMargin, and the
                        // dot's centre is half a radius below that end. The button's top is the
                        // line's top end plus buttonTopDp, and its left edge is 20 dp right of the
                        // line.
                        copy(
                            color = textParameter.textColor,
                            fontSize = textParameter.textFontSizeSp,
                            textAlign = TextAlign.Center
                        )
                    },
                    strokeWidth = textEdgingStrokeWidth
                )

                // knob line draw
                DrawEyeGuideLine(
                    lineParameter.lineStartX ?: midX,
                    showViewLocation.viewTop - contentMarginToptPx - pointMargin - knobLineLength,
                    lineParameter.lineStartX ?: midX,
                    showViewLocation.viewTop - contentMarginToptPx - pointMargin,
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )

                // center circle draw
                DrawEyeGuideCircle(
                    lineParameter.lineStartX ?: midX,
                    showViewLocation.viewTop - contentMarginToptPx - pointMargin,
                    pointMargin
                )
            }

            // The dot's centre is on the left margin, pointMargin below viewBottom + gap; the knob
            // line runs down from that centre, and the docking line runs right from its lower end
            // for dockingLineLength.
            GuideDirection.BOTTOM_LEFT -> {

                // center circle draw
                DrawEyeGuideCircle(
                    contentStartX.toFloat(),
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin / 2,
                    pointMargin
                )

                // first knob line draw
                DrawEyeGuideLine(
                    contentStartX.toFloat(),
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin,
                    contentStartX.toFloat(),
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin + knobLineLength,
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )

                // second knob line draw
                DrawEyeGuideLine(
                    contentStartX.toFloat(),
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin + knobLineLength,
                    contentStartX.toFloat() + dockingLineLength,
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin + knobLineLength,
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )
                // An offset from viewBottom + gap, not an absolute y: the docking line's offset
                // less half the outline height (text height + 2 × padding + stroke), which centres
                // the outline on the docking line. With pointMargin 8, knob 60, height 40, padding
                // 14 and stroke 3: 68 - 71 / 2 = 32.5.
                val textCenterY = pointMargin + knobLineLength -
                        (textLayoutResult.height + textPaddingVertical * 2 +
                                textEdgingStrokeWidth) / 2
                // The outline's left edge, pointMargin / 2 past the docking line's end.
                val textCenterX = contentStartX.toFloat() + pointMargin / 2 + dockingLineLength
                DrawEyeGuideText(
                    text = textParameter.text,
                    textSize = textLayoutResult,
                    startX = textCenterX,
                    startY = showViewLocation.viewBottom + contentMarginToptPx + textCenterY,
                    radius = textEdgingRadius,
                    textPaddingVertical = textPaddingVertical,
                    textPaddingHorizontal = textPaddingHorizontal,
                    textStyle = with(typography.subtitle1) {
                        copy(
                            color = textParameter.textColor,
                            fontSize = textParameter.textFontSizeSp,
                            textAlign = TextAlign.Center
                        )
                    },
                    strokeWidth = textEdgingStrokeWidth
                )

                // button draw
                val buttonCenterX = textCenterX + textLayoutResult.width / 2 + textPaddingHorizontal
                // buttonCenterX is the outline's horizontal middle (left edge + text width / 2 +
                // padding); the button's top is the outline's bottom plus buttonTopDp.
                DrawEyeGuideButton(
                    buttonText = buttonParameter.buttonText,
                    startTop = (showViewLocation.viewBottom + contentMarginToptPx +
                            textCenterY + textLayoutResult.height + 2 * textPaddingVertical) +
                            buttonTop,
                    startLeft = buttonCenterX - buttonWidth / 2,
                    buttonWidth = buttonWidth,
                    buttonHeight = buttonHeight,
                    buttonRadius = buttonRadius
                )
            }

            // Mirrors BOTTOM_LEFT on the right margin, x = contentStartX + contentLengthAvailable,
            // with the docking line running left. Here the knob line starts pointMargin * 2 below
            // viewBottom + gap, which is the dot's lower edge rather than its centre, so the
            // lines, text and button all sit that much lower.
            GuideDirection.BOTTOM_RIGHT -> {

                // center circle draw
                DrawEyeGuideCircle(
                    contentStartX + contentLengthAvailable,
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin / 2,
                    pointMargin
                )

                // first knob line draw
                DrawEyeGuideLine(
                    contentStartX + contentLengthAvailable,
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin * 2,
                    contentStartX + contentLengthAvailable,
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin * 2 +
                            (knobLineLength),
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )

                // second knob line draw
                DrawEyeGuideLine(
                    contentStartX + contentLengthAvailable,
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin * 2 +
                            (knobLineLength),
                    contentStartX + contentLengthAvailable - dockingLineLength,
                    showViewLocation.viewBottom + contentMarginToptPx.toFloat() + pointMargin * 2 +
                            (knobLineLength),
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )
                // Here an absolute y: the docking line's y less half the outline height (text
                // height + 2 × padding + stroke).
                val textCenterY =
                    showViewLocation.viewBottom + contentMarginToptPx + pointMargin * 2 + (knobLineLength) -
                            (textLayoutResult.height + textPaddingVertical * 2 +
                                    textEdgingStrokeWidth) / 2
                // The outline's left edge, chosen so that its right edge (left + text width + 2 ×
                // padding) meets the docking line's left end.
                val textCenterX = contentStartX + contentLengthAvailable - dockingLineLength -
                        textLayoutResult.width - textPaddingHorizontal * 2

                // text draw
                DrawEyeGuideText(
                    text = textParameter.text,
                    textSize = textLayoutResult,
                    startX = textCenterX,
                    startY = textCenterY,
                    radius = textEdgingRadius,
                    textPaddingVertical = textPaddingVertical,
                    textPaddingHorizontal = textPaddingHorizontal,
                    textStyle = with(typography.subtitle1) {
                        copy(
                            color = textParameter.textColor,
                            fontSize = textParameter.textFontSizeSp,
                            textAlign = TextAlign.Center
                        )
                    },
                    strokeWidth = textEdgingStrokeWidth
                )

                // button draw
                val buttonCenterX =
                    textCenterX + textLayoutResult.width / 2 + textPaddingHorizontal
                // Centred under the outline, with its top at the outline's bottom plus
                // buttonTopDp.
                DrawEyeGuideButton(
                    buttonText = buttonParameter.buttonText,
                    startTop = (textCenterY +
                            textLayoutResult.height +
                            2 * textPaddingVertical) + buttonTop,
                    startLeft = buttonCenterX - buttonWidth / 2,
                    buttonWidth = buttonWidth,
                    buttonHeight = buttonHeight,
                    buttonRadius = buttonRadius
                )
            }

            // top left
            GuideDirection.TOP_LEFT -> {

                // center circle draw
                DrawEyeGuideCircle(
                    contentStartX.toFloat() + pointMargin / 2,
                    showViewLocation.viewTop - contentMarginToptPx - pointMargin,
                    pointMargin
                )

                // knob line draw
                DrawEyeGuideLine(
                    contentStartX.toFloat() + pointMargin / 2,
                    showViewLocation.viewTop - contentMarginToptPx - knobLineLength - pointMargin,
                    contentStartX.toFloat() + pointMargin / 2,
                    showViewLocation.viewTop - contentMarginToptPx - pointMargin,
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )

                // docking line draw
                DrawEyeGuideLine(
                    contentStartX.toFloat() + pointMargin / 2,
                    showViewLocation.viewTop - contentMarginToptPx - knobLineLength - pointMargin,
                    contentStartX.toFloat() + dockingLineLength + pointMargin / 2,
                    showViewLocation.viewTop - contentMarginToptPx - knobLineLength - pointMargin,
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )

                // text draw
                val textX = contentStartX.toFloat() + dockingLineLength + pointMargin / 2
                // In TOP_LEFT the dot's centre sits pointMargin / 2 right of the left margin and
                // pointMargin / 2 above viewTop - gap. The knob line rises knobLineLength from
                // viewTop - gap - pointMargin, and the docking line runs right from its top. textX
                // puts the outline's left edge at the docking line's end; textY raises it by half
                // the text height plus one padding, so the docking line passes through its middle.
                val textY = showViewLocation.viewTop - contentMarginToptPx - knobLineLength - pointMargin -
                        textLayoutResult.height / 2 - textPaddingVertical
                // The button after this outline is placed from the same box: its top is the
                // outline's bottom (docking y + text height / 2 + padding) plus buttonTopDp, and
                // its centre is textX + text width / 2 + padding.
                DrawEyeGuideText(
                    text = textParameter.text,
                    textSize = textLayoutResult,
                    startX = textX,
                    startY = textY,
                    radius = textEdgingRadius,
                    textPaddingVertical = textPaddingVertical,
                    textPaddingHorizontal = textPaddingHorizontal,
                    textStyle = with(typography.subtitle1) {
                        copy(
                            color = textParameter.textColor,
                            fontSize = textParameter.textFontSizeSp,
                            textAlign = TextAlign.Center
                        )
                    },
                    strokeWidth = textEdgingStrokeWidth
                )

                // button draw
                DrawEyeGuideButton(
                    buttonText = buttonParameter.buttonText,
                    startTop = (showViewLocation.viewTop - contentMarginToptPx - knobLineLength - pointMargin) +
                            textLayoutResult.height / 2 + textPaddingVertical + buttonTop,
                    startLeft = textX + textLayoutResult.width / 2 + textPaddingHorizontal - buttonWidth / 2,
                    buttonWidth = buttonWidth,
                    buttonHeight = buttonHeight,
                    buttonRadius = buttonRadius
                )
            }

            // top right
            GuideDirection.TOP_RIGHT -> {
                // In TOP_RIGHT the dot and both lines sit on the right margin, and unlike TOP_LEFT
                // the vertical offsets leave out pointMargin: the knob line runs from viewTop -
                // gap - knobLineLength down to viewTop - gap, and the dot's centre is pointMargin
                // / 2 below viewTop - gap.
                val rightSideLineStartX = contentStartX + contentLengthAvailable

                // text draw
                val textX = rightSideLineStartX - dockingLineLength - textLayoutResult.width -
                        2 * textPaddingHorizontal
                // Centres the outline on the docking line's y, while textX puts the outline's
                // right edge at the docking line's left end. The button is centred under the
                // outline, with its top at the outline's bottom plus buttonTopDp.
                val textY =
                    showViewLocation.viewTop - contentMarginToptPx - knobLineLength - textLayoutResult.height / 2 -
                            textPaddingVertical
                DrawEyeGuideText(
                    text = textParameter.text,
                    textSize = textLayoutResult,
                    startX = textX,
                    startY = textY,
                    radius = textEdgingRadius,
                    textPaddingVertical = textPaddingVertical,
                    textPaddingHorizontal = textPaddingHorizontal,
                    textStyle = with(typography.subtitle1) {
                        copy(
                            color = textParameter.textColor,
                            fontSize = textParameter.textFontSizeSp,
                            textAlign = TextAlign.Center
                        )
                    },
                    strokeWidth = textEdgingStrokeWidth
                )

                // knob line draw
                DrawEyeGuideLine(
                    rightSideLineStartX,
                    showViewLocation.viewTop - contentMarginToptPx - knobLineLength,
                    rightSideLineStartX,
                    showViewLocation.viewTop - contentMarginToptPx,
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )

                // docking line draw
                DrawEyeGuideLine(
                    rightSideLineStartX - dockingLineLength,
                    showViewLocation.viewTop - contentMarginToptPx - knobLineLength,
                    rightSideLineStartX,
                    showViewLocation.viewTop - contentMarginToptPx - knobLineLength,
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )

                // center circle draw
                DrawEyeGuideCircle(
                    rightSideLineStartX,
                    showViewLocation.viewTop - contentMarginToptPx,
                    pointMargin
                )

                // button draw
                DrawEyeGuideButton(
                    buttonText = buttonParameter.buttonText,
                    startTop = (showViewLocation.viewTop - contentMarginToptPx - knobLineLength) +
                            textLayoutResult.height / 2 + textPaddingVertical + buttonTop,
                    startLeft = (textX + textLayoutResult.width / 2 + textPaddingHorizontal) - buttonWidth / 2,
                    buttonWidth = buttonWidth,
                    buttonHeight = buttonHeight,
                    buttonRadius = buttonRadius
                )
            }

            GuideDirection.RIGHT -> {
                // The dot's centre is pointMargin right of rightX, so the dot's left edge touches
                // viewRight + gap.
                val rightX = showViewLocation.viewRight + contentMarginToptPx
                // Vertical middle of the target view; viewTop 200 and viewBottom 300 give 250. The
                // dot gets centerY - pointMargin / 2, so its centre lands on centerY, and the knob
                // line runs right from that centre for knobLineLength. The outline starts at the
                // line's end, centred on centerY but raised by the stroke width. The button is
                // centred under it, with its top at centerY + text height / 2 + padding + stroke +
                // buttonTopDp.
                val centerY = showViewLocation.viewTop + (showViewLocation.viewBottom - showViewLocation.viewTop) / 2

                // center circle draw
                DrawEyeGuideCircle(
                    rightX + pointMargin,
                    centerY - pointMargin / 2,
                    pointMargin
                )

                // knob line draw
                DrawEyeGuideLine(
                    showViewLocation.viewRight + contentMarginToptPx + pointMargin,
                    centerY,
                    showViewLocation.viewRight + contentMarginToptPx + pointMargin + knobLineLength,
                    centerY,
                    lineParameter.lineColor,
                    lineStrokeWidthPx
                )

                // text draw
                DrawEyeGuideText(
                    text = textParameter.text,
                    textSize = textLayoutResult,
                    startX = showViewLocation.viewRight + contentMarginToptPx + pointMargin + knobLineLength,
                    startY = centerY -
                            textLayoutResult.height / 2 - textPaddingVertical -
                            textEdgingStrokeWidth,
                    radius = textEdgingRadius,
                    textPaddingVertical = textPaddingVertical,
                    textPaddingHorizontal = textPaddingHorizontal,
                    textStyle = with(typography.subtitle1) {
                        copy(
                            color = textParameter.textColor,
                            fontSize = textParameter.textFontSizeSp,
                            textAlign = TextAlign.Center
                        )
                    },
                    strokeWidth = textEdgingStrokeWidth
                )

                // button draw
                DrawEyeGuideButton(
                    buttonText = buttonParameter.buttonText,
                    startTop = (centerY + textLayoutResult.height / 2 + textPaddingVertical +
                            textEdgingStrokeWidth) + buttonTop,
                    startLeft = (showViewLocation.viewRight + contentMarginToptPx + pointMargin + knobLineLength) +
                            (textPaddingHorizontal * 2 + textLayoutResult.width - buttonWidth) / 2,
                    buttonWidth = buttonWidth,
                    buttonHeight = buttonHeight,
                    buttonRadius = buttonRadius
                )
            }
        }
    }
}

/**
 * Measures text under a width limit and returns only its pixel size. The default Int.MAX_VALUE
 * limit is replaced by the window width, so the result is never wider than the limit used. It is
 * composable because it remembers its own text measurer, so it can only be called during
 * composition.
 */
@Composable
fun calTextSize(
    text: String,
    style: TextStyle = typography.subtitle1,
    maxWidth: Int = Int.MAX_VALUE
): IntSize {
    val textMeasurer = rememberTextMeasurer()
    val windowWidth = DensityUtils.getCurrentWindowWidth()
    return textMeasurer.measure(
        text = AnnotatedString(text),
        style = style,
        constraints = Constraints(
            maxWidth = if (maxWidth == Int.MAX_VALUE) {
                // Only maxWidth is set and the height stays unbounded, so long text wraps onto
                // more lines and the returned height grows with them.
                windowWidth
            } else maxWidth
        )
    ).size
}
