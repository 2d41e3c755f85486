/*
 * Defines a file-private, no-argument function object whose invoke call does nothing.
 */
package ph.com.talribex.gomo.ui.account

private object GenerateAccountItem3 : () -> Unit {
    override fun invoke() { }
}
