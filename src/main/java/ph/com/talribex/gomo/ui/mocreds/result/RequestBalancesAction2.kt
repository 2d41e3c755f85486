/*
 * Wraps BalancesViewModel.requestBalances as a no-argument callback, issuing one balance request
 * per invocation.
 */
package ph.com.talribex.gomo.ui.mocreds.result

import ph.com.talribex.gomo.ui.manager.BalancesViewModel

private class RequestBalancesAction2(
    private val balancesViewModel: BalancesViewModel,
) : () -> Unit {
    override fun invoke() {
        balancesViewModel.requestBalances()
    }

}
