/*
 * Draws the dashboard's guide overlay for one step, chosen by currentTargetIndex, around the
 * highlighted targets' on-screen boxes. DashboardEyeContent first merges every attached target's
 * root-space box into one bounding box. For step 4 it hands the targets to
 * DashboardDashboardEyeDiskContent, which anchors two lines beneath two separate targets. Every
 * other step goes to EyeGuideContent with that bounding box. The private create* helpers map the
 * step index to the button label, margins, line lengths and guide direction. A coordinate is read
 * only while it is attached, and a missing or detached target counts as position and size 0.
 */
package ph.com.talribex.gomo.ui.eye_guide

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.datetime.DensityUtils
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Two-anchor layout for step 4. A line hangs beneath each of the subIndex 2 and subIndex 4
 * targets. The text box and button are stacked under the end of the left line only.
 */
@Composable
fun DashboardDashboardEyeDiskContent(
    target: List<GuideCaseInfo>,
    contentParameter: ContentParameter = ContentParameter(),
    lineParameter: LineParameter = LineParameter(),
    textParameter: TextParameter = TextParameter(),
    buttonParameter: ButtonParameter = ButtonParameter()
) {
    val context = LocalContext.current

    // Takes the first target tagged subIndex 2 as the left anchor, or null when there is none. The
    // next lookup does the same for subIndex 4 on the right.
    val targetLeft = target.filter { it.subIndex == 2 }
        .firstOrNull()
        ?.coordinate ?: null

    val targetRight = target.filter { it.subIndex == 4 }
        .firstOrNull()
        ?.coordinate ?: null


    val firstLineLengthPx = DensityUtils.dpToPx(context, lineParameter.firstLineLengthDp.value)
    val secondLineLengthPx = DensityUtils.dpToPx(context, lineParameter.secondLineLengthDp.value)
    val lineStrokeWidthPx = DensityUtils.dpToPx(context, lineParameter.lineStrokeWidthDp.value).toFloat()
    val contentMarginLeft = DensityUtils.dpToPx(context, contentParameter.contentMarginLeftDp.value)
    val contentMarginRight = DensityUtils.dpToPx(context, contentParameter.contentMarginRightDp.value)
    val contentMarginTop = DensityUtils.dpToPx(context, contentParameter.contentMarginTopDp.value)
    // Holds the left anchor's top y and height in root pixels. It is (0, 0) when the anchor is
    // missing or detached, so everything then starts from the window's top.
    val guideShapeLeft = targetLeft?.let {
        if (it.isAttached) {
            Pair(it.positionInRoot().y, it.size.height.toFloat())
        } else {
            Pair(0f, 0f)
        }
    } ?: Pair(0f, 0f)

    // The left line starts below the anchor's bottom edge, offset by the top margin. For example,
    // y=300, height=100 and a margin of 18px give startL 418; a 200px first line then ends at endL
    // 618.
    val startL =
        guideShapeLeft.first + contentMarginTop + guideShapeLeft.second
    val endL = startL + firstLineLengthPx

    val buttonRadiusPx = DensityUtils.dpToPx(context, buttonParameter.buttonRadiusDp.value).toFloat()

    Box {
        // Fixed value passed as the third argument to both DrawEyeGuideCircle calls.
        val centerRound = 7f
        val centerLeftX =
            if (targetLeft?.isAttached == true) targetLeft.positionInRoot().x else 0f
        val centerLeftWidth =
            if (targetLeft?.isAttached == true) targetLeft.size.width.toFloat() else 0f
        // Horizontal center of the left anchor. For example, x=40 and width=120 give 100, which is
        // also where the vertical line is drawn.
        val centerLeft = centerLeftWidth / 2f + centerLeftX

        DrawEyeGuideCircle(centerLeft, startL, centerRound)
        DrawEyeGuideLine(centerLeft, startL, centerLeft, endL, Color.White, lineStrokeWidthPx)

        // Position and size of the right anchor. Each falls back to 0 independently when the
        // anchor is missing or detached.
        val right = if (targetRight?.isAttached == true) targetRight.positionInRoot().x else 0f
        val right1 = if (targetRight?.isAttached == true) targetRight.positionInRoot().y else 0f
        val right2 = if (targetRight?.isAttached == true) targetRight.size.width.toFloat() else 0f
        val right3 = if (targetRight?.isAttached == true) targetRight.size.height.toFloat() else 0f

        val centerRightX = right2 / 2f + right
        // Mirrors the left anchor: just below the right target's bottom edge plus the same top
        // margin. Nothing else is positioned relative to the end of this second line.
        val centerRightY = contentMarginTop + right1 + right3

        DrawEyeGuideCircle(centerRightX, centerRightY, centerRound)
        DrawEyeGuideLine(
            centerRightX,
            centerRightY,
            centerRightX,
            centerRightY + secondLineLengthPx,
            Color.White,
            lineStrokeWidthPx
        )

        val windowWidth = DensityUtils.getCurrentWindowWidth()
        val textEdgingStrokeWidthPx =
            DensityUtils.dpToPx(context, textParameter.textEdgingStrokeWidthDp.value).toFloat()
        val pressPaddingTopPx =
            DensityUtils.dpToPx(context, textParameter.textPaddingVerticalDp.value).toFloat()
        val pressPaddingHorizontalPx =
            DensityUtils.dpToPx(context, textParameter.textPaddingHorizontalDp.value).toFloat()

        // The text area spans the window minus both side margins. The width given to measurement
        // also drops the padding and stroke on both sides, each doubled value truncated to Int.
        // For example, 1080 - 54 - 54 = 972, then 972 - 48 - 6 = 918.
        val textMaxWidthPx = windowWidth - contentMarginLeft - contentMarginRight
        val textWidth =
            textMaxWidthPx - (2f * pressPaddingHorizontalPx).toInt() - (2f * textEdgingStrokeWidthPx).toInt()

        val textStyle = typography.subtitle1.copy(
            color = textParameter.textColor,
            fontSize = textParameter.textFontSizeSp,
            textAlign = TextAlign.Center
        )
        // This measured size drives both the horizontal centering of the text box and the vertical
        // placement of the button below it.
        val textMeasureSize = calTextSize(
            text = textParameter.text,
            textStyle,
            textWidth
        )

        val buttonTopPx =
            DensityUtils.dpToPx(context, buttonParameter.buttonTopDp.value)

        // Centers the whole framed box, including padding and stroke, within the text area. With a
        // measured width of 600 the left edge is 54 + (972 - 600 - 48 - 6) / 2 = 213.
        val textLeft =
            contentMarginLeft + (textMaxWidthPx - textMeasureSize.width - 2f * pressPaddingHorizontalPx - 2f * textEdgingStrokeWidthPx) / 2f

        // Integer halving of the text area width
        val buttonLeftCenter = contentMarginLeft.toFloat() + textMaxWidthPx / 2
        val buttonWidth =
            DensityUtils.dpToPx(context, buttonParameter.buttonWidthDp.value).toFloat()
        // The button is centered on the text area's midpoint. For example, a midpoint of 540 and a
        // 300px width give a left edge of 390.
        val buttonLeft1 = buttonLeftCenter - buttonWidth / 2f
        val buttonHeight =
            DensityUtils.dpToPx(context, buttonParameter.buttonHeightDp.value).toFloat()
        val textEdgingRadiusPx =
            DensityUtils.dpToPx(context, textParameter.textEdgingRadiusDp.value).toFloat()
        DrawEyeGuideText(
            textParameter.text,
            textMeasureSize,
            textLeft,
            endL,
            textEdgingRadiusPx,
            pressPaddingTopPx,
            pressPaddingHorizontalPx,
            textStyle = textStyle,
            strokeWidth = textEdgingStrokeWidthPx
        )
        // The button's top sits below the text box. That is endL, plus the text height, plus
        // vertical padding on both sides, plus one stroke width, plus the buttonTop gap.
        DrawEyeGuideButton(
            buttonText = buttonParameter.buttonText,
            startTop = endL + textMeasureSize.height + 2f * pressPaddingTopPx + textEdgingStrokeWidthPx + buttonTopPx,
            startLeft = buttonLeft1,
            buttonWidth = buttonWidth,
            buttonHeight = buttonHeight,
            buttonRadius = buttonRadiusPx
        )
    }

}


