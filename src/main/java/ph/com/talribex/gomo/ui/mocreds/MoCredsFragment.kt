/*
 * Runs the MoCreds screen as a Compose view and keeps its MoCredsViewModel fed from several
 * activity-scoped view models. In onCreate, lifecycle-bound coroutines collect offer,
 * order-creation and balance states, convert them into this package's UI state types and push them
 * into MoCredsViewModel. onCreateView resets the order state, starts the balance and raffle loads,
 * applies an optional quick tab from the navigation arguments, and then returns a ComposeView that
 * renders MoCredsContent. Pull-to-refresh and raffle refresh raise the shared loading flag before
 * their fetches and clear it when they finish.
 */
package ph.com.talribex.gomo.ui.mocreds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.BalancesUiState as ManagerBalancesUiState
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.CreateOrderUiState
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltBaseFragment

@AndroidEntryPoint
class MoCredsFragment : HiltBaseFragment() {

    private val args: MoCredsFragmentArgs by navArgs()

    /**
     * activityViewModels gives every fragment in the same activity the same instances, so this
     * state outlives the fragment and is shared with other screens.
     */
    internal val moCredsViewModel: MoCredsViewModel by activityViewModels()
    internal val balancesViewModel: BalancesViewModel by activityViewModels()
    internal val ordersViewModel: OrdersViewModel by activityViewModels()
    internal val offersViewModel: GetOffersViewModel by activityViewModels()
    internal val configViewModel: ConfigViewModel by activityViewModels()
    internal val strapiViewModel: StrapiViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Offers are requested once per fragment creation, and the results arrive through
        // userOfferUiState, which is collected below.
        offersViewModel.requestUserOffers()

