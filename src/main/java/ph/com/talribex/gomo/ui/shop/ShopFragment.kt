/*
 * Hosts the shop screen as a Compose view and links it to view models scoped to the host activity,
 * so offer, balance, order, content and config state outlive this fragment. On creation it
 * requests the user's offers and keeps splitting each result into SIM and data lists, which it
 * pushes into ShopViewModel as the feed the screen draws. The screen's callbacks drive navigation.
 * Payment is a round trip: the proceed callback stores PaymentParams before opening the payment
 * screen, and a fragment result listener reads them back on success to open the result screen with
 * the names of the active offers.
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
import app.checkout.CheckoutState
import app.checkout.OfferCart
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.RootType
import app.di.HiltBaseFragment

@AndroidEntryPoint
class ShopFragment : HiltBaseFragment() {

    /**
     * activityViewModels gives every fragment in the same activity the same instances, so state
     * set here, such as targetFlow or the offer feed, is seen by the other shop screens.
     */
    private val shopViewModel: ShopViewModel by activityViewModels()
    private val getOffersViewModel: GetOffersViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()

    /**
     * Set only by the proceed-to-payment callback. It lives on this instance and is lost if the
     * fragment is recreated, which is why the result listener falls back to the back stack entry's
     * saved state.
     */
    private var paymentParams: PaymentParams? = null

    /**
     * Returns true on both branches, so the press is always reported as handled. An open bottom
     * sheet is asked to close first, and only with no sheet showing does back finish the app.
     */
    override fun onBackPressed(): Boolean {
        if (shopViewModel.isBottomSheetShowing) {
            shopViewModel.requestToCloseBottomSheet()
        } else {
            finishApp()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so offers are requested once per fragment instance, not each time the
        // view is rebuilt after a return from the back stack.
        getOffersViewModel.requestUserOffers()

        lifecycleScope.launch {
            // Collecting from CREATED in lifecycleScope keeps the feed updating while this
            // fragment sits on the back stack with no view. The collection stops when the fragment
            // is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                getOffersViewModel.userOfferUiState.collect { uiState ->
                    when (uiState) {
                        is OfferUiState.HasOffers -> {
                            // Only SIM_OFFER and DATA_OFFER roots are kept. For offers with roots
                            // SIM, DATA and NONE, activeOffers has 2 entries, and simOffers and
                            // dataOffers have 1 each.
                            val allOffers = uiState.allOffers.allOffers.map { OfferCart(it) }

                            // filter allOffers -> activeOffers
                            val activeOffers = allOffers.filter { offerItem ->
                                offerItem.offerItem.rootType is RootType.SIM_OFFER || offerItem.offerItem.rootType is RootType.DATA_OFFER
                            }
                            val isLoading = uiState.isLoading
                            val simOffers = activeOffers.filter { it.offerItem.rootType is RootType.SIM_OFFER }
                            val dataOffers = activeOffers.filter { it.offerItem.rootType is RootType.DATA_OFFER }

                            // Positional order is loading, checkout state, error, empty. A feed
                            // with offers always carries a null error and isEmpty false.
                            shopViewModel.updateOffersFeed(OfferFeedUiState(
                                isLoading,
                                CheckoutState(
                                    allOfferList = activeOffers,
                                    simOfferList = simOffers,
                                    dataOfferList = dataOffers,
                                ),
                                null,
                                false
                            ))
                        }
                        is OfferUiState.NoOffers -> {
                            val isLoading = uiState.isLoading
                            // With no offers the checkout state is null, so the screen gets only
                            // the loading flag, the error and the empty flag.
                            shopViewModel.updateOffersFeed(OfferFeedUiState(
                                isLoading,
                                null,
                                uiState.error,
                                uiState.isEmpty
                            ))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These calls run on every view creation, so each return to the shop sends another
        // page-view event and calls initBalances again.
        enableBackPressed()
        eventViewModel.sendPageViewEvent("shop_page")
        balancesViewModel.initBalances()
        // Tied to viewLifecycleOwner so the observer stops with the view. The as? cast yields
        // null, and so does nothing, when the host is not MainActivity.
        shopViewModel.bottomNavBarState.observe(viewLifecycleOwner) { visible ->
            (activity as? MainActivity)?.setBottomNavVisible(visible)
        }
        // Acts only when onNavigateToPayment set paymentParams, kept on this instance and in this back
        // stack entry's saved state. Otherwise the payment result is ignored and no navigation happens.
        setFragmentResultListener("adyen_payment_succeed_result") { _, bundle ->
            val params = paymentParams ?: findNavController().currentBackStackEntry?.savedStateHandle
                ?.get<PaymentParams>("payment_params")
            if(params != null) {
                // buildForDisplay receives the result bundle before params is passed to the result
                // screen.
                params.buildForDisplay(bundle)
                // names of the active offers, one per line
                val str = buildString {
                    (((shopViewModel.offerFeedUiState.value)
                        .offerFeed)
                    ?.activeOffers)?.forEach {
                        // A null name adds an empty line. For names "A" and "B" the builder holds
                        // "A\nB\n", and trim() turns that into "A\nB". Trimming also drops blank
                        // lines from null names at the start or end.
                        append(it.offerItem.name ?: "")
                        append("\n")
                    }
                }
                findNavController().navigateSafelyToDirections(
                    ShopFragmentDirections.actionShopFragmentToShopPaymentResultFragment(
                        params,
                        str.trim(),
                    )
                )
            }
        }
        // Reset on every view creation, because the activity-scoped ShopViewModel may have had
        // targetFlow set elsewhere.
        shopViewModel.targetFlow = TargetFlow.SHOP
        // If the fragment has no context, no ComposeView is built and null is returned as the
        // view.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // onProceedToPaymentClick stores the params both in the field and in the
                        // current back stack entry's saved state under "payment_params" before
                        // navigating. The result listener above reads that same key, so the key
                        // strings must stay in step.
                        ShopScreen(
                            shopViewModel = shopViewModel,
                            offersViewModel = getOffersViewModel,
                            ordersViewModel = ordersViewModel,
                            balancesViewModel = balancesViewModel,
                            strapiViewModel = strapiViewModel,
                            configViewModel = configViewModel,
                            onSearchClick = {
                                findNavController().navigateSafelyToDirections(
                                    ShopFragmentDirections.actionShopFragmentToSearchOffersFragment(RootType.NONE)
                                )
                            },
                            onSimOfferItemClick = {
                                findNavController().navigateSafelyToDirections(
                                    ShopFragmentDirections.actionShopFragmentToSimOfferDetailsFragment(it)
                                )
                            },
                            onRoamingOfferItemClick = {
                                findNavController().navigateSafelyToDirections(
                                    ShopFragmentDirections.actionShopFragmentToRoamingDetailsFragment(it)
                                )
                            },
                            onSeeDataOffersClick = {
                                findNavController().navigateSafelyToDirections(
                                    ShopFragmentDirections.actionShopFragmentToDataOffersFragment()
                                )
                            },
                            onSeeSimOffersClick = {
                                findNavController().navigateSafelyToDirections(
                                    ShopFragmentDirections.actionShopFragmentToSimOffersFragment()
                                )
                            },
                            onShopCartClick = {
                                findNavController().navigateSafelyToDirections(
                                    ShopFragmentDirections.actionShopFragmentToShopCartFragment()
                                )
                            },
                            onProceedToPaymentClick = { paymentParamsList ->
                                paymentParams = paymentParamsList
                                findNavController().currentBackStackEntry?.savedStateHandle?.set("payment_params", paymentParamsList)
                                findNavController().navigateSafelyToDirections(
                                    ShopFragmentDirections.actionShopFragmentToAdyenPayment(paymentParamsList)
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
