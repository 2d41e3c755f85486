/*
 * Wraps a voucher-order row click callback as a function object and forwards each id unchanged.
 */
package ph.com.talribex.gomo.ui.home.dashboard

class VoucherOrderRowClickHandler(
    private val onVoucherOrderClick: (id: String) -> Unit
) : (String) -> Unit {
    override fun invoke(id: String) {
        onVoucherOrderClick(id)
    }
}
