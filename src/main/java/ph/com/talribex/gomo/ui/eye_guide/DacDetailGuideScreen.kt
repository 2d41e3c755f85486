/*
 * Draws a full-screen dimmed overlay for one guide step over a target slot. A tap anywhere on the
 * overlay calls onNextClick, and tapping the underlined "Skip" text calls onShowCompleted. Over
 * the dim layer it then draws the target's own content and, last, the DacDetailEyeContent guide
 * for that same slot.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.offer.LayoutSlot
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.black
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun DacDetailEyeGuideScreen(
    guideAnchorTarget: LayoutSlot,
    onNextClick: () -> Unit,
    onShowCompleted: () -> Unit,
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .pointerInput(Unit) {
            detectTapGestures(
                onTap = {
                    onNextClick()
                }
            )
        }
        .background(black.copy(0.8f))) {

        Text(
            text = "Skip",
            modifier = Modifier
                .clickable(onClick = onShowCompleted)
                .padding(start = 20.dp, top = 10.dp),
            style = typography.h4.copy(color = auxiliarySeafoam800),
            textDecoration = TextDecoration.Underline
        )
        // Drawing the slot content after the 80% black background keeps the target bright, and the
        // guide drawn next sits above both.
        guideAnchorTarget.content()
        DacDetailEyeContent(guideAnchorTarget)
    }
}
