/*
 * Chip-tap callback that passes the chosen sorting chip straight to
 * `tempUpdateSelectedSortingChip` on the view model.
 */
package ph.com.talribex.gomo.ui.mocreds

import app.feedback.ScreenItem

internal class TempSortingChipUpdate(
    private val moCredsViewModel: MoCredsViewModel,
) : (ScreenItem) -> Unit {
    override fun invoke(selectedChip: ScreenItem) {
        moCredsViewModel.tempUpdateSelectedSortingChip(selectedChip)
    }
}
