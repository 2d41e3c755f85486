/*
 * Declares a singleton function object, visible only in this file, that does nothing.
 */
package ph.com.talribex.gomo.ui.account

private object GenerateAccountItem8 : () -> Unit {
    override fun invoke() { }
}
