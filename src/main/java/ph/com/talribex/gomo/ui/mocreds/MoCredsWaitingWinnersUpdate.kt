/*
 * Callback that sets the config view model's raffle status to WaitingWinners and does no loading
 * itself.
 */
package ph.com.talribex.gomo.ui.mocreds

import ph.com.talribex.gomo.ui.manager.RaffleStatus

internal class MoCredsWaitingWinnersUpdate(
    private val fragment: MoCredsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.configViewModel.updateRaffleStatus(RaffleStatus.WaitingWinners)
    }
}
