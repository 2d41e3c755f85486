/*
 * Shows the shop's data and SIM offers as a Compose screen and routes its navigation to search,
 * roaming details, payment and the payment result. While the fragment exists, onCreate turns every
 * GetOffersViewModel offer state into an OfferFeedUiState and pushes it into ShopViewModel, which
 * the screen reads. Payment parameters chosen on the screen are kept both in a field and in the
 * current back stack entry's saved state. The payment success result listener later reads them
 * back from either place. The result page also gets the names of the active offers.
 */
package ph.com.talribex.gomo.ui.shop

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
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.domain.isDataOffer
import ph.com.talribex.model.offers.domain.isSimOffer
import app.di.HiltFragment

@AndroidEntryPoint
class DataOffersFragment : HiltFragment() {

    private val shopViewModel: ShopViewModel by activityViewModels()
    private val offersViewModel: GetOffersViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    /**
     * Set by onProceedToPaymentClick; when this is null, the payment result listener falls back to
     * the copy saved under "payment_params".
     */
    private var paymentParams: PaymentParams? = null
    private val args: DataOffersFragmentArgs by navArgs()
    private val eventViewModel: EventViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts in onCreate with CREATED, so it keeps the feed updated whether or not
        // a view exists, and stops only when the fragment is destroyed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                offersViewModel.userOfferUiState.collect { offersState ->
                    shopViewModel.updateOffersFeed(
                        when (offersState) {
                            is OfferUiState.HasOffers -> {
                                // Every offer is wrapped in an OfferCart built with 0 before
                                // filtering.
                                val offerFeed = offersState.allOffers.allOffers
                                    .map { OfferCart(it, 0) }
                                // Only SIM or data offers are kept; for three offers (one SIM, one
                                // data, one neither), allOfferList has two entries and each split
                                // list has one, while an offer that is both lands in both lists.
                                offerFeed.filter { f -> f.offerItem.isSimOffer || f.offerItem.isDataOffer }.run {
                                    OfferFeedUiState(
                                        loading = offersState.isLoading,
                                        offerFeed = CheckoutState(
                                            allOfferList = this,
                                            simOfferList = filter { it.offerItem.isSimOffer },
                                            dataOfferList =  filter { it.offerItem.isDataOffer }
                                        ),
                                        error = null,
                                        isEmpty = false
                                    )
                                }
                            }
                            is OfferUiState.NoOffers -> {
                                // With no offers the feed is null and the state's error and
                                // isEmpty flags pass straight through.
                                OfferFeedUiState(
                                    loading = offersState.isLoading,
                                    offerFeed = null,
                                    error = offersState.error,
                                    isEmpty = offersState.isEmpty
                                )
                            }
                        }

                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // These steps run on every view creation, so returning to this fragment from the back
        // stack logs the page view and initialises balances again.
        eventViewModel.sendPageViewEvent("data_offer")
        balancesViewModel.initBalances()
        // An empty quickTab argument leaves the current tab unchanged.
        if (args.quickTab.isNotEmpty()) {
            shopViewModel.toggleQuickTabTo(args.quickTab)
        }
        // If neither the field nor the saved state holds PaymentParams, the result is ignored and
        // no navigation happens.
        setFragmentResultListener("adyen_payment_succeed_result") { _, result ->
            (paymentParams ?: findNavController().currentBackStackEntry?.savedStateHandle
                ?.get<PaymentParams>("payment_params"))?.apply {
                buildForDisplay(result)
                // Collects the active offer names one per line, with a missing name adding an
                // empty line; for names A and B the builder holds "A\nB\n" and trim drops the
                // trailing newline.
                val stringBuilder = StringBuilder()
                val itemsList = (shopViewModel.offerFeedUiState.value).offerFeed?.activeOffers
                itemsList?.forEach {
                    stringBuilder.append(it.offerItem.name ?: "")
                    stringBuilder.append("\n")
                }
                findNavController().navigateSafelyToDirections(DataOffersFragmentDirections.actionDataOffersFragmentToShopPaymentResultFragment(this, stringBuilder.toString().trim()))
            }
        }
        // A missing maintenance flag in the bundle reads as false, so nothing happens.
        setFragmentResultListener("back_from_payment_select") { _, bundle ->
            val isCheckoutProcessCausedMaintenance = bundle.getBoolean("back_from_payment_select_maintenance_enable")
            if (isCheckoutProcessCausedMaintenance) {
                // Leaving needs both the checkout flag and the current config to report shop
                // maintenance; popBackStack with false keeps shopFragment itself on the stack.
                val isShopInMaintenance = configViewModel.configUiState.value.maintenance.isShopInMaintenance
                if (isShopInMaintenance) {
                    findNavController().popBackStack(R.id.shopFragment, false)
                }
            }
        }
        // Runs before the composition is built, so the screen's first frame sees the prepared data
        // offers state.
        shopViewModel.initDataOffersUiState()
        // Returns null when the fragment has no context.
        return context?.let { ctx ->
            ComposeView(ctx).apply {
                setContent {
                    GomoTheme {
                        DataOffersScreen(
                            shopViewModel,
                            ordersViewModel,
                            balancesViewModel,
                            offersViewModel,
                            configViewModel,
                            onSearchClick = {
                                findNavController().navigateSafelyToDirections(DataOffersFragmentDirections.actionDataOffersFragmentToSearchOffersFragment(
                                        RootType.DATA_OFFER()
                                    )
                                )
                            },
                            onBackClick = {
                                findNavController().navigateUp()
                            },
                            onProceedToPaymentClick = { params ->
                                paymentParams = params
                                findNavController().currentBackStackEntry?.savedStateHandle?.set("payment_params", params)
                                findNavController().navigateSafelyToDirections(DataOffersFragmentDirections.actionDataOffersFragmentToAdyenPayment(
                                        params
                                    )
                                )
                            },
                            onRoamingOfferItemClick = { branch ->
                                findNavController().navigateSafelyToDirections(DataOffersFragmentDirections
                                        .actionDataOffersFragmentToRoamingDetailsFragment(branch)
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
