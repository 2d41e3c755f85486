package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * Holds everything refresh needs, so it can be passed where a function with no arguments is
 * expected.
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
