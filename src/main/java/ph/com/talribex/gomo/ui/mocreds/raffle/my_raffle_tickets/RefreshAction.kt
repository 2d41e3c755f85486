/*
 * Wraps the screen's pull-to-refresh work as a no-argument function object. It carries the
 * coroutine scope, view models, raffle window and refreshing state that the launched coroutine
 * needs.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * Calling invoke only forwards the captured fields to refresh.
 */
internal class RefreshAction(
    val scope: CoroutineScope,
    val strapiViewModel: StrapiViewModel,
    val myRaffleTicketsViewModel: MyRaffleTicketsViewModel,
    val raffleStartTime: Long?,
    val raffleEndTime: Long?,
    val refreshingDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        refresh(
            scope,
            strapiViewModel,
            myRaffleTicketsViewModel,
            raffleStartTime,
            raffleEndTime,
            refreshingDelegate
        )
    }
}

/** The pull-to-refresh of [MyRaffleTicketsScreen]: reloads the configs, then the tickets of the raffle window. */
private fun refresh(
    scope: CoroutineScope,
    strapiViewModel: StrapiViewModel,
    myRaffleTicketsViewModel: MyRaffleTicketsViewModel,
    raffleStartTime: Long?,
    raffleEndTime: Long?,
    refreshingDelegate: MutableState<Boolean>
) {
    scope.launch {
        // Setting true here turns on the indicator. The screen's composable sets it back to false
        // once configs and tickets both stop loading.
        refreshingDelegate.value = true
        strapiViewModel.loadConfigs()
        myRaffleTicketsViewModel.getMyTicketsData(raffleStartTime, raffleEndTime)
    }
}
