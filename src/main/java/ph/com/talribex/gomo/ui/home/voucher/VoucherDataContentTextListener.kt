package ph.com.talribex.gomo.ui.home.voucher

/**
 * Stateless, so every text value passed in is dropped and one instance suffices.
 */
object VoucherDataContentTextListener : (String) -> Unit {
    override fun invoke(text: String) {
        // No action needed for this listener
    }
}
