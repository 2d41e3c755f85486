/*
 * Hosts the home dashboard as a Compose screen and keeps a shared HomeViewModel fed from several
 * other activity-scoped view models. onCreate starts the first data requests and launches three
 * collectors that turn balance, offer and order states into HomeViewModel's own UI states.
 * onCreateView starts further loads, ties bottom navigation visibility to HomeViewModel, and
 * builds a ComposeView. That view handles the cancel-order outcome and hands HomeScreen callbacks
 * for navigation and for a full dashboard reload. Work in onCreate runs once per fragment
 * instance, while work in onCreateView runs again each time the view is rebuilt.
 */
package ph.com.talribex.gomo.ui.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDeepLink
import app.datetime.navigateSafelyToDirections
import app.feedback.ToastManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.inbox.InboxViewModel
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.manager.RaffleStatus
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.isDacCallAndText
import ph.com.talribex.model.offers.domain.isDacRaffle
import ph.com.talribex.model.offers.domain.isDacUNLIData
import app.di.HiltBaseFragment

@AndroidEntryPoint
class HomeFragment : HiltBaseFragment() {

    /**
     * Every view model comes from activityViewModels, so each instance and its state is shared
     * with the other fragments of the same activity and outlives this fragment's view.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()
    private val offersViewModel: GetOffersViewModel by activityViewModels()
    private val getOrdersViewModel: OrdersViewModel by activityViewModels()
    private val myReferralViewModel: MyReferralViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val inboxViewModel: InboxViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val giftViewModel: PriladexViewModel by activityViewModels()

    /**
     * Back on the home screen calls finishApp instead of popping the back stack, and returning
     * true marks the event as consumed.
     */
    override fun onBackPressed(): Boolean {
        finishApp()
        return true
    }

