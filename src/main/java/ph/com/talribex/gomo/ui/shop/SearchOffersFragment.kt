/*
 * Shows the offer search screen for the navigation argument rootType as a Compose view, and links
 * its clicks to navigation actions. The fragment result listeners handle returns from the payment
 * flow. Offer, balance, order and config state come from activity-scoped view models, so other
 * fragments in the same activity share them. A successful payment result leads to the result
 * screen only after onProceedToPaymentClick has stored the PaymentParams, both in the
 * paymentParams field and in this back stack entry's saved state, before it navigates to payment.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class SearchOffersFragment : HiltFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Handles a successful payment result only if this fragment set paymentParams before
        // navigating (also kept in this back stack entry's saved state, so it outlives recreation).
        // If it is null, the result is dropped and no navigation happens.
        setFragmentResultListener("adyen_payment_succeed_result") { _, bundle ->

            (paymentParams ?: findNavController().currentBackStackEntry?.savedStateHandle
                ?.get<PaymentParams>("payment_params"))?.let { params ->
                params.buildForDisplay(bundle)
                // Joins the names of the feed's current active offers, one per line; a null name
                // adds an empty line. For example, offers "A" and "B" give "A\nB\n", and trim
                // turns that into "A\nB". With no feed or no active offers, items is an empty
                // string.
                val offerNames = StringBuilder().apply {
                    shopViewModel.offerFeedUiState.value.offerFeed?.activeOffers?.forEach { offerCart ->
                        append(offerCart.offerItem.name.orEmpty())
                        append("\n")
                    }
                }
                findNavController().navigateSafelyToDirections(
                    SearchOffersFragmentDirections.actionSearchOffersFragmentToShopPaymentResultFragment(
                        paymentParams = params,
                        items = offerNames.toString().trim(),
                    )
                )
            }
        }

        // The payment selection screen sends this result to tell this screen that the shop went
        // into maintenance.
        setFragmentResultListener("back_from_payment_select") { _, bundle ->
            // Return to this screen when the shop went into maintenance during payment selection
            if (bundle.getBoolean("back_from_payment_select_maintenance_enable") &&
                configViewModel.configUiState.value.maintenance.isShopInMaintenance
            ) {
                // With inclusive set to false, this pops every destination above this one and
                // leaves this screen on top.
                findNavController().popBackStack(
                    destinationId = R.id.searchOffersFragment,
                    inclusive = false,
                )
            }
        }

        // This runs each time the view is created, including on return from the back stack, so the
        // search is set up again for the same rootType.
        shopViewModel.initSearchOffersByType(args.rootType)

        balancesViewModel.initBalances()

        // If the fragment has no context, no view is built and null is returned.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        SearchOffersScreen(
                            shopViewModel = shopViewModel,
                            ordersViewModel = ordersViewModel,
                            balancesViewModel = balancesViewModel,
                            onProceedToPaymentClick = { paymentParams ->
                                this@SearchOffersFragment.paymentParams = paymentParams
                                findNavController().currentBackStackEntry?.savedStateHandle?.set("payment_params", paymentParams)
                                findNavController().navigateSafelyToDirections(
                                    SearchOffersFragmentDirections.actionSearchOffersFragmentToAdyenPayment(
                                        paymentParams
                                    )
                                )
                            },
                            onShopCartClick = {
                                findNavController().navigateSafelyToDirections(
                                    SearchOffersFragmentDirections.actionSearchOffersFragmentToShopCartFragment()
                                )
                            },
                            onBackClick = {
                                findNavController().navigateUp()
                            },
                            onSimOfferItemClick = { globeOfferId ->
                                findNavController().navigateSafelyToDirections(
                                    SearchOffersFragmentDirections.actionSearchOffersFragmentToSimOfferDetailsFragment(
                                        offerId = globeOfferId
                                    )
                                )
                            },
                            onRoamingOfferItemClick = { offerId ->
                                findNavController().navigateSafelyToDirections(
                                    SearchOffersFragmentDirections.actionSearchOffersFragmentToRoamingDetailsFragment(
                                        offerId = offerId
                                    )
                                )
                            },
                            type = args.rootType,
                        )
                    }
                }
            }
        }
    }

    /**
     * These view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with the cart, details and payment screens.
     */
    private val shopViewModel: ShopViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val args: SearchOffersFragmentArgs by navArgs()
    /**
     * This stays null until the user proceeds to payment. Because it lives only in memory, it is
     * lost when the fragment is recreated.
     */
    private var paymentParams: PaymentParams? = null
}
