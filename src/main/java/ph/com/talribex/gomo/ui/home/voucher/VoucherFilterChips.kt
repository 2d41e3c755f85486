package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.runtime.Composable
import app.feedback.ScreenItem
import ph.com.talribex.gomo.ui.components.FilterChip

/** One chip per category; the tapped one goes to onReplace. */
@Composable
fun CategoryChips(chips: List<ScreenItem>, selectedFilter: ScreenItem, onReplace: (ScreenItem) -> Unit) =
    chips.forEach { FilterChip(it, selectedFilter, onSelected = onReplace) }

/** One chip per status; the tapped one goes to onReplace. */
@Composable
fun StatusChips(chips: List<ScreenItem>, selectedFilter: ScreenItem, onReplace: (ScreenItem) -> Unit) =
    chips.forEach { FilterChip(it, selectedFilter, onSelected = onReplace) }

/** One chip per sort order; the tapped one goes to onReplace. */
@Composable
fun SortChips(chips: List<ScreenItem>, selectedFilter: ScreenItem, onReplace: (ScreenItem) -> Unit) =
    chips.forEach { FilterChip(it, selectedFilter, onSelected = onReplace) }
