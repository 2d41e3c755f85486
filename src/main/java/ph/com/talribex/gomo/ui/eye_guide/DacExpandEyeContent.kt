/*
 * Builds the guide bubble for one step of an expand guide. It reads the target slot's bounds in
 * root coordinates and uses the step index to choose line lengths, pointing direction, left margin
 * and button label. All of these go to EyeGuideContent. Indexes 0 and 1 have their own values, and
 * any other index takes the defaults.
 */
package ph.com.talribex.gomo.ui.eye_guide

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.datetime.DensityUtils
import app.offer.LayoutSlot

@Composable
fun DacExpandEyeContent(currentTargetIndex: Int, contentText: String, target: LayoutSlot){
    // A slot whose coordinates are not attached gives an all-zero rectangle instead of reading its
    // position and size.
    val viewLocation = if(target.coordinates.isAttached){
        val positionInScreen = target.coordinates.positionInRoot()
        val height = target.coordinates.size.height.toFloat()
        val width = target.coordinates.size.width.toFloat()
        // Arguments are left, top, right and bottom in px. For example, a target at (30, 200) that
        // is 100x40 gives 30, 200, 130, 240.
        ShowViewLocation(
            positionInScreen.x,
            positionInScreen.y,
            positionInScreen.x + width,
            positionInScreen.y + height
        )
    }else {
        ShowViewLocation(0f,0f,0f,0f)
    }
    EyeGuideContent(
        viewLocation,
        createDacExpandEyeGuideContentParameter(LocalContext.current, currentTargetIndex, target),
        createDacExpandEyeGuideLineParameter(currentTargetIndex),
        createDacExpandEyeGuideTextParameter(contentText),
        createDacExpandEyeGuideButtonParameter(currentTargetIndex),
        createDacExpandEyeGuideGuideDirection(currentTargetIndex)
    )
}

private fun createDacExpandEyeGuideLineParameter(
    currentGuideIndex: Int,
): LineParameter {
    // Index 0 gets a 105dp line plus a 21dp second segment. Index 1 gets 140dp with no second
    // segment. Any other index gets 56dp and none.
    return LineParameter(firstLineLengthDp = when (currentGuideIndex) {
        0 -> 105.dp
        1 -> 140.dp
        else -> 56.dp
    }, secondLineLengthDp = if(currentGuideIndex == 0) 21.dp else 0.dp)
}

private fun createDacExpandEyeGuideGuideDirection(
    currentGuideIndex: Int,
): GuideDirection {
    return when(currentGuideIndex) {
        0 -> GuideDirection.TOP_LEFT
        1 -> GuideDirection.TOP_CENTER
        else -> {
            GuideDirection.TOP_LEFT
        }
    }
}

private fun createDacExpandEyeGuideContentParameter(
    context: Context,
    currentGuideIndex: Int,
    target: LayoutSlot
): ContentParameter {

    // When the slot is detached, x is 0, so step 0's margin is just 10dp.
    val positionInRoot = if (target.coordinates.isAttached) target.coordinates.positionInRoot() else Offset.Zero
    return ContentParameter(
        contentMarginLeftDp = if (currentGuideIndex == 0) {
            // Align with the target's left edge (converted from px), plus a small offset
            10.dp + DensityUtils.pxToDp(context, positionInRoot.x).dp
        } else 20.dp
    )
}

private fun createDacExpandEyeGuideButtonParameter(
    currentGuideIndex: Int,
): ButtonParameter {
    // Only index 1 shows "Got it"; every other index shows "Next".
    return ButtonParameter(
        buttonText = if (currentGuideIndex == 1) {
            "Got it"
        } else {
            "Next"
        }
    )
}

private fun createDacExpandEyeGuideTextParameter(
    contentText: String,
): TextParameter {
    return TextParameter(
        text = contentText
    )
}
