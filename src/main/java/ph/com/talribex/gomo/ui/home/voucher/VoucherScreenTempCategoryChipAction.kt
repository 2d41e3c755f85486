/*
 * Callback that passes each selected category chip straight to the view model's
 * tempUpdateSelectedCategoryChip.
 */
package ph.com.talribex.gomo.ui.home.voucher

import app.feedback.ScreenItem

internal class VoucherScreenTempCategoryChipAction(
    private val voucherViewModel: VoucherViewModel
) : (ScreenItem) -> Unit {

    override fun invoke(selectedChip: ScreenItem) {
        voucherViewModel.tempUpdateSelectedCategoryChip(selectedChip)
    }
}
