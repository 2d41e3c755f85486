/*
 * Shows the SIM and data offer list as a Compose screen and keeps the shop's offer feed in step
 * with the publicly loaded offers. onCreate starts collecting the activity-wide offer state and
 * turns each emission into an OfferFeedUiState, which it pushes into the ShopViewModel scoped to
 * the nav_sim_shop graph. onCreateView logs a page view, asks for the public offers and builds the
 * screen. Because the collector starts in onCreate, it is already running when onCreateView sends
 * that request. The screen's callbacks lead to offer details, back, or to checkout.
 */
package ph.com.talribex.gomo.ui.sim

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
import app.checkout.CheckoutState
import app.checkout.OfferCart
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.shop.OfferFeedUiState
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.isDataOffer
import ph.com.talribex.model.offers.domain.isSimOffer
import app.di.HiltFragment

@AndroidEntryPoint
class OfferListFragment : HiltFragment() {

    /**
     * Taken from the activity, so this fragment shares one offer state with every other user of
     * that activity's instance.
     */
    private val offersViewModel: GetOffersViewModel by activityViewModels()
    /**
     * Scoped to the nav_sim_shop graph, so destinations in that graph share this cart state. It
     * is cleared when the graph leaves the back stack.
     */
    private val simShopViewModel: ShopViewModel by hiltNavGraphViewModels(R.id.nav_sim_shop)
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collection runs while the fragment is at least CREATED, so the shop feed keeps
        // updating after the view is destroyed, for example while offer details sits above this
        // fragment. It stops when the fragment is destroyed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Every emission replaces the whole feed in simShopViewModel. Each offer is
                // wrapped with 0 as the OfferCart's second argument.
                offersViewModel.publicOfferUiState.collect { state ->
                    simShopViewModel.updateOffersFeed(
                        when (state) {
                            is OfferUiState.HasOffers -> {
                                // The same cart entries are shared between the full list and the sim/data sublists
                                val cart = state.allOffers.allOffers.map { OfferCart(it, 0) }
                                    .filter { offer ->
                                        offer.offerItem.isSimOffer || offer.offerItem.isDataOffer
                                    }
                                // Offers that are neither SIM nor data are dropped, and one that
                                // is both shows up in both sublists. For example, A (SIM), B
                                // (data) and C (neither) give all = [A, B], sim = [A] and data =
                                // [B]. Error is always null and isEmpty is always false here, even
                                // when the filter leaves the list empty.
                                OfferFeedUiState(
                                    loading = state.isLoading,
                                    offerFeed = CheckoutState(
                                        allOfferList = cart,
                                        simOfferList = cart.filter { offer ->
                                            offer.offerItem.isSimOffer
                                        },
                                        dataOfferList = cart.filter { offer ->
                                            offer.offerItem.isDataOffer
                                        },
                                    ),
                                    error = null,
                                    isEmpty = false,
                                )
                            }

                            is OfferUiState.NoOffers -> {
                                // No cart is built here. Loading, error and emptiness are passed
                                // through unchanged, and the feed is null.
                                OfferFeedUiState(
                                    loading = state.isLoading,
                                    offerFeed = null,
                                    error = state.error,
                                    isEmpty = state.isEmpty,
                                )
                            }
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
        // This runs each time the view is recreated, so coming back from another destination sends
        // the page view and the offer request again.
        eventViewModel.sendPageViewEvent("sim_offer")
        offersViewModel.requestPublicOffers()
        // Returns null when the fragment has no context, and then no view is shown.
        return context?.let {
            ComposeView(it).apply {
                // Disposes the composition with the fragment's view lifecycle instead of the
                // fragment's own lifecycle.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GomoTheme {
                        OfferListScreen(
                            configViewModel = configViewModel,
                            offersViewModel = offersViewModel,
                            simShopViewModel = simShopViewModel,
                            strapiViewModel = strapiViewModel,
                            onItemClick = { offerId ->
                                findNavController().navigateSafelyToDirections(
                                    directions = OfferListFragmentDirections.actionOfferListFragmentToOfferDetailsFragment(
                                        offerId = offerId,
                                    ),
                                )
                            },
                            onBackClick = {
                                findNavController().navigateUp()
                            },
                            onCheckoutClick = {
                                if (simShopViewModel.checkCartAllOffersQuantityValidity()) {
                                    // Navigation to checkout happens only when the cart quantity
                                    // check passes. Otherwise the tap does nothing here.
                                    findNavController().navigateSafelyToDirections(
                                        directions = OfferListFragmentDirections.actionOfferListFragmentToOfferCheckoutFragment(),
                                    )
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
