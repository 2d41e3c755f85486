package ph.com.talribex.gomo.ui.home.voucher

/**
 * Stateless, so this single shared object can serve every caller that needs an index callback.
 */
object VoucherDataContentIndexListener : (Int) -> Unit {
    override fun invoke(index: Int) {
        // No action needed for this listener
    }
}
