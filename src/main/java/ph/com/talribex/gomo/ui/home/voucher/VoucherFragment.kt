/*
 * Hosts the voucher wallet screen in a ComposeView and connects two view models. Order states
 * collected from the activity-scoped OrdersViewModel are pushed into the nav-graph-scoped
 * VoucherViewModel. The screen's callbacks either navigate with the fragment's NavController or
 * ask OrdersViewModel for a new order request. The collection starts in onCreate rather than with
 * the view, so it keeps running while the fragment's view is destroyed on the back stack.
 */
package ph.com.talribex.gomo.ui.home.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections
import app.di.HiltFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Start of nav_home_voucher: the voucher wallet. The orders come from the activity's
 * OrdersViewModel; the list, search and filters live in the VoucherViewModel shared with the
 * search and details screens.
 */
@AndroidEntryPoint
class VoucherFragment : HiltFragment() {

    /**
     * Activity scope: the same instance outlives this fragment and is the one other fragments of
     * the activity get.
     */
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    /**
     * Scoped to the nav_home_voucher back stack entry, so it lives while that graph is on the back
     * stack, and the lookup needs the fragment to sit inside that graph.
     */
    private val voucherViewModel: VoucherViewModel by hiltNavGraphViewModels(R.id.nav_home_voucher)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The block starts when the fragment reaches CREATED and is cancelled when it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each emitted orders state replaces the voucher view model's order data, which is
                // how a refresh requested below reaches the screen.
                ordersViewModel.getVoucherOrdersUiState.collect { voucherViewModel.updateVoucherOrder(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fragment not attached to a context returns no view.
        val context = context ?: return null
        return ComposeView(context).apply {
            // The composition is disposed with the fragment's view lifecycle rather than on window
            // detach, matching the view's life on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GomoTheme {
                    // Search and details use navigateSafelyToDirections with the generated
                    // directions, and details carries the tapped order id. Redeem navigates
                    // straight to a destination id. Refresh only asks OrdersViewModel to request
                    // orders; the result comes back through the collection started in onCreate.
                    VoucherScreen(
                        voucherViewModel = voucherViewModel,
                        onGoSearchScreen = {
                            findNavController().navigateSafelyToDirections(
                                VoucherFragmentDirections.actionVoucherFragmentToVoucherSearchFragment()
                            )
                        },
                        onBackClick = { findNavController().navigateUp() },
                        onVoucherItemClick = {
                            findNavController().navigateSafelyToDirections(
                                VoucherFragmentDirections.actionVoucherFragmentToVoucherOrderDetailsFragment(id = it)
                            )
                        },
                        onRedeemBtnClick = { findNavController().navigate(R.id.redeem) },
                        onRefreshOrderVouchers = { ordersViewModel.requestOrders() }
                    )
                }
            }
        }
    }
}
