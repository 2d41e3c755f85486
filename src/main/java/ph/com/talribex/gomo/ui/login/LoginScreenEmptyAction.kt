/*
 * Shared no-op callback for login screen slots that need no action.
 */
package ph.com.talribex.gomo.ui.login

object LoginScreenEmptyAction : () -> Unit {
    override fun invoke() {}
}
