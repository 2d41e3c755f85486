/*
 * A suspending CoroutineScope extension that asks the BalancesViewModel for balances once per
 * call, without using the receiver scope.
 */
package ph.com.talribex.gomo.ui.mocreds.result

import kotlinx.coroutines.CoroutineScope

import ph.com.talribex.gomo.ui.manager.BalancesViewModel

private suspend fun CoroutineScope.RequestBalancesOnStart(
    balancesViewModel: BalancesViewModel,
) {
    balancesViewModel.requestBalances()
}