/**
 * Entry point for one dashboard guide step. It draws nothing when target is empty.
 */
@Composable
fun DashboardEyeContent(
    currentTargetIndex: Int,
    contentText: String,
    target: List<GuideCaseInfo>
) {

    val windowWidth = DensityUtils.getCurrentWindowWidth().toFloat()
    // The width comes from DensityUtils, but the height is the display's full pixel height from
    // the resources.
    val windowHeight = LocalContext.current.resources.displayMetrics.heightPixels.toFloat()
    // The bounds start inverted so the first attached target sets all four edges. With no attached
    // target, ShowViewLocation receives (windowWidth, windowHeight, 0, 0).
    var rawLeft = windowWidth
    var rawTop = windowHeight
    var rawRight = 0f
    var rawBottom = 0f

    val context = LocalContext.current
    // Grows the box to the union of all attached targets. For example, boxes (10,20)-(60,80) and
    // (40,5)-(90,50) merge into (10,5)-(90,80).
    target.forEach {
        if (it.coordinate.isAttached) {
            if (it.coordinate.positionInRoot().x < rawLeft) {
                rawLeft = it.coordinate.positionInRoot().x
            }
            if (it.coordinate.positionInRoot().y < rawTop) {
                rawTop = it.coordinate.positionInRoot().y
            }
            if (it.coordinate.positionInRoot().x + it.coordinate.size.width.toFloat() > rawRight) {
                rawRight = it.coordinate.positionInRoot().x + it.coordinate.size.width.toFloat()
            }
            if (it.coordinate.positionInRoot().y + it.coordinate.size.height.toFloat() > rawBottom) {
                rawBottom = it.coordinate.positionInRoot().y + it.coordinate.size.height.toFloat()
            }
        }
    }

    if (!target.isNullOrEmpty()) {
        // Step 4 uses the two-anchor layout, so the merged box and the guide direction are not
        // used there.
        if (currentTargetIndex == 4) {
            DashboardDashboardEyeDiskContent(
                target = target,
                contentParameter = createDashEyeGuideContentParameter(
                    currentTargetIndex,
                    target
                ),
                lineParameter = createDashEyeGuideLineParameter(
                    context,
                    currentTargetIndex,
                    target
                ),
                textParameter = TextParameter(contentText),
                buttonParameter = createDashEyeGuideButtonParameter(currentTargetIndex)
            )
        } else {
            EyeGuideContent(
                showViewLocation = ShowViewLocation(rawLeft, rawTop, rawRight, rawBottom),
                contentParameter = createDashEyeGuideContentParameter(
                    currentTargetIndex,
                    target
                ),
                lineParameter = createDashEyeGuideLineParameter(
                    context,
                    currentTargetIndex,
                    target
                ),
                textParameter = TextParameter(contentText),
                buttonParameter = createDashEyeGuideButtonParameter(currentTargetIndex),
                createDashEyeGuideGuideDirection(currentTargetIndex)
            )
        }
    }

}

