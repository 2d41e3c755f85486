/*
 * Forwards every call unchanged to the listener given at construction, with no added logic.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

private class ViewRaffleDetailsAction(
    private val onViewRaffleDetailsListener: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onViewRaffleDetailsListener()
    }
}
