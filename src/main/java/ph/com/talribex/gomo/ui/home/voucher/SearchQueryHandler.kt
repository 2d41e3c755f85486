/*
 * Forwards each submitted search query string unchanged to the view model's search handler.
 */
package ph.com.talribex.gomo.ui.home.voucher

internal class SearchQueryHandler(
    private val voucherViewModel: VoucherViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        voucherViewModel.onSearchVoucher(p1)
    }
}