        lifecycleScope.launch {
            // Raffle config is observed while the fragment is at least CREATED, so it keeps
            // running while the fragment is stopped. The collectors below are cancelled when the
            // fragment drops below STARTED and relaunched when it returns.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeRaffleConfig()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // HasOffers wraps every dac offer in an item state whose flag is false, while
                // NoOffers passes a null list along with its error and empty flags. onPullRefresh
                // repeats the same mapping, so change both together.
                offersViewModel.userOfferUiState.collect { offers ->
                    val viewState = when (offers) {
                        is OfferUiState.HasOffers -> FilterDacUiState(
                            loading = offers.isLoading,
                            dacOffers = offers.allOffers.dacOffers.map { dac ->
                                DacOfferItemState(dac, false)
                            },
                            error = null,
                            isEmpty = false
                        )

                        is OfferUiState.NoOffers -> FilterDacUiState(
                            loading = offers.isLoading,
                            dacOffers = null,
                            error = offers.error,
                            isEmpty = offers.isEmpty
                        )
                    }

                    moCredsViewModel.updateOffersFilter(viewState)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ordersViewModel.createOrderState.collect { createOrderUiState ->
                    moCredsViewModel.updateOrdersState(createOrderUiState)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The safe calls mean that if balancesBuckets or its data is null, both balances
                // become null even though the state is HasBalances.
                balancesViewModel.balancesUiState.collect { uiState ->
                    // The manager's balance states mapped into this package's BalancesUiState, as
                    // DacOfferDetailsFragment maps them.
                    when (uiState) {
                        is ManagerBalancesUiState.NoBalances -> moCredsViewModel.updateBalanceState(
                            BalancesUiState(loading = uiState.isLoading, balances = null, error = uiState.error, isEmpty = uiState.isEmpty)
                        )
                        is ManagerBalancesUiState.HasBalances -> moCredsViewModel.updateBalanceState(
                            BalancesUiState(
                                loading = uiState.isLoading, balances = uiState.balancesBuckets?.data?.volumeBalance,
                                UNLIBalance = uiState.balancesBuckets?.data?.unlimitedBalance, error = null, isEmpty = false
                            )
                        )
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
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreating the view adds no duplicate observer.
        moCredsViewModel.bottomNavBarState.observe(viewLifecycleOwner) { isVisible ->
            (activity as? MainActivity)?.setBottomNavVisible(isVisible)
        }

        // The bottom navigation is made visible again every time the view is created.
        moCredsViewModel.onBottomNavStateChange(true)

        // The order state is reset both in OrdersViewModel and in MoCredsViewModel, so an earlier
        // order result is not carried into this view.
        ordersViewModel.initCreateOrderUiState()
        moCredsViewModel.updateOrdersState(CreateOrderUiState(false, null, null, false))

        balancesViewModel.initBalances()
        configViewModel.getRaffleConfiguration()

        enableBackPressed()

        // The tab is toggled only when the navigation arguments supply a non-empty quickTab.
        if (args.quickTab.isNotEmpty()) {
            moCredsViewModel.toggleQuickTabTo(args.quickTab)
        }

        // If the fragment has no context, no view is created.
        val context = context ?: return null

        return ComposeView(context).apply {
            setContent {
                GomoTheme {
                    // MoCredsContent returns a value that is invoked at once inside the theme.
                    MoCredsContent(
                        fragment = this@MoCredsFragment,
                        composeView = this
                    )()
                }
            }
        }
    }

    /**
     * The loading flag stays true until both fetches have finished and the offers filter has been
     * updated. On a null raffle config it is cleared early.
     */
    internal fun onPullRefresh() {
        lifecycleScope.launch {
            moCredsViewModel.updateUiLoadingState(true)

            // Both requests run at the same time, and both awaits must finish before the .value
            // reads below, or those reads would see stale state.
            val raffleConfigResponse = async { configViewModel.syncGetRaffleConfiguration() }
            val offersResponse = async { offersViewModel.syncRequestUserOffers() }

            raffleConfigResponse.await()
            offersResponse.await()

            // The callback reads raffleConfigUiState.value when it runs, not when it is passed, so
            // it receives the state current at that moment.
            moCredsViewModel.updateRaffleConfig(
                configViewModel.raffleConfigUiState.value
            ) { onRaffleConfigRefresh(configViewModel.raffleConfigUiState.value) }

            val rafflePage = configViewModel.raffleConfigUiState.value.raffleConfig
            // With no raffle config, the refresh stops here and the offers filter keeps its
            // previous state.
            if (rafflePage == null) {
                moCredsViewModel.updateUiLoadingState(false)
                return@launch
            }

            // Winner pages are only needed once an enabled raffle has announced its winners
            if (rafflePage.enable && rafflePage.winnerAnnounced) {
                strapiViewModel.loadPages()
            }

            // This reads the latest value once after the sync request instead of waiting for the
            // collector started in onCreate.
            val viewState = when (val offers = offersViewModel.userOfferUiState.value) {
                is OfferUiState.HasOffers -> FilterDacUiState(
                    loading = offers.isLoading,
                    dacOffers = offers.allOffers.dacOffers.map { dac ->
                        DacOfferItemState(dac, false)
                    },
                    error = null,
                    isEmpty = false
                )

                is OfferUiState.NoOffers -> FilterDacUiState(
                    loading = offers.isLoading,
                    dacOffers = null,
                    error = offers.error,
                    isEmpty = offers.isEmpty
                )
            }

            moCredsViewModel.updateOffersFilter(viewState)

            moCredsViewModel.updateUiLoadingState(false)
        }

        // Balances are requested outside the coroutine, so the call is not awaited and the loading
        // flag does not cover it.
        balancesViewModel.requestBalances()
    }

    internal fun onRaffleConfigRefresh(raffleConfigUiState: RaffleConfigurationUiState) {
        // The flag is set before launch, so the loading state shows before any suspended work
        // starts.
        moCredsViewModel.updateUiLoadingState(true)
        lifecycleScope.launch {
            val raffleConfig = raffleConfigUiState.raffleConfig
            if (raffleConfig != null && raffleConfig.enable && raffleConfig.winnerAnnounced) {
                strapiViewModel.loadPages()
            }
            // The offers are synced and filtered again under the new raffle config (MoCredsRaffleConfigRefresh.kt).
            refreshRaffleConfig(raffleConfigUiState, this@MoCredsFragment)
            moCredsViewModel.updateUiLoadingState(false)
        }
    }

    /**
     * Back is always consumed: an open bottom sheet is closed first, and otherwise the app
     * finishes.
     */
    override fun onBackPressed(): Boolean {
        if (moCredsViewModel.isBottomSheetShowing) {
            moCredsViewModel.requestToCloseBottomSheet()
        } else {
            finishApp()
        }

        return true
    }

    enum class RequestApiType {
        REQUEST_NONE,
        REQUEST_OFFERS,
        REQUEST_OFFERS_AND_WINNERS
    }
}
