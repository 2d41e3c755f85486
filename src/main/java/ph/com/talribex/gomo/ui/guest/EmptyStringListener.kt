/*
 * Shared no-op (String) -> Unit that discards the string it receives.
 */
package ph.com.talribex.gomo.ui.guest

internal object EmptyStringListener : (String) -> Unit {
    override fun invoke(it: String) {}
}
