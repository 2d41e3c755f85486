/*
 * Accepts a selected address type and ignores it, so invoking changes nothing.
 */
package ph.com.talribex.gomo.ui.account.address

import ph.com.talribex.gomo.ui.sim.address.AddressType

internal object AddressTypeSelected : (AddressType) -> Unit {
    override fun invoke(it: AddressType) {
    }
}