/**
 * Step 7 gets the closing label "Got it"; every other step gets "Next".
 */
private fun createDashEyeGuideButtonParameter(currentTargetIndex: Int): ButtonParameter {
    return when (currentTargetIndex) {
        7 -> ButtonParameter("Got it")
        else -> ButtonParameter("Next")
    }
}

/**
 * Composable only because it reads LocalContext. It returns the left margin and the top margin in
 * dp.
 */
@Composable
private fun createDashEyeGuideContentParameter(
    currentTargetIndex: Int,
    target: List<GuideCaseInfo>
): ContentParameter {
    val context = LocalContext.current
    val windowWidth = DensityUtils.getCurrentWindowWidth()
    val defContentMarginLeftDp = 20f
    val defContentMarginLeftPx = DensityUtils.dpToPx(context, defContentMarginLeftDp)
    var contentMarginLeftPx: Float
    var contentMarginTopDp = 0f

    // For steps 1 and 2 the anchor is the first list element; for steps 5 and 7 it is the subIndex
    // 1 target. The margin is the distance from the anchor's horizontal center to the window's
    // right edge. For example, 1080 - 900 - 120/2 = 120px. A missing anchor yields the full window
    // width, and other steps use 20dp.
    when (currentTargetIndex) {
        1, 2 -> {
            val targetFirst = target.getOrNull(0)?.coordinate ?: null

            val right = if (targetFirst?.isAttached == true) {
                targetFirst.positionInRoot().x
            } else 0f
            val width = if (targetFirst?.isAttached == true) {
                targetFirst.size.width.toFloat()
            } else 0f

            contentMarginLeftPx = windowWidth - right - width / 2f
        }
        5, 7 -> {
            val targetFirst = target.filter { it.subIndex == 1 }
                .firstOrNull()
                ?.coordinate ?: null

            val right = if (targetFirst?.isAttached == true) {
                targetFirst.positionInRoot().x
            } else 0f
            val width = if (targetFirst?.isAttached == true) {
                targetFirst.size.width.toFloat()
            } else 0f

            contentMarginLeftPx = windowWidth - right - width / 2f
        }
        else -> {
            contentMarginLeftPx = defContentMarginLeftPx.toFloat()
        }
    }

    val contentMarginLeft = DensityUtils.pxToDp(
        context, contentMarginLeftPx
    ).dp

    // Top margin for step 3 is the gap between the bottoms of the subIndex 2 and subIndex 1
    // targets, converted to dp. Steps 1, 4 and 5 use 6dp, and any other step uses 0.
    when (currentTargetIndex) {
        3 -> {
            val targetFirst = target.filter { it.subIndex == 1 }
                .firstOrNull()
                ?.coordinate ?: null
            val targetSecond = target.filter { it.subIndex == 2 }
                .firstOrNull()
                ?.coordinate ?: null
            val top1 = if (targetFirst?.isAttached == true) {
                targetFirst.positionInRoot().y
            } else 0f
            // Height is read whenever the coordinate exists, while top is read only when it is
            // attached.
            val height1 = if (targetFirst != null) {
                targetFirst.size.height.toFloat()
            } else 0f
            val top2 = if (targetSecond?.isAttached == true) {
                targetSecond.positionInRoot().y
            } else 0f
            val height2 = if (targetSecond != null) {
                targetSecond.size.height.toFloat()
            } else 0f

            // For example, tops 500 and 700 with heights 100 and 80 give bottoms 600 and 780, so
            // the margin is pxToDp(180).
            val TargetFourHeight = top1 + height1
            val TargetFiveHeight = top2 + height2
            contentMarginTopDp =
                DensityUtils.pxToDp(context, TargetFiveHeight - TargetFourHeight)
        }
        4 -> {
            contentMarginTopDp = 6f
        }
        5 -> {
            contentMarginTopDp = 6f
        }
        1 -> {
            contentMarginTopDp = 6f
        }
    }

    return ContentParameter(
        contentMarginLeftDp = contentMarginLeft,
        contentMarginTopDp = contentMarginTopDp.dp
    )

}

