/*
 * Zero-argument click callback that passes the captured Parts item to the given listener.
 */
package ph.com.talribex.gomo.ui.account.address

import ph.com.talribex.model.address.Parts

internal class AddressItemClickLambda(
    private val listener: (Parts) -> Unit,
    private val item: Parts
) : Function0<Unit> {
    override fun invoke() {
        listener.invoke(item)
    }
}
