/*
 * Hosts the guest DAC Compose screen and keeps MoCredsViewModel's offer filter, raffle config and
 * loading flag in step with the offers, raffle-config and Strapi view models. In onCreate, two
 * collectors run while the fragment is at least CREATED: one copies non-sync offer emissions into
 * the filter, and the other pushes each raffle config into MoCredsViewModel and starts
 * onRaffleConfigRefresh once that config has finished loading. onCreateView asks for the raffle
 * configuration, which feeds that second collector, then builds the screen. Pull-to-refresh
 * fetches the raffle config and public offers in parallel and rebuilds the filter itself, with the
 * loading flag set to true before and false after.
 */
package ph.com.talribex.gomo.ui.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import app.datetime.navigateSafelyToDirections
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.ui.manager.RaffleStatus
import ph.com.talribex.gomo.ui.mocreds.FilterDacUiState
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.mocreds.raffle.handleMarketLinkClick
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

@AndroidEntryPoint
class GuestDACFragment: HiltFragment() {

    /**
     * When quickTab is non-empty, onCreateView uses it to switch MoCredsViewModel's quick tab
     * before the screen is built.
     */
    private val args: GuestDACFragmentArgs by navArgs()

    /**
     * Scoped to the mobile_navigation graph, so this state is shared with the guest voucher detail
     * screen.
     */
    private val moCredsViewModel: MoCredsViewModel by hiltNavGraphViewModels(R.id.mobile_navigation)
    /**
     * These three are activity-scoped, so their state is shared with other fragments of the same
     * activity and outlives this fragment.
     */
    private val offersViewModel: GetOffersViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()

    private fun onPullRefresh() {
        lifecycleScope.launch {
            moCredsViewModel.updateUiLoadingState(true)

            // Both requests start at once. Awaiting both before reading the state values below
            // means those reads see finished results, whichever request completes first.
            val raffleConfigResponse = async { configViewModel.syncGetRaffleConfiguration() }
            val offersResponse = async { offersViewModel.syncRequestPublicOffers() }

            raffleConfigResponse.await()
            offersResponse.await()

            // The casts assume the flows' current values are of these types. The lambda gives
            // MoCredsViewModel a way to move the config view model's raffle status to
            // WaitingWinners.
            moCredsViewModel.updateRaffleConfig((configViewModel.raffleConfigUiState.value as RaffleConfigurationUiState)) {
                configViewModel.updateRaffleStatus(RaffleStatus.WaitingWinners)
            }
            val apiResp = (configViewModel.raffleConfigUiState.value as RaffleConfigurationUiState).raffleConfig

            // Without a raffle config, only the loading flag is cleared, and the offer filter
            // keeps its previous value.
            if (apiResp == null) {
                moCredsViewModel.updateUiLoadingState(false)
                return@launch
            }

            // Winner pages are loaded from Strapi only when the raffle is both enabled and has its
            // winners announced.
            if (apiResp.enable && apiResp.winnerAnnounced) {
                strapiViewModel.loadPages()
            }

            val currentState = (offersViewModel.publicOfferUiState.value as OfferUiState)
            // As an expression, this when must cover every OfferUiState subtype. For example,
            // HasOffers with three DAC offers yields three DacOfferItemState entries, each with
            // false, plus a null error and isEmpty false.
            val filter = when (currentState) {
                is OfferUiState.HasOffers -> {
                    val result = currentState.allOffers
                    FilterDacUiState(
                        loading = currentState.isLoading,
                        dacOffers = result.dacOffers.map { DacOfferItemState(it, false) },
                        error = null,
                        isEmpty = false
                    )
                }
                is OfferUiState.NoOffers -> {
                    FilterDacUiState(
                        loading = currentState.isLoading,
                        dacOffers = null,
                        error = currentState.error,
                        isEmpty = currentState.isEmpty
                    )
                }
            }

            // The filter is set before the loading flag is cleared, so the screen has the new
            // offers by the time the spinner stops.
            moCredsViewModel.updateOffersFilter(filter)
            moCredsViewModel.updateUiLoadingState(false)
        }
    }

