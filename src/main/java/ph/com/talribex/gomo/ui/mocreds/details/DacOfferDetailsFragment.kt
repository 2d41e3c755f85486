/*
 * Shows the details of a single DAC offer, chosen by the offerId navigation argument, and lets the
 * user act on it. In onCreate, three coroutines copy balances, offers and create-order state from
 * activity-scoped view models into MoCredsViewModel, and the Compose UI reads from that.
 * onCreateView first calls initCreateOrderUiState, then builds a ComposeView. That view reads the
 * copied balances and the guide flag and looks up the offer by id. Its callbacks navigate up,
 * follow the data-offers deep link, open URLs in an external app or open the FAQ page in a web
 * view.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import app.datetime.navigateSafelyToDeepLink
import app.datetime.navigateSafelyToDirections
import app.feedback.ToastManager
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.manager.BalancesUiState
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.CreateOrderUiState
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.mocreds.FilterDacUiState
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

class DacOfferDetailsFragment : ComposeBaseFragment() {

    /**
     * The view models are shared across the activity through activityViewModels, so the state
     * written into them here stays after this fragment is destroyed.
     */
    private val moCredsViewModel: MoCredsViewModel by activityViewModels()
    /**
     * Supplies offerId, the only input used to pick the offer shown in the composition.
     */
    private val args: DacOfferDetailsFragmentArgs by navArgs()
    private val offersViewModel: GetOffersViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // With CREATED, the collection starts in onCreate and is cancelled only when the
            // lifecycle falls below CREATED, which is DESTROYED, so it runs once for the
            // fragment's lifetime.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                balancesViewModel.balancesUiState.collect { uiState ->
                    when (uiState) {
                        is BalancesUiState.NoBalances -> {
                            // The empty or failed case is copied with balances set to null, so the
                            // Compose content sums to 0.0.
                            moCredsViewModel.updateBalanceState(
                                ph.com.talribex.gomo.ui.mocreds.BalancesUiState(
                                    loading = uiState.isLoading, balances = null,
                                    error = uiState.error,
                                    isEmpty = uiState.isEmpty
                                )
                            )
                        }

                        is BalancesUiState.HasBalances -> {
                            // Safe calls are used here, so a missing bucket or data object gives
                            // null instead of throwing, while error is cleared and isEmpty is
                            // forced to false.
                            val volume =
                                uiState.balancesBuckets?.data?.volumeBalance
                            val unlimitedBalance =
                                uiState.balancesBuckets?.data?.unlimitedBalance

                            moCredsViewModel.updateBalanceState(
                                ph.com.talribex.gomo.ui.mocreds.BalancesUiState(
                                    loading = uiState.isLoading, balances = volume,
                                    UNLIBalance = unlimitedBalance, error = null,
                                    isEmpty = false
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                offersViewModel.userOfferUiState.collect { uiState ->
                    when (uiState) {
                        is OfferUiState.NoOffers -> {
                            moCredsViewModel.updateOffersFilter(
                                FilterDacUiState(
                                    loading = uiState.isLoading,
                                    error = uiState.error,
                                    isEmpty = uiState.isEmpty,
                                    dacOffers = null
                                )
                            )
                        }

                        is OfferUiState.HasOffers -> {

                            // Each emission rebuilds the whole list and wraps every offer with
                            // isChecked false, so the list passed to MoCredsViewModel never has an
                            // item checked.
                            moCredsViewModel.updateOffersFilter(
                                FilterDacUiState(
                                    loading = uiState.isLoading,
                                    dacOffers = uiState.allOffers.dacOffers
                                        .map {
                                            DacOfferItemState(
                                                offerItem = it,
                                                isChecked = false
                                            )
                                        },
                                    isEmpty = false, error = null
                                )
                            )
                        }
                        else -> {}
                    }
                }

            }

        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Every emission is copied field by field with no branching, so MoCredsViewModel
                // mirrors each loading, error and summary change.
                ordersViewModel.createOrderState.collect { uiState ->
                    moCredsViewModel.updateOrdersState(
                        CreateOrderUiState(
                            loading = uiState.loading,
                            error = uiState.error,
                            orderSummary = uiState.orderSummary,
                            isEmpty = uiState.isEmpty
                        )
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
        // Runs on each view creation, including a return from the back stack, before the Compose
        // content is built.
        ordersViewModel.initCreateOrderUiState()

        // If the fragment has no context, null is returned and no view is created.
        return context?.let {
            ComposeView(it).apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, which
                // ties it to the fragment's view rather than to the ComposeView's window
                // attachment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GomoTheme {
                        val balances =
                            moCredsViewModel.balancesUiState.collectAsState().value.balances
                        // Adds up availableAmount over all balance buckets and counts a null
                        // amount as 0.0. For example, amounts 50.0, null and 25.5 give 75.5, and a
                        // null list gives 0.0.
                        val mobileCreditsAmount = balances?.sumOf { it.availableAmount ?: 0.0 } ?: 0.0

                        // The details guide shows only while detailsNameCurrentVersion is below 1,
                        // so its stored value decides whether the guide appears.
                        val showVoucherDetailBottomGuide =
                            moCredsViewModel.dacGuideFlag.collectAsState().value.detailsNameCurrentVersion < 1

                        // This is not wrapped in remember, so the lookup runs again on each
                        // recomposition of this content.
                        val dacOfferData =
                            moCredsViewModel.getDacOfferItemByOfferId(args.offerId)
                        val fragmentManager = childFragmentManager
                        VoucherDetailsContent(
                            dacOfferItem = dacOfferData,
                            strapiViewModel = strapiViewModel,
                            availableAmount = mobileCreditsAmount,
                            shouldShowDetailsGuide = showVoucherDetailBottomGuide,
                            onVoucherDetailsGuideFinished = { showBottom ->
                                moCredsViewModel.updateVoucherDetailsGuideFlag()
                                if (showBottom) {
                                    // The details guide flag is always updated first, and the
                                    // bottom guide flag is updated only when the callback reports
                                    // showBottom as true.
                                    moCredsViewModel.updateVoucherBottomDetailsGuideFlag()
                                }
                            },
                            onBackClickedListener = {
                                findNavController().navigateUp()
                            },
                            fragmentManager = fragmentManager,
                            onGotoDataOfferListener = {
                                val deeplinkRequest = Uri.parse("https://app-links.example/data-offers")
                                findNavController().navigateSafelyToDeepLink(deeplinkRequest)
                            },
                            onHandleUrlListener = {
                                try {
                                    // This is an implicit ACTION_VIEW intent, so the system picks
                                    // the handling app for the URI.
                                    val sendIntent = Intent()
                                    sendIntent.action = Intent.ACTION_VIEW
                                    // Uri.parse does not validate its input, so a malformed string
                                    // only fails later, when no activity accepts the intent.
                                    val uri = Uri.parse(it)
                                    sendIntent.data = uri
                                    // Uses the ComposeView's context, which is the context the
                                    // view was built with in onCreateView.
                                    this@apply.context.startActivity(
                                        sendIntent
                                    )
                                } catch (activityNotFoundException: ActivityNotFoundException) {
                                    // Reached when startActivity finds no app that can handle the
                                    // URI; the user sees a toast and the stack trace is printed.
                                    ToastManager.showToastText(" Unable to find browser apps")
                                    activityNotFoundException.printStackTrace()
                                }
                            },

                            onFAQsListener = {
                                findNavController().navigateSafelyToDirections(
                                    DacOfferDetailsFragmentDirections.actionGlobalWebViewFragment(
                                        "Help Center",
                                        "https://www.help-center.example/faq?apptype=mobile#roaming"
                                    )
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
