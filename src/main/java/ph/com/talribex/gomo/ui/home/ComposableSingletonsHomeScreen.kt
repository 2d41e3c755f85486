/*
 * Supplies a composable lambda that builds the home screen from view models taken from the current
 * ViewModelStoreOwner. It fetches seven view models from that one store and hands them to
 * HomeScreen with every navigation and refresh callback left empty, so taps on its links run no
 * action. Without an owner in composition it throws instead of rendering.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.inbox.InboxViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

internal object ComposableSingletonsHomeScreen {
    val lambda1: @Composable () -> Unit = @Composable {
        val owner = LocalViewModelStoreOwner.current

    // The owner is null when nothing up the composition tree provides one; the elvis branch turns
    // that case into an IllegalStateException.
    owner?.let {
        // Each viewModel call returns the instance already kept in this owner's store for that
        // class, or creates and stores one, so repeated recompositions reuse the same objects.
        val inboxViewModel: InboxViewModel = viewModel(it)
        val homeViewModel: HomeViewModel = viewModel(it)
        val orderViewModel: OrdersViewModel = viewModel(it)
        val myReferralViewModel: MyReferralViewModel = viewModel(it)
        val cmsViewModel: StrapiViewModel = viewModel(it)
        val configViewModel: ConfigViewModel = viewModel(it)
        val priladexViewModel: PriladexViewModel = viewModel(it)
        HomeScreen(
            inboxViewModel = inboxViewModel,
            homeViewModel = homeViewModel,
            ordersViewModel = orderViewModel,
            myReferralViewModel = myReferralViewModel,
            strapiViewModel = cmsViewModel,
            configViewModel = configViewModel,
            giftViewModel = priladexViewModel,
            onGoDacScreen = {},
            onGoVoucherScreen = {},
            onGoInboxScreen = {},
            onVoucherOrderClick = {},
            onDacItemClick = {},
            onGoReferralScreen = {},
            onDataAddMoreClick = {},
            onBannerItemClick = {},
            onDashboardRefresh = {},
            onJumpNotificationLink = {},
            onOpenActiveDataPromosListener = {},
            onEnterPriladexListener = {},
            onOpenActiveRoamingPromosListener = {},
        )
    } ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
}
