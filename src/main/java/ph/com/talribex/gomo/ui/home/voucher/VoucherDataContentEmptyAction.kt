package ph.com.talribex.gomo.ui.home.voucher

/**
 * Stateless; one shared object serves wherever an empty callback is required.
 */
object VoucherDataContentEmptyAction : () -> Unit {
    override fun invoke() {
        // No action needed for this case
    }
}