/**
 * Steps 1 and 2 point bottom-right, steps 5 and 7 top-right, step 6 top-center, and all others
 * bottom-center.
 */
private fun createDashEyeGuideGuideDirection(currentTargetIndex: Int): GuideDirection {
    return when (currentTargetIndex) {
        1, 2 -> {
            GuideDirection.BOTTOM_RIGHT
        }
        5, 7 -> {
            GuideDirection.TOP_RIGHT
        }
        6 -> {
            GuideDirection.TOP_CENTER
        }
        else -> GuideDirection.BOTTOM_CENTER
    }
}

private fun createDashEyeGuideLineParameter(
    context: Context,
    currentTargetIndex: Int,
    target: List<GuideCaseInfo>
): LineParameter {
    var firstLineLengthDp = 0.dp
    var secondLineLengthDp = 0.dp

    // Most steps use fixed lengths. An unknown index gets a 56dp first line, and any step that
    // does not set the second line leaves it at 0dp.
    when (currentTargetIndex) {
        1 -> {
            firstLineLengthDp = 88.dp
            secondLineLengthDp = 39.dp
        }
        2 -> {
            firstLineLengthDp = 76.dp
            secondLineLengthDp = 25.dp
        }
        3 -> {
            val targetFirst = target.filter { it.subIndex == 1 }
                .firstOrNull()
                ?.coordinate ?: null
            val targetSecond = target.filter { it.subIndex == 2 }
                .firstOrNull()
                ?.coordinate ?: null
            val top1 = if (targetFirst?.isAttached == true) {
                targetFirst.positionInRoot().y
            } else 0f
            val height1 = if (targetFirst != null) {
                targetFirst.size.height.toFloat()
            } else 0f
            val top2 = if (targetSecond?.isAttached == true) {
                targetSecond.positionInRoot().y
            } else 0f
            val height2 = if (targetSecond != null) {
                targetSecond.size.height.toFloat()
            } else 0f

            // This is the reverse of the content margin: the subIndex 1 bottom minus the subIndex
            // 2 bottom, so it can be negative.
            firstLineLengthDp = DensityUtils.pxToDp(
                context,
                top1 + height1 - (top2 + height2)
            ).dp

            // Lengths up to 206dp, including negative ones, become 206dp; longer ones gain 10dp.
            // For example, 250dp becomes 260dp and 100dp becomes 206dp.
            firstLineLengthDp =
                if (firstLineLengthDp > 206.dp) 10.dp + firstLineLengthDp else 206.dp
        }
        4 -> {
            firstLineLengthDp = 154.dp
            secondLineLengthDp = 154.dp
        }
        5 -> {
            firstLineLengthDp = 146.dp
            secondLineLengthDp = 10.dp
        }
        6 -> {
            firstLineLengthDp = 105.dp
        }
        7 -> {
            firstLineLengthDp = 130.dp
            secondLineLengthDp = 10.dp
        }
        else -> firstLineLengthDp = 56.dp
    }

    return LineParameter(firstLineLengthDp, secondLineLengthDp)
}
