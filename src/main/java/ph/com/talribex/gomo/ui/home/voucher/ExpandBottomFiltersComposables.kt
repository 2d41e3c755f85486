package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.runtime.Composable
import app.feedback.ScreenItem

/**
 * Holds one fixed composable that draws ExpandBottomFilter with hard-coded category, sort and
 * filter lists.
 */
object ExpandBottomFiltersComposables {
    /**
     * Each list is passed in the order written here. Every callback is empty, so taps never change
     * the selections shown.
     */
    internal val content: @Composable () -> Unit = {
        val items1 = listOf(ScreenItem(title = "Dating"),
            ScreenItem(title = "Entertainment"),
            ScreenItem(title = "Essentials"),
            ScreenItem(title = "Fitness"),
            ScreenItem(title = "Food"),
            ScreenItem(title = "Gaming"),
            ScreenItem(title = "LifeStyle"),
            ScreenItem(title = "Sports"),
            ScreenItem(title = "Shopping"),
            ScreenItem(title = "Travel"))
        val items2 = listOf(ScreenItem(title = "A-Z"),
            ScreenItem(title = "Z-A"),
            ScreenItem(title = "GB:Highest First"),
            ScreenItem(title = "GB:Lowest First"),
            ScreenItem(title = "Newest first"),
            ScreenItem(title = "Oldest first"))
        val items3 = listOf(ScreenItem(title = "Activate"),
            ScreenItem(title = "Expired"),
            ScreenItem(title = "Used"))

        ExpandBottomFilter(
            category = items1,
            sort = items2,
            filters = items3,
            selectedCategory = ScreenItem(title = ""),
            selectedSort = ScreenItem(title = ""),
            selectedFilter = ScreenItem(title = ""),
            onCancelClick = { },
            onCategoryClick = { _ -> },
            onSortClick = { _ -> },
            onFilterClick = { _ -> },
            onApplyFiltersClick = { })
    }
}
