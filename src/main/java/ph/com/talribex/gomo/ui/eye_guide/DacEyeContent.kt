/*
 * Builds one step of a guided highlight overlay. It reads the target's position and size in the
 * root when the target is attached. It then picks per-step content margins, a pointing direction
 * and line lengths from the step index, and hands them all to EyeGuideContent. Steps 0 to 4 have
 * their own values, and any other index gets the fallback set.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.datetime.DensityUtils.getCurrentWindowWidth
import app.datetime.DensityUtils.pxToDp
import app.offer.LayoutSlot

@Composable
fun DacEyeContent(currentTargetIndex: Int, contentText: String, target: LayoutSlot) {
    // Used as long as the target has not been laid out yet
    var showViewLocation = ShowViewLocation(
        getCurrentWindowWidth().toFloat(), 0f,
        0f,
        0f
    )
    // Position and size are read only once the coordinates are attached, because positionInRoot
    // needs attached coordinates.
    val yes = target.coordinates.isAttached
    if (yes) {
        val position = target.coordinates.positionInRoot()
        val size = target.coordinates.size
        // The bounds are in root pixels, with right and bottom built from position plus size. For
        // example, x=100 and width=40 give right=140.
        showViewLocation = ShowViewLocation(
            position.x,
            position.y,
            position.x + size.width,
            position.y + size.height,
        )
    }

    val contentParameter = createDacEyeGuideContentParameter(currentTargetIndex, target)
    val guideDirection = createDacEyeGuideGuideDirection(currentTargetIndex)
    val lineParameter = createDacEyeGuideLineParameter(currentTargetIndex)
    val textParameter = TextParameter(text = contentText)
    val buttonParameter = ButtonParameter(buttonText = "Next")

    EyeGuideContent(
        showViewLocation = showViewLocation,
        contentParameter = contentParameter,
        lineParameter = lineParameter,
        textParameter = textParameter,
        buttonParameter = buttonParameter,
        guideDirection = guideDirection
    )
}

@Composable
private fun createDacEyeGuideContentParameter(
    index: Int,
    target: LayoutSlot
): ContentParameter {
    // The context is needed only so pxToDp can turn root pixels into dp for the margins.
    val context = LocalContext.current
    var position = Offset(0f, 0f)
    // These stay zero while the target is detached, so step 0's left margin becomes pxToDp(0)
    // until layout.
    var size = IntSize(0, 0)
    if (target.coordinates.isAttached) {
        position = target.coordinates.positionInRoot()
        size = target.coordinates.size
    }
    // Indices 1, 4 and the else branch give identical parameters.
    return when (index) {
        0 -> {
            // The left margin lands on the target's horizontal centre, and the negative top margin
            // lifts the content by half the target height. size.width / 2 is integer division, so
            // with x=100 and width=41, 120 px goes to pxToDp.
            ContentParameter(
                contentMarginLeftDp = pxToDp(context, position.x + size.width / 2).dp,
                contentMarginTopDp = pxToDp(context, -(size.height / 2).toFloat()).dp,
                contentMarginRightDp = 20.dp,
                pointSizeDp = 7.dp,
            )
        }
        1 -> {
            ContentParameter(
                contentMarginLeftDp = 20.dp,
                contentMarginTopDp = 0.dp,
                contentMarginRightDp = 20.dp,
                pointSizeDp = 7.dp,
            )
        }
        2 -> {
            ContentParameter(
                contentMarginLeftDp = pxToDp(context, position.x + size.width / 2).dp - 7.dp / 2,
                contentMarginTopDp = 4.dp,
                contentMarginRightDp = 20.dp,
                pointSizeDp = 7.dp,
            )
        }
        3 -> {
            ContentParameter(
                contentMarginLeftDp = pxToDp(context, position.x + size.width / 2).dp,
                contentMarginTopDp = 0.dp,
                contentMarginRightDp = 20.dp,
                pointSizeDp = 7.dp,
            )
        }
        4 -> {
            ContentParameter(
                contentMarginLeftDp = 20.dp,
                contentMarginTopDp = 0.dp,
                contentMarginRightDp = 20.dp,
                pointSizeDp = 7.dp,
            )
        }
        else -> {
            ContentParameter(
                contentMarginLeftDp = 20.dp,
                contentMarginTopDp = 0.dp,
                contentMarginRightDp = 20.dp,
                pointSizeDp = 7.dp,
            )
        }
    }
}

/**
 * Steps 0 and 3 share BOTTOM_LEFT, and any other index, negative ones included, falls to
 * BOTTOM_CENTER.
 */
private fun createDacEyeGuideGuideDirection(index: Int): GuideDirection {
    return when (index) {
        0 -> GuideDirection.BOTTOM_LEFT
        1 -> GuideDirection.RIGHT
        2 -> GuideDirection.TOP_LEFT
        3 -> GuideDirection.BOTTOM_LEFT
        4 -> GuideDirection.TOP_CENTER
        else -> GuideDirection.BOTTOM_CENTER
    }
}

/**
 * A zero second length is used for steps 1, 4 and the fallback.
 */
private fun createDacEyeGuideLineParameter(index: Int): LineParameter {
    return when (index) {
        0 -> LineParameter(firstLineLengthDp = 61.dp, secondLineLengthDp = 56.dp)
        1 -> LineParameter(firstLineLengthDp = 8.dp, secondLineLengthDp = 0.dp)
        2 -> LineParameter(firstLineLengthDp = 26.dp, secondLineLengthDp = 62.dp)
        3 -> LineParameter(firstLineLengthDp = 40.dp, secondLineLengthDp = 40.dp)
        4 -> LineParameter(firstLineLengthDp = 75.dp, secondLineLengthDp = 0.dp)
        else -> LineParameter(firstLineLengthDp = 56.dp, secondLineLengthDp = 0.dp)
    }
}
