/*
 * Draws a full-screen guide overlay: a black scrim at 80% opacity, with a Skip link, the target's
 * own content and DacTransferEyeContent for that target layered on top in order. A tap anywhere on
 * the scrim, or on Skip, calls onShowCompleted, so the caller decides what ending the guide does.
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
fun DacTransferEyeGuideScreen(
    guideAnchorTarget: LayoutSlot,
    onShowCompleted: () -> Unit,
) {
    // Copies the shared h4 style with a new colour and leaves typography.h4 itself unchanged.
    val textStyle =
        typography.h4.copy(color = auxiliarySeafoam800)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Keyed on Unit, so the tap detector starts once and is not restarted on
                // recomposition.
                detectTapGestures(
                    onTap = {
                        onShowCompleted()
                    }
                )
            }
            .background(black.copy(alpha = 0.80f))
    ) {
        Text(
            text = "Skip",
            modifier = Modifier
                .clickable(onClick = {
                    onShowCompleted()
                })
                .padding(start = 20.dp, top = 10.dp),
            style = textStyle,
            textDecoration = TextDecoration.Underline
        )

        // Box draws its children in order, so these are drawn over the scrim and the Skip text.
        guideAnchorTarget.content()
        DacTransferEyeContent(target = guideAnchorTarget)
    }
}
