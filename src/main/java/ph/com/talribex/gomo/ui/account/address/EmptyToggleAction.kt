/*
 * Accepts a boolean toggle value and discards it, with no side effects.
 */
package ph.com.talribex.gomo.ui.account.address

internal object EmptyToggleAction : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
    }
}
