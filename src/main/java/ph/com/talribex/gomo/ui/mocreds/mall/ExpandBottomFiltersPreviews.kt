/*
 * Supplies two composables: one opens ExpandBottomFilter with a MoCredsViewModel, the category and
 * sort options from FilterOptions, blank screen items and no-op callbacks; the other draws an
 * Apply gradient button sized and placed from given LayoutCoordinates.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feedback.ScreenItem
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import app.offer.FilterOptions
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel

/**
 * viewModel() needs a ViewModelStoreOwner in the composition, both ScreenItem values hold empty
 * strings, and all four callbacks do nothing.
 */
val expandBottomFiltersPreview: @Composable () -> Unit = {
    ExpandBottomFilter(
        viewModel<MoCredsViewModel>(),
        FilterOptions.categories,
        FilterOptions.sortOptions,
        ScreenItem(""),
        ScreenItem(""),
        { },
        { _ -> },
        { _ -> },
        { }
    )
}

/**
 * Position and width come from the getDpFromRootY, getDpFromRootX and getDpWidth helpers using the
 * current LocalDensity, and the width is set before the offset in the modifier chain.
 */
val expandBottomFiltersApplyButton: @Composable (LayoutCoordinates) -> Unit =
    { layoutCoordinates ->
        // Offsets and width fall back to zero until the layout is attached
        val yDensity = LocalDensity.current
        val offsetY = if (layoutCoordinates.isAttached) layoutCoordinates.getDpFromRootY(yDensity) else 0.dp
        val xDensity = LocalDensity.current
        val offsetX = if (layoutCoordinates.isAttached) layoutCoordinates.getDpFromRootX(xDensity) else 0.dp
        val widthDensity = LocalDensity.current
        val buttonWidth =
            if (layoutCoordinates.isAttached) layoutCoordinates.getDpWidth(widthDensity) else 0.dp
        GradientButton(
            "Apply",
            Modifier.width(buttonWidth).offset(offsetX, offsetY),
            GomoButtonHeight.MEDIUM,
            { }
        )
    }
