/*
 * Renders ExpandBottomFilter with fixed data: ten category names, six sort orders and three
 * statuses, each wrapped in a ScreenItem. All callbacks are no-ops, so closing the sheet,
 * replacing a chip or applying a filter leaves the inputs unchanged.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.runtime.Composable
import app.feedback.ScreenItem

object ExpandBottomFiltersComposables {
    /**
     * Nothing is wrapped in remember, so the three lists are rebuilt on each recomposition. The
     * selected category, status and sorting are separate ScreenItem instances with empty names,
     * not entries taken from the lists.
     */
    internal val content: @Composable () -> Unit = {
        val items1 = listOf(ScreenItem(name = "Dating"),
            ScreenItem(name = "Entertainment"),
            ScreenItem(name = "Essentials"),
            ScreenItem(name = "Fitness"),
            ScreenItem(name = "Food"),
            ScreenItem(name = "Gaming"),
            ScreenItem(name = "LifeStyle"),
            ScreenItem(name = "Sports"),
            ScreenItem(name = "Shopping"),
            ScreenItem(name = "Travel"))
        val items2 = listOf(ScreenItem(name = "A-Z"),
            ScreenItem(name = "Z-A"),
            ScreenItem(name = "GB:Highest First"),
            ScreenItem(name = "GB:Lowest First"),
            ScreenItem(name = "Newest first"),
            ScreenItem(name = "Oldest first"))
        val items3 = listOf(ScreenItem(name = "Activate"),
            ScreenItem(name = "Expired"),
            ScreenItem(name = "Used"))

        ExpandBottomFilter(
            filterCategories = items1,
            filterSort = items2,
            filterStatus = items3,
            selectedCategory = ScreenItem(name = ""),
            selectedStatus = ScreenItem(name = ""),
            selectedSorting = ScreenItem(name = ""),
            onCloseBottomSheet = { },
            onReplaceCategoryChip = { _ -> },
            onReplaceStatusChip = { _ -> },
            onReplaceSortingChip = { _ -> },
            onApplyFilter = { })
    }
}
