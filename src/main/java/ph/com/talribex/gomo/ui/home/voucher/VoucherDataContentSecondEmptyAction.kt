package ph.com.talribex.gomo.ui.home.voucher

/**
 * A separate object from VoucherDataContentEmptyAction, though both ignore the call.
 */
object VoucherDataContentSecondEmptyAction : () -> Unit {
    override fun invoke() {
        // No action needed for this case
    }
}
