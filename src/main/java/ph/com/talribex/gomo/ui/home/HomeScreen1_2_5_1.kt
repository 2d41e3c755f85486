/*
 * Wraps the Priladex entry callback and forwards each call unchanged.
 */
package ph.com.talribex.gomo.ui.home

class HomeScreen1_2_5_1(
    private val onEnterPriladexListener: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEnterPriladexListener()
    }
}
