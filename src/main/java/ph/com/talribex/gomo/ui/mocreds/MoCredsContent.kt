/*
 * Implements a composable function type that draws the MoCreds screen. It hands MoCreditsScreen
 * the fragment's five view models and one callback object per user action. Each callback is a
 * small class that holds the fragment, so navigation and refresh logic stay outside this
 * composable.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * The main content of the MoCreds screen
 */
internal class MoCredsContent(
    private val fragment: MoCredsFragment,
    private val composeView: ComposeView
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each run of invoke builds new callback objects. The view models are read from the
        // fragment rather than stored here. Only the market link callback also gets the
        // ComposeView, for its context.
        MoCreditsScreen(
            moCredsViewModel = fragment.moCredsViewModel,
            ordersViewModel = fragment.ordersViewModel,
            configViewModel = fragment.configViewModel,
            balancesViewModel = fragment.balancesViewModel,
            strapiViewModel = fragment.strapiViewModel,
            onVoucherItemClickListener = MoCredsVoucherOfferNavigation(fragment),
            onRefreshListener = MoCredsPullRefresh(fragment),
            onTermsClickedListener = MoCredsTermsNavigation(fragment),
            onCreateOrderFinishListener = MoCredsTransferSuccessNavigation(fragment),
            onOpenDataOffers = MoCredsOpenDataOffers(fragment),
            onOpenRaffleDetail = MoCredsOpenRaffleDetail(fragment),
            onOpenMyRaffleTickets = MoCredsOpenMyRaffleTickets(fragment),
            onMarketLinkClick = MoCredsMarketLinkClick(fragment, composeView),
            onOpenSearchWinners = MoCredsOpenSearchWinners(fragment),
            onOpenMaintenance = MoCredsOpenMaintenance(fragment)
        )
    }
}
