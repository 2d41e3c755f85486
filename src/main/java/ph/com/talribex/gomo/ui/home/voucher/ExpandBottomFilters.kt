/*
 * Builds a bottom sheet of filter sections for categories, statuses and sorting, with height
 * capped at three quarters of the screen. ExpandBottomFilter passes the option lists, the current
 * selections and every callback unchanged to ExpandBottomFilterConstraintLayout, so the caller
 * keeps the selection state and learns of chip swaps, apply and close only through those
 * callbacks. FilterTitle is a separate row pairing a heading with a close icon that fires the
 * close callback.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.feedback.ScreenItem
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun ExpandBottomFilter(
    filterCategories: List<ScreenItem>,
    filterSort: List<ScreenItem>,
    filterStatus: List<ScreenItem>,
    selectedCategory: ScreenItem,
    selectedStatus: ScreenItem,
    selectedSorting: ScreenItem,
    onCloseBottomSheet: () -> Unit,
    onReplaceCategoryChip: (ScreenItem) -> Unit,
    onReplaceStatusChip: (ScreenItem) -> Unit,
    onReplaceSortingChip: (ScreenItem) -> Unit,
    onApplyFilter: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With a screenHeightDp of 800 the cap works out to 800 * 0.75 = 600.0, a Double that is
    // turned into dp below.
    val screenWeightPercentage = 0.75
    val finalMaxHeight = LocalConfiguration.current.screenHeightDp * screenWeightPercentage

    // heightIn sets only a maximum, so a short sheet can be smaller than the cap but a tall one
    // stops at it.
    BottomSheetSurface(
        modifier.heightIn(max = finalMaxHeight.dp),
    ) {
        // Padding comes before fillMaxSize, so the content fills the sheet minus 20 dp on each
        // side, and this scope is passed on as the layout scope.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxSize(),
        ) {
            // Filter sections, laid out with constraints inside this scope
            ExpandBottomFilterConstraintLayout(
                scope = this,
                onHelpersChanged = {},
                onCloseBottomSheet = onCloseBottomSheet,
                onApplyFilter = onApplyFilter,
                filterCategories = filterCategories,
                selectedCategory = selectedCategory,
                onReplaceCategoryChip = onReplaceCategoryChip,
                filterStatus = filterStatus,
                selectedStatus = selectedStatus,
                onReplaceStatusChip = onReplaceStatusChip,
                filterSort = filterSort,
                selectedSorting = selectedSorting,
                onReplaceSortingChip = onReplaceSortingChip,
            ).invoke()
        }
    }
}

@Preview
@Composable
fun ExpandBottomDacFilterPreview() {
    GomoTheme {
    }
}

@Composable
fun FilterTitle(title: String, onCloseBottomSheet: () -> Unit, modifier: Modifier = Modifier) {
    // SpaceBetween puts the title at the start and the close icon at the end, and Top alignment
    // lines up their top edges.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            style = typography.h3
        )
        // Color.Unspecified draws the drawable in its own colors, and a tap on it calls
        // onCloseBottomSheet.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 8.dp)
                .clickable { onCloseBottomSheet() },
            tint = Color.Unspecified
        )
    }
}
