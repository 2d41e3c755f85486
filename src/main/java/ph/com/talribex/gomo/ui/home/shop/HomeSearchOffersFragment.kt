/*
 * Shows a Compose search-offers screen filtered by the root type from the navigation arguments,
 * using view models scoped to the host activity. Choosing to pay stores the purchase parameters,
 * then opens the payment screen. Two fragment-result listeners handle the return trip. A
 * payment-success result turns the stored parameters and the current offer names into a
 * payment-result navigation. A back-from-payment result pops to the shop destination when
 * maintenance is flagged in both the result and the config state.
 */
package ph.com.talribex.gomo.ui.home.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.shop.SearchOffersScreen
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment
import ph.com.talribex.gomo.R

@AndroidEntryPoint
class HomeSearchOffersFragment : HiltFragment() {

    /**
     * Scoping to the activity shares these view models with the activity's other fragments, so
     * their state outlives this fragment's view.
     */
    private val shopViewModel: ShopViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val args: HomeSearchOffersFragmentArgs by navArgs()
    /**
     * Set when the payment screen is opened and read by the payment-success listener. It is
     * kept in the saved state so it survives recreation.
     */
    private var paymentParams: PaymentParams? = null

    /**
     * A null value is still written, so a save before any payment records an absent entry; the key
     * must match the one read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(bundleOf("payment_params" to paymentParams))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves paymentParams null when the key is missing or holds another type,
        // so a failed restore is silent.
        @Suppress("DEPRECATION")
        savedInstanceState?.let { paymentParams = it.get("payment_params") as? PaymentParams }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Does nothing unless openPaymentOptions stored params in this fragment or its saved state.
        // Registering the same key again on a later onCreateView replaces the earlier listener.
        setFragmentResultListener("adyen_payment_succeed_result") { _: String, bundle: Bundle ->
            paymentParams?.let { params ->
                params.buildForDisplay(bundle)
                // Names of the active offers, one per line
                val offers = StringBuilder()
                // This reads the feed as it stands when the result arrives; a null feed yields an
                // empty string. For example, names A and null build "A\n\n", which the trim turns
                // into "A".
                shopViewModel.offerFeedUiState.value.offerFeed?.activeOffers?.forEach {
                    offers.append(it.offerItem.name ?: "").append("\n")
                }
                findNavController().navigateSafelyToDirections(
                    HomeSearchOffersFragmentDirections.actionHomeSearchOffersFragmentToPaymentResultFragment(
                        params,
                        offers.toString().trim()
                    )
                )
            }
        }

        setFragmentResultListener("back_from_payment_select") { _, result ->
            val forceCloseStore =
                result.getBoolean("back_from_payment_select_maintenance_enable")
            // Both conditions must hold: the payment screen's flag and the current config state,
            // read once at this moment.
            if (forceCloseStore) {
                if (configViewModel.configUiState.value.maintenance.isShopInMaintenance) {
                    // Destination id to return to while the shop is in maintenance
                    findNavController().popBackStack(R.id.shopFragment, false)
                }
            }
        }

        // These run on every onCreateView, including when returning from the back stack, so each
        // return re-initialises the search and the balances.
        shopViewModel.initSearchOffersByType(args.rootType)
        balancesViewModel.initBalances()

        // Yields no view when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        SearchOffersScreen(
                            shopViewModel = shopViewModel,
                            ordersViewModel = ordersViewModel,
                            balancesViewModel = balancesViewModel,
                            onProceedToPaymentClick = { buyNow ->
                                paymentParams = buyNow
                                findNavController().navigateSafelyToDirections(
                                    HomeSearchOffersFragmentDirections.actionHomeSearchOffersFragmentToAdyenPayment(
                                        buyNow
                                    )
                                )
                            },
                            onShopCartClick = {

                            },
                            onBackClick = { findNavController().navigateUp() },
                            onSimOfferItemClick = {

                            },
                            onRoamingOfferItemClick = { arg ->
                                findNavController().navigateSafelyToDirections(
                                    HomeSearchOffersFragmentDirections.actionHomeSearchOffersFragmentToRoamingDetailsFragment(arg)
                                )
                            },
                            type = this@HomeSearchOffersFragment.args.rootType
                        )
                    }
                }
            }
        }
    }
}
