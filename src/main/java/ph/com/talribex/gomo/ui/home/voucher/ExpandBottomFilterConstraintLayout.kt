/*
 * Builds the content of a filter panel inside a ConstraintLayout scope supplied by the caller. A
 * title row is pinned to the top, an Apply button is pinned to the bottom, and a vertically
 * scrolling column between them holds three chip groups: categories, status and sort order. Each
 * group gets its list of items, the currently selected item and a replace callback, so selection
 * state stays with the caller and comes back in through the constructor. invoke must run inside
 * the composition of the ConstraintLayout that owns the scope, because the references and
 * constraints it creates belong to that layout.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.feedback.ScreenItem
import flow.ChipFlowLayout
import flow.HorizontalArrangement
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.typography

/**
 * All inputs are read-only constructor values and the class keeps no state of its own, so showing
 * a different selection takes a new instance built with the new selected items.
 */
class ExpandBottomFilterConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onCloseBottomSheet: () -> Unit,
    private val onApplyFilter: () -> Unit,
    private val filterCategories: List<ScreenItem>,
    private val selectedCategory : ScreenItem,
    private val onReplaceCategoryChip: (ScreenItem) -> Unit,
    private val filterStatus: List<ScreenItem>,
    private val selectedStatus : ScreenItem,
    private val onReplaceStatusChip: (ScreenItem) -> Unit,
    private val filterSort: List<ScreenItem>,
    private val selectedSorting :ScreenItem,
    private val onReplaceSortingChip: (ScreenItem) -> Unit,
) {
    @Composable
    fun invoke() {
        with(scope) {
            // Each of these three references is bound by exactly one constrainAs call below, and
            // the column's links point at the other two.
            val (
                title,
                container,
                apply
            ) = createRefs()

            FilterTitle(
                title = "Filter",
                onCloseBottomSheet,
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                    }
            )

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .constrainAs(container) {
                        // Linking the column's top to the title and its bottom to the Apply
                        // button, with fillToConstraints, gives it exactly the height between
                        // them. Combined with verticalScroll, long chip lists then scroll inside
                        // that gap instead of pushing the button past the parent's bottom.
                        top.linkTo(title.bottom)
                        bottom.linkTo(apply.top)
                        height = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    "Categories",
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = typography.h4
                )
                // All three chip groups share these settings: full width, start-aligned, 5 dp
                // between chips, 4 dp horizontal inset, and 12 dp above and 16 dp below to
                // separate each group from the next heading.
                ChipFlowLayout(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            top = 12.dp,
                            bottom = 16.dp
                        ).padding(horizontal = 4.dp),
                    horizontalArrangement = HorizontalArrangement.Start,
                    horizontalSpacing = 5.dp
                ) {
                    // The selected item and replace callback are passed through unchanged, so a
                    // chip choice reaches the caller only through onReplaceCategoryChip.
                    CategoryChips(
                        chips = filterCategories,
                        selectedFilter = selectedCategory,
                        onReplace = onReplaceCategoryChip
                    )
                }
                Text(
                    "Status",
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = typography.h4
                )
                ChipFlowLayout(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            top = 12.dp,
                            bottom = 16.dp
                        ).padding(horizontal = 4.dp),
                    horizontalArrangement = HorizontalArrangement.Start,
                    horizontalSpacing = 5.dp
                ) {
                    StatusChips(
                        chips = filterStatus,
                        selectedFilter = selectedStatus,
                        onReplace = onReplaceStatusChip
                    )
                }

                Text(
                    "Sort by",
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = typography.h4
                )
                ChipFlowLayout(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            top = 12.dp,
                            bottom = 16.dp
                        ).padding(horizontal = 4.dp),
                    horizontalArrangement = HorizontalArrangement.Start,
                    horizontalSpacing = 5.dp
                ) {
                    SortChips(
                        chips = filterSort,
                        selectedFilter = selectedSorting,
                        onReplace = onReplaceSortingChip
                    )
                }
            }
            GradientButton(
                text = "Apply",
                height = GomoButtonHeight.MEDIUM,
                modifier = Modifier.constrainAs(apply) {
                    // The column's bottom link depends on this reference, so moving the button
                    // also changes the column's height.
                    bottom.linkTo(parent.bottom)
                },
                onClick = { onApplyFilter() }
            )
        }
    }
}