    /**
     * These requests and collectors are set up once per fragment instance, not on every view
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackPressed()
        offersViewModel.requestUserOffers()
        inboxViewModel.getMessages()
        homeViewModel.getDashboardNotificationPreference()
        giftViewModel.loadGiftPreference()
        // repeatOnLifecycle is tied to the fragment's lifecycle at CREATED, not the view's
        // lifecycle. Collection therefore goes on while the view is destroyed, for example when
        // the fragment sits on the back stack, and stops only when the fragment is destroyed.
        // HomeViewModel stays current for the next view.
        lifecycleScope.launch {
            this@HomeFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The manager's sealed state is copied into HomeViewModel's own BalancesUiState,
                // which shares the simple name and is why the branches use fully qualified names.
                // NoBalances passes null buckets with its error and isEmpty. HasBalances passes
                // its buckets, clears the error and always sets isEmpty to false.
                balancesViewModel.balancesUiState.collect {
                    when (it) {
                        is ph.com.talribex.gomo.ui.manager.BalancesUiState.NoBalances -> {
                            homeViewModel.updateBalanceState(
                                BalancesUiState(
                                    it.isLoading,
                                    null,
                                    it.roamingRegions,
                                    it.error,
                                    it.isEmpty
                                )
                            )
                        }
                        is ph.com.talribex.gomo.ui.manager.BalancesUiState.HasBalances -> {
                            homeViewModel.updateBalanceState(
                                BalancesUiState(
                                    it.isLoading,
                                    it.balancesBuckets,
                                    it.roamingRegions,
                                    null,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            this@HomeFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                offersViewModel.userOfferUiState.collect {
                    when (it) {
                        is OfferUiState.HasOffers -> {
                            // The config is read once per offers emission. A later change to the
                            // raffle config does not re-filter the list until userOfferUiState
                            // emits again.
                            val raffleConfig = configViewModel.configUiState.value.raffleConfig
                            // This is true only when raffleConfig is non-null, enable is true and
                            // the status is Selling. With a null config it is false, so every
                            // raffle offer is dropped.
                            val hasEnableRaffleHub = raffleConfig?.enable == true &&
                                    raffleConfig.raffleStatus == RaffleStatus.Selling
                            // call-and-text, unli data and inactive raffle offers are left out
                            val dacOffers = it.allOffers.dacOffers.filterNot { dacOffer ->
                                dacOffer.isDacCallAndText || dacOffer.isDacUNLIData ||
                                        (dacOffer.isDacRaffle && !hasEnableRaffleHub)
                            }
                            // If filtering removes every offer, say three offers that are all
                            // call-and-text, the list is null and isEmpty is true. That has the
                            // same shape as NoOffers, except that the error is null.
                            homeViewModel.updateVoucherOfferState(
                                VoucherOfferUiState(
                                    it.isLoading,
                                    dacOffers.ifEmpty { null },
                                    null,
                                    dacOffers.isEmpty()
                                )
                            )
                        }
                        is OfferUiState.NoOffers -> {
                            homeViewModel.updateVoucherOfferState(
                                VoucherOfferUiState(
                                    it.isLoading,
                                    null,
                                    it.error,
                                    it.isEmpty
                                )
                            )
                        }
                    }
                }
            }
        }
        // Voucher order states are forwarded to HomeViewModel unchanged.
        lifecycleScope.launch {
            this@HomeFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                getOrdersViewModel.getVoucherOrdersUiState.collect {
                    homeViewModel.updateVoucherOrderState(it)
                }
            }
        }
    }

    /**
     * This runs each time the view is created, including on return from the back stack, so orders,
     * balances, referral data and reward eligibility are requested again on every return.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        getOrdersViewModel.initOrders()
        balancesViewModel.initBalances()
        myReferralViewModel.requestReferralData()
        giftViewModel.checkRewardEligible()
        // The observer is bound to viewLifecycleOwner, so it is removed with the view, and a
        // rebuilt view does not stack duplicate observers.
        homeViewModel.bottomNavBarState.observe(viewLifecycleOwner) { visible ->
            onBottomNavVisibilityChanged(this, visible)
        }
        // If the fragment has no context, no view is returned.
        return context?.let { ctx ->
            ComposeView(ctx).apply {
                // Dispose of the Composition when the view's LifecycleOwner is destroyed
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    GomoTheme {
                        // The dialog flag lives in this composition only and starts as false again
                        // once the composition is disposed with the view.
                        var showCancelFailedDialog by remember { mutableStateOf(false) }
                        if (showCancelFailedDialog) {
                            GomoRemindDialog(
                                onDialogDismiss = { showCancelFailedDialog = false },
                                textRemind = getString(R.string.cancel_order_failed_reminder)
                            )
                        }

                        // collectAsState recomposes this block on every cancel-order state
                        // emission.
                        val cancelOrderUiState by getOrdersViewModel.cancelOrderUiState.collectAsState()
                        cancelOrderUiState.run {
                            // While loading, LoadingScreen is composed above HomeScreen, which is
                            // still composed below it.
                            if (loading) LoadingScreen()
                            else {
                                // These toasts, flag changes and requests run directly during
                                // composition, not inside an effect. NoInternet and Timeout show a
                                // toast, and any other error opens the reminder dialog. Every
                                // error path refreshes balances, and both branches end by calling
                                // initCancelOrderUiState.
                                if (error != null) {
                                    when (error) {
                                        is GeneralError.NoInternet ->
                                            ToastManager.showToast(R.string.error_no_internet)
                                        is GeneralError.Timeout ->
                                            ToastManager.showToast(R.string.server_timeout_reminder)
                                        else -> {
                                            showCancelFailedDialog = true
                                        }
                                    }
                                    // order cancel failed, refresh balances
                                    balancesViewModel.requestBalances()
                                    getOrdersViewModel.initCancelOrderUiState()
                                } else if (result != null) {
                                    ToastManager.showToast(R.string.cancel_order_success)
                                    // order cancel success, refresh orders and balances
                                    getOrdersViewModel.initOrders()
                                    balancesViewModel.initBalances()
                                    getOrdersViewModel.initCancelOrderUiState()
                                }
                            }
                        }

                        // HomeScreen gets the view models directly, and navigation stays in this
                        // fragment. onGoDacScreen switches the bottom tab through MainActivity and
                        // does nothing under any other activity. Voucher order clicks and offer
                        // clicks build deep links carrying the order id with needFetch=true, or
                        // the offer id. onDataAddMoreClick passes an empty string when buckets is
                        // null. Banner and notification links go to MainActivity.handleDeepLink
                        // through a safe cast. onDashboardRefresh uses the request and
                        // forceRequest variants instead of the init calls used at startup.
                        HomeScreen(
                            inboxViewModel = inboxViewModel,
                            homeViewModel = homeViewModel,
                            ordersViewModel = getOrdersViewModel,
                            myReferralViewModel = myReferralViewModel,
                            strapiViewModel = strapiViewModel,
                            configViewModel = configViewModel,
                            giftViewModel = giftViewModel,
                            onGoDacScreen = {
                                if (activity is MainActivity) {
                                    (activity as MainActivity).selectNavItem(R.id.nav_cred)
                                }
                            },
                            onGoVoucherScreen = {
                                findNavController().navigateSafelyToDirections(
                                    HomeFragmentDirections.actionGomoHomeFragmentToNavHomeVoucher()
                                )
                            },
                            onGoInboxScreen = {
                                findNavController().navigateSafelyToDirections(
                                    HomeFragmentDirections.actionGomoHomeFragmentToNavInbox()
                                )
                            },
                            onVoucherOrderClick = {
                                findNavController().navigateSafelyToDeepLink(
                                    Uri.parse("https://links.example/details/voucher?id=$it&needFetch=true")
                                )
                            },
                            onDacItemClick = {
                                findNavController().navigateSafelyToDeepLink(
                                    Uri.parse("https://links.example/details/dac?offerId=$it")
                                )
                            },
                            onGoReferralScreen = {
                                findNavController().navigateSafelyToDirections(
                                    HomeFragmentDirections.actionGomoHomeFragmentToReferral()
                                )
                            },
                            onDataAddMoreClick = { buckets ->
                                findNavController().navigateSafelyToDirections(
                                    HomeFragmentDirections.actionGomoHomeFragmentToDataOffersFragment(
                                        buckets ?: ""
                                    )
                                )
                            },
                            onBannerItemClick = {
                                (activity as? MainActivity)?.handleDeepLink(it)
                            },
                            onDashboardRefresh = {
                                // reload all dashboard data
                                balancesViewModel.requestBalances()
                                offersViewModel.forceRequestUserOffers()
                                getOrdersViewModel.requestOrders()
                                myReferralViewModel.requestReferralData()
                                strapiViewModel.loadConfigs()
                                inboxViewModel.getMessages()
                                giftViewModel.loadGiftPreference()
                                configViewModel.getDefaultConfiguration()
                                giftViewModel.checkRewardEligible()
                            },
                            onJumpNotificationLink = {
                                (activity as? MainActivity)?.handleDeepLink(it)
                            },
                            onOpenActiveDataPromosListener = {
                                findNavController().navigateSafelyToDirections(
                                    HomeFragmentDirections.actionGomoHomeFragmentToDataPromosFragment()
                                )
                            },
                            onEnterPriladexListener = {
                                findNavController().navigateSafelyToDirections(
                                    HomeFragmentDirections.actionGomoHomeFragmentToGiftFragment()
                                )
                            },
                            onOpenActiveRoamingPromosListener = { roamingType ->
                                findNavController().navigateSafelyToDirections(
                                    HomeFragmentDirections.actionGomoHomeFragmentToBalancePromosFragment(roamingType)
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The fragment is passed explicitly, so the call is a no-op when the fragment is detached,
     * which makes activity null, or when it is hosted by an activity other than MainActivity.
     */
    companion object {
        /** Shows or hides MainActivity's bottom navigation as the home view model asks. */
        fun onBottomNavVisibilityChanged(fragment: HomeFragment, visible: Boolean) {
            (fragment.activity as? MainActivity)?.setBottomNavVisible(visible)
        }
    }
}
