/*
 * No-op zero-argument callback, usable wherever a Function0 action is required.
 */
package ph.com.talribex.gomo.ui.account.address

internal object SavedAddressScreenEmptyAction : Function0<Unit> {
    override fun invoke() {
        return
    }
}
