/*
 * Chip-tap callback that passes the chosen category chip straight to
 * `tempUpdateSelectedCategoryChip` on the view model.
 */
package ph.com.talribex.gomo.ui.mocreds

import app.feedback.ScreenItem

internal class TempCategoryChipUpdate(
    private val moCredsViewModel: MoCredsViewModel,
) : (ScreenItem) -> Unit {
    override fun invoke(selectedChip: ScreenItem) {
        moCredsViewModel.tempUpdateSelectedCategoryChip(selectedChip)
    }
}
