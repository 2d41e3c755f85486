/*
 * Draws a full-screen guided showcase for whichever step an OfferSelectionState has selected. The
 * public screen reads the selected index and item. It passes a completion callback to the private
 * content composable, which dims the screen, offers a Skip link, places the step's content at a
 * measured offset and shows the eye overlay. Each tap moves the shared selectedIndex forward, and
 * onShowCompleted fires once the index reaches the item count or Skip is pressed.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.offer.OfferSelectionState
import app.compose.helpers.getDpWidth

import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.black
import ph.com.talribex.gomo.ui.theme.typography

@Composable
private fun DacExpandTargetContent(
    currentTargetIndex: Int,
    guideCaseState: OfferSelectionState,
    onSkipClick: () -> Unit,
    onShowCaseCompleted: () -> Unit
) {
    val currentGuideCase = guideCaseState.selectedItem
    // With no selected item the composable emits nothing, so the overlay disappears.
    currentGuideCase?.let {
        Box(
            modifier =
                Modifier.fillMaxSize()
                    // A tap anywhere on the overlay completes the current showcase step
                    .pointerInput(Unit) { detectTapGestures(onTap = { onShowCaseCompleted() }) }
                    .background(black.copy(alpha = 0.8f)),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "Skip",
                modifier = Modifier.clickable { onSkipClick() }.padding(start = 20.dp, top = 10.dp),
                style = typography.h4.copy(
                    color = auxiliarySeafoam800
                ),
                textDecoration = TextDecoration.Underline
            )
            // Position comes from the entry stored under 0 in itemsById, not from the selected
            // item. If its coordinates are not attached yet, the vertical offset falls back to
            // 0.dp.
            guideCaseState.itemsById.get(0)?.let { target ->
                val coordinates = target.coordinates
                val density = LocalDensity.current
                Box(
                    modifier =
                        Modifier
                            .offset(
                                y = if (coordinates.isAttached)
                                    coordinates.getDpWidth(density)
                                else 0.dp
                            )
                    ,
                    contentAlignment = Alignment.TopStart
                ) {
                    // Here `it` is the selected guide case from the outer let, so its own content
                    // is drawn at the offset taken from entry 0.
                    it.content.invoke()
                }
            }
            // The eye overlay gets the step index, the selected item's key as text and the item
            // itself.
            DacExpandEyeContent(
                currentTargetIndex = currentTargetIndex,
                contentText = it.key.toString(),
                target = currentGuideCase
            )
        }
    }
}

@Composable
fun DacExpandGuideScreen(
    guideCaseState: OfferSelectionState,
    onShowCompleted: () -> Unit,
) {
    val currentTargetIndex = guideCaseState.selectedIndex
    val currentGuideCase = guideCaseState.selectedItem

    currentGuideCase?.let {
        // Example with three items: taps move selectedIndex from 0 to 1, 2 and 3. The third tap
        // meets 3 >= 3 and ends the showcase, while Skip ends it at once without changing the
        // index.
        DacExpandTargetContent(
            currentTargetIndex = currentTargetIndex,
            guideCaseState = guideCaseState,
            onSkipClick = { onShowCompleted() },
            onShowCaseCompleted = {
                guideCaseState.selectedIndex++
                if (guideCaseState.selectedIndex >= guideCaseState.itemsById.size) {
                    onShowCompleted()
                }
            }
        )
    }
}
