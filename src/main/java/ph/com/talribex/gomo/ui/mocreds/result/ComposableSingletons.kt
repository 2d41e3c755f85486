package ph.com.talribex.gomo.ui.mocreds.result

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsViewModel

// Shows the transfer success screen with view models taken from the current ViewModelStoreOwner.
internal val transferSuccessScreenContent: @Composable () -> Unit = {
    val moCredsViewModel = viewModel<MoCredsViewModel>()
    val balancesViewModel = viewModel<BalancesViewModel>()
    val raffleTicketsViewModel = viewModel<MyRaffleTicketsViewModel>()
    TransferSuccessScreen(moCredsViewModel, balancesViewModel, raffleTicketsViewModel)
}
