/*
 * Stateless (String) -> Unit object that ignores every string passed in.
 */
package ph.com.talribex.gomo.ui.guest

internal object EmptyStringListener2 : (String) -> Unit {
    override fun invoke(it: String) {}
}
