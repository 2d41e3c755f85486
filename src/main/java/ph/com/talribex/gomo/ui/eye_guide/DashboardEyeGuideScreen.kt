/*
 * Runs a step-by-step dashboard guide over a dimmed full-screen overlay. EyeGuideScreen orders the
 * GuideCaseInfo groups from the shared map, keeps the current group position in Compose state and
 * draws that group through DashboardTargetContent. A tap on the overlay goes back to
 * EyeGuideScreen. It either advances the position or, when the next group needs scrolling, reports
 * that group's index through onNextClick and lets a keyed effect advance after a short pause. The
 * guide ends through onShowCompleted, which also backs the Skip link.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.black
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Draws the overlay for one group: a Skip link, the content of every entry whose coordinate is
 * attached, and DashboardEyeContent, which receives the index taken from the loop below.
 */
@Composable
private fun DashboardTargetContent(
    currentTargetIndex: Int,
    contentText: String,
    target: List<GuideCaseInfo>,
    onSkipClick: () -> Unit,
    onShowCaseCompleted: () -> Unit
){
    // The tap handler below lives across recompositions, so it calls the latest callback.
    val currentOnShowCaseCompleted by rememberUpdatedState(onShowCaseCompleted)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures {
                    currentOnShowCaseCompleted()
                }
            }
            .background(black.copy(alpha = 0.8f)),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "Skip",
            modifier = Modifier
                .clickable(
                    onClick = onSkipClick
                )
                .padding(start = 20.dp, top = 10.dp),
            textDecoration = TextDecoration.Underline,
            style = typography.h4.copy(color = auxiliarySeafoam800)
        )
        // After the loop this holds the index of the group's last entry, or currentTargetIndex if
        // the group is empty.
        var currentTarget = currentTargetIndex
        target.forEach {
            if (it.coordinate.isAttached) {
                it.content.invoke()
            }
            if (currentTarget != it.index) {
                currentTarget = it.index
            }
        }
        DashboardEyeContent(currentTarget, contentText, target)
    }
}

/**
 * Shows one group at a time, chosen by a position that starts at 1 rather than 0.
 */
@Composable
fun EyeGuideScreen(
    eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    onShowCompleted: () -> Unit,
    onNextClick:(index: Int) -> Unit
) {
    // Each group is sorted in place by sub-index; groups are ordered by the index of their first entry.
    var targets = eyeGuideMap.values.sortedWith { map1, map2 ->
        if (map1.size > 1) {
            map1.sortBy { it.subIndex }
        }

        // Empty groups compare as Int.MIN_VALUE, so they sort to the front.
        val firstIndex = if (map1.isNotEmpty()) map1[0].index else Int.MIN_VALUE

        if (map2.size > 1) {
            map2.sortBy { it.subIndex }
        }
        compareValues(firstIndex, if (map2.isNotEmpty()) map2[0].index else Int.MIN_VALUE)
    }

    var currentTargetIndex by remember { mutableStateOf(1) }
    val currentTarget by remember(targets) {
        derivedStateOf {
            // A position past the end yields null, and then no overlay is drawn at all.
            if (targets.isNotEmpty() && currentTargetIndex < targets.size) {
                targets[currentTargetIndex]
            } else {
                null
            }
        }
    }

    var launchScrollKey by remember { mutableStateOf(0) }
    // Hides the current target while the screen scrolls, then moves on to the next one.
    LaunchedEffect(key1 = launchScrollKey) {
        // Key 0 is the initial value and means no scroll has been requested yet.
        if (launchScrollKey == 0) return@LaunchedEffect

        val currentIndex = currentTargetIndex
        // For 300 ms the position is 0, so the first sorted group is drawn in place of the current
        // one.
        currentTargetIndex = 0
        delay(300L)
        currentTargetIndex = currentIndex

        currentTargetIndex++
        if (currentTargetIndex >= targets.size) {
            onShowCompleted.invoke()
        }
    }

    // Takes the text id from the first entry in the group that has one; with none, an empty string
    // is shown.
    val contentTextId = currentTarget?.filter{it.contentTextId != null}?.firstOrNull()?.contentTextId

    currentTarget?.let{
        DashboardTargetContent(
            currentTargetIndex,
            if(contentTextId != null) stringResource(contentTextId) else "",
            it,
            onShowCompleted,
            onShowCaseCompleted = {
                if (currentTargetIndex + 1 == 3
                    && (eyeGuideMap[3] == null || eyeGuideMap[3]!!.size < 2)
                ) {
                    // Extra step: when the next position is 3 and map key 3 holds fewer than two
                    // entries, that position is passed over. From 2 this moves to 3, and the
                    // checks below then look at position 4.
                    currentTargetIndex += 1
                }

                if (currentTargetIndex + 1 >= targets.size) {
                    onShowCompleted.invoke()
                }
                else {
                    val nextTarget =
                        targets[currentTargetIndex + 1].firstOrNull { it.needScroll }
                    if (nextTarget != null) {
                        onNextClick.invoke(nextTarget.index)
                        // Advancing is left to the effect above, which restarts because its key
                        // changed.
                        launchScrollKey += 1
                    } else {
                        // No entry in the next group needs scrolling, so the position moves on at
                        // once.
                        currentTargetIndex++
                        if (currentTargetIndex >= targets.size) {
                            onShowCompleted.invoke()
                        }
                    }
                }
            }
        )
    }
}
