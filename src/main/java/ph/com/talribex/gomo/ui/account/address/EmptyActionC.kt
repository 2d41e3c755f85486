/*
 * A no-argument action that performs no work when it is called.
 */
package ph.com.talribex.gomo.ui.account.address

internal object EmptyActionC : () -> Unit {
    override fun invoke() {
    }
}