    /**
     * The loading flag is set synchronously, before the coroutine is launched, so it is already
     * true when this call returns.
     */
    private fun onRaffleConfigRefresh(raffleConfigUiState: RaffleConfigurationUiState) {
        moCredsViewModel.updateUiLoadingState(true)
        lifecycleScope.launch {
            // During publicity the raffle winners are loaded together with the offers
            if (raffleConfigUiState.raffleConfig?.raffleStatus == RaffleStatus.Publicity) {
                // During Publicity, the offers and the Strapi pages are fetched in parallel, and
                // both are awaited before the state is read. In every other status, only the
                // offers are fetched.
                val offersResponse = async { offersViewModel.syncRequestPublicOffers() }
                val raffleWinnersConfigResponse = async { strapiViewModel.loadPages() }
                raffleWinnersConfigResponse.await()
                offersResponse.await()
            } else {
                offersViewModel.syncRequestPublicOffers()
            }

            // This is the same mapping as in onPullRefresh, so a change to how the filter is built
            // has to be made in both places.
            val currentState = (offersViewModel.publicOfferUiState.value as OfferUiState)
            val filter = when (currentState) {
                is OfferUiState.HasOffers -> {
                    val result = currentState.allOffers
                    FilterDacUiState(
                        loading = currentState.isLoading,
                        dacOffers = result.dacOffers.map { DacOfferItemState(it, false) },
                        error = null,
                        isEmpty = false
                    )
                }
                is OfferUiState.NoOffers -> {
                    FilterDacUiState(
                        loading = currentState.isLoading,
                        dacOffers = null,
                        error = currentState.error,
                        isEmpty = currentState.isEmpty
                    )
                }
            }

            moCredsViewModel.updateOffersFilter(filter)
            moCredsViewModel.updateUiLoadingState(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // repeatOnLifecycle collects while the lifecycle is at least CREATED and cancels the
            // collection once the fragment is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                offersViewModel.publicOfferUiState.collect {
                    // Sync-request emissions are skipped because onPullRefresh and
                    // onRaffleConfigRefresh build the filter themselves after awaiting. Since
                    // isSyncRequest is compared to true, a null value counts as non-sync.
                    if (it.isSyncRequest == true) return@collect
                    if (it is OfferUiState.NoOffers) {
                        moCredsViewModel.updateOffersFilter(
                            FilterDacUiState(
                                loading = it.isLoading,
                                dacOffers = null,
                                error = it.error,
                                isEmpty = it.isEmpty
                            )
                        )
                    } else if (it is OfferUiState.HasOffers) {
                        moCredsViewModel.updateOffersFilter(
                            FilterDacUiState(
                                loading = it.isLoading,
                                dacOffers = it.allOffers.dacOffers.map { item -> DacOfferItemState(item, false) },
                                error = null,
                                isEmpty = false
                            )
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Every emission is forwarded to MoCredsViewModel, including loading ones. Each
                // non-loading emission launches a new onRaffleConfigRefresh, so repeated configs
                // cause repeated offer reloads.
                configViewModel.raffleConfigUiState.collect {
                    moCredsViewModel.updateRaffleConfig(it) {
                        configViewModel.updateRaffleStatus(RaffleStatus.WaitingWinners)
                    }
                    if (!it.loading) {
                        onRaffleConfigRefresh(it)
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
        // This runs on every view creation. Its result reaches the screen through the
        // raffle-config collector started in onCreate, not through this call.
        configViewModel.getRaffleConfiguration()

        if (args.quickTab.isNotEmpty()) {
            moCredsViewModel.toggleQuickTabTo(args.quickTab)
        }

        // Returns no view when the fragment has no context.
        val view =ComposeView(context ?: return null)
        // The screen receives all four view models directly, and each callback turns a UI event
        // into a navigation action or a refresh on this fragment.
        view.setContent {
            GomoTheme {
                // Login sends the "welcome_to_login_key" result and pops back past the guest
                // explore menu, so the welcome screen's listener for that key takes it.
                GuestDACScreen(
                    moCredsViewModel = moCredsViewModel,
                    offersViewModel = offersViewModel,
                    configViewModel = configViewModel,
                    strapiViewModel = strapiViewModel,
                    onNavigateToOtherOffers = {},
                    onNavigateToGuestVoucherDetail = {
                        findNavController().navigateSafelyToDirections(GuestDACFragmentDirections.actionGuestDACFragmentToGuestVoucherDetailFragment(it))
                    },
                    onNavigateToLogin = {
                        setFragmentResult(
                            "welcome_to_login_key",
                            bundleOf()
                        )
                        findNavController().popBackStack(R.id.guestExploreFragment, true)
                    },
                    onBackToFirstPage = { findNavController().navigateUp() },
                    onContentClick = { link ->
                        handleMarketLinkClick(activity, view.context, findNavController(), link)
                    },
                    onNavigateToRaffleDetail = {
                        findNavController().navigateSafelyToDirections(GuestDACFragmentDirections.actionGuestDACFragmentToRaffleDetailFragment())
                    },
                    onNavigateToWinners = {
                        findNavController().navigateSafelyToDirections(GuestDACFragmentDirections.actionGuestDACFragmentToSearchWinnersFragment())
                    },
                    onPullRefresh = {
                        onPullRefresh()
                    }
                )
            }
        }

        return view
    }
}
