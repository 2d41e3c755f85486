/*
 * Draws one step of a five-step overlay guide over the screen's real layout. DacEyeGuideScreen
 * reads the current step index and its LayoutSlot from OfferSelectionState and hands them to
 * DacTargetContent. DacTargetContent dims the screen, redraws the slot's content on top and asks
 * DacEyeContent to show that step's text. Step indices are the GUIDE_DAC_* constants, which
 * createDacEyeGuideContentTextId maps to string resources. Moving between steps happens outside
 * this code, through the skip and next callbacks.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.offer.LayoutSlot
import app.offer.OfferSelectionState
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.black
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Step indices compared against OfferSelectionState.selectedIndex; each one maps to exactly one
 * text in createDacEyeGuideContentTextId.
 */
const val GUIDE_DAC_BALANCE = 0
const val GUIDE_DAC_VOUCHER = 1
const val GUIDE_DAC_FILTER = 2
const val GUIDE_DAC_CATEGORY = 3
const val GUIDE_DAC_APPLY = 4

@Composable
fun DacEyeGuideScreen(
    guideCaseState: OfferSelectionState,
    onSkipClick:()->Unit,
    onNextClick:(guideIndex: Int)->Unit
){
    val currentTargetIndex = guideCaseState.selectedIndex
    val target = guideCaseState.selectedItem
    // With no selected slot nothing is drawn, so the overlay disappears without either callback
    // being called.
    if(target != null){
        // The no-argument callback given here adds the step index, so the caller learns which step
        // was on screen when it was tapped.
        DacTargetContent(
            currentTargetIndex = currentTargetIndex,
            target = target,
            onSkipClick = onSkipClick,
            onNextClick = {
                onNextClick(currentTargetIndex)
            }
        )
    }

}

@Composable
private fun DacTargetContent(
    currentTargetIndex: Int,
    target: LayoutSlot,
    onSkipClick: () -> Unit,
    onNextClick: () -> Unit
) {
    val skipTextStyle = typography.h4.copy(
        color = auxiliarySeafoam800
    )

    // The background modifier draws behind the Box children, so the 80% black layer dims the
    // screen but not the slot content and guide drawn inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap anywhere on the dimmed overlay counts as moving to the next step.
                detectTapGestures(
                    onTap = { onNextClick() }
                )
            }
            .background(black.copy(alpha = .8f)),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = "Skip",
            style = skipTextStyle,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier
                .clickable { onSkipClick() }
                .padding(start = 20.dp, top = 10.dp)
        )
        // Drawn after the dim layer, so the highlighted element appears undimmed above it.
        target.content()
        DacEyeContent(
            currentTargetIndex = currentTargetIndex,
            contentText = createDacEyeGuideContentTextId(currentTargetIndex)?.let {
                stringResource(id = it)
            }.orEmpty(),
            target = target,
        )
    }
}

/**
 * For example, GUIDE_DAC_FILTER (2) gives R.string.eye_guide_dac_filter, while 5 or -1 gives null.
 */
@StringRes
private fun createDacEyeGuideContentTextId(currentTargetIndex: Int): Int? =
    when (currentTargetIndex) {
        GUIDE_DAC_BALANCE -> R.string.eye_guide_dac_balance
        GUIDE_DAC_VOUCHER -> R.string.eye_guide_voucher
        GUIDE_DAC_FILTER -> R.string.eye_guide_dac_filter
        GUIDE_DAC_CATEGORY -> R.string.eye_guide_category
        GUIDE_DAC_APPLY -> R.string.eye_guide_apply
        else -> null
    }
