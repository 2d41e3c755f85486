/*
 * Shows the data-offer shop screen in Compose and connects its callbacks to navigation. On
 * creation it requests the user's offers. While the fragment is at least CREATED, it turns each
 * offer state into an OfferFeedUiState and pushes it into the shared shop view model, keeping only
 * SIM and data offers. Proceeding to payment stores the PaymentParams both in a field and in the
 * back-stack entry's saved state. The payment-success listener reads them back from there and then
 * opens the result screen with the feed's active offer names.
 */
package ph.com.talribex.gomo.ui.home.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.checkout.CheckoutState
import app.checkout.OfferCart
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.shop.OfferFeedUiState
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.domain.isDataOffer
import ph.com.talribex.model.offers.domain.isSimOffer
import app.di.HiltFragment

@AndroidEntryPoint
class DataOffersFragment : HiltFragment() {

    /**
     * All five view models are activity-scoped, so the offer feed and other state are shared with
     * sibling fragments and outlive this fragment.
     */
    private val shopViewModel: ShopViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    private val offersViewModel: GetOffersViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()

    /**
     * Set only by the proceed-to-payment callback. It is null again after the fragment is
     * recreated, and the success listener then falls back to the saved-state copy.
     */
    private var paymentParams: PaymentParams? = null

    private val args: DataOffersFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Issued once per fragment creation; the results arrive through userOfferUiState, which
        // the collector below observes.
        offersViewModel.requestUserOffers()
        lifecycleScope.launch {
            // CREATED keeps collecting while the fragment sits in the back stack without a view,
            // so the shared feed stays current; collection ends when the fragment is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                offersViewModel.userOfferUiState.collect {
                    shopViewModel.updateOffersFeed(
                        when (it) {
                            is OfferUiState.HasOffers -> {
                                // Every offer is wrapped before filtering, so all three lists
                                // below hold OfferCart items built with a second argument of 0.
                                val activeOfferList =
                                    it.allOffers.allOffers.map { offerFeedItem ->
                                        OfferCart(offerFeedItem, 0)
                                    }

                                // Offers matching neither check are dropped. One matching both
                                // appears once here and again in each sub-list. For example, five
                                // offers with two SIM, two data and one other give four entries
                                // here, two in simOfferList and two in dataOfferList.
                                val activeOfferDataList = activeOfferList.filter { item ->
                                    item.offerItem.isSimOffer || item.offerItem.isDataOffer
                                }

                                // HasOffers always reports isEmpty false and no error, even when
                                // the filter leaves allOfferList empty.
                                OfferFeedUiState(
                                    loading = it.isLoading,
                                    offerFeed = CheckoutState(
                                        allOfferList = activeOfferDataList,
                                        simOfferList = activeOfferDataList.filter {
                                            it.offerItem.isSimOffer
                                        },
                                        dataOfferList = activeOfferDataList.filter {
                                            it.offerItem.isDataOffer
                                        }
                                    ),
                                    error = null,
                                    isEmpty = false
                                )
                            }
                            is OfferUiState.NoOffers -> OfferFeedUiState(
                                loading = it.isLoading,
                                offerFeed = null,
                                isEmpty = it.isEmpty,
                                error = it.error
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An empty quickTab argument leaves whatever tab the shared shop view model already has.
        if (args.quickTab.isNotEmpty()) {
            shopViewModel.toggleQuickTabTo(args.quickTab)
        }

        // Registered on every view creation under the same key. The in-memory params are preferred
        // and the saved-state copy covers recreation; if neither exists, the result is ignored.
        setFragmentResultListener("adyen_payment_succeed_result") { _, bundle ->
            (paymentParams ?: findNavController().currentBackStackEntry?.savedStateHandle
                ?.get<PaymentParams>("payment_params"))?.also { paymentParams ->
                paymentParams.buildForDisplay(bundle)
                // Names come from the shop feed as it stands when the result arrives, one per
                // line, and a null name adds an empty line. For example, "A", null, "B" gives
                // "A\n\nB\n", which trim turns into "A\n\nB".
                val activeOffers: StringBuilder = StringBuilder()
                shopViewModel.offerFeedUiState.value.offerFeed?.activeOffers?.forEach {
                    activeOffers.append(it.offerItem.name ?: "")
                    activeOffers.append("\n")
                }
                findNavController().navigateSafelyToDirections(
                    DataOffersFragmentDirections.actionDataOffersFragmentToPaymentResultFragment(
                        paymentParams = paymentParams,
                        items = activeOffers.toString().trim()
                    )
                )
            }
        }

        // Returns null when the fragment has no context, so no view is created in that case.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Proceeding to payment must save the params before navigating, because
                        // the success listener above depends on them. goShopListener does nothing
                        // if the host activity is not MainActivity. Search opens with the
                        // DATA_OFFER root type.
                        DataOffersScreen(
                            shopViewModel = shopViewModel,
                            ordersViewModel = ordersViewModel,
                            balancesViewModel = balancesViewModel,
                            offersViewModel = offersViewModel,
                            configViewModel = configViewModel,
                            onBackClick = {
                                findNavController().navigateUp()
                            },
                            goShopListener = {
                                (activity as? MainActivity)?.selectNavItem(R.id.nav_shop)
                            },
                            onProceedToPaymentClick = { params: PaymentParams ->
                                paymentParams = params
                                findNavController().currentBackStackEntry?.savedStateHandle?.set("payment_params", params)
                                findNavController().navigateSafelyToDirections(
                                    DataOffersFragmentDirections.actionDataOffersFragmentToAdyenPayment(
                                        paymentParam = params
                                    )
                                )
                            },
                            onRoamingOfferItemClick = { selectedOffer ->
                                findNavController().navigateSafelyToDirections(
                                    DataOffersFragmentDirections.actionHomeDataOffersFragmentToRoamingDetailsFragment(
                                        offerId = selectedOffer
                                    )
                                )
                            },
                            onSearchClick = {
                                findNavController().navigateSafelyToDirections(
                                    DataOffersFragmentDirections.actionHomeDataOffersFragmentToHomeSearchOffersFragment(
                                        rootType = RootType.DATA_OFFER()
                                    )
                                )
                            }
                        )

                    }
                }
            }
        }
    }
}
