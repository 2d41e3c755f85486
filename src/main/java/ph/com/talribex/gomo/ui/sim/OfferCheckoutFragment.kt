/*
 * Runs the checkout screen for buying a SIM offer. When its view is created, it sends a check_out
 * page view with the cart's offer names and IDs, registers listeners for results from the payment
 * and payment-selection screens, sets the shop flow to BUY_SIM, refreshes the delivery fee state,
 * and then hosts the Compose checkout screen. The shop and address view models are shared across
 * the nav_sim_shop graph, and the config and event view models are scoped to the activity. Going
 * on to payment saves the params both in a field and in the back stack entry's saved state, so the
 * payment-success listener can build the result screen's arguments later.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.shop.TargetFlow
import ph.com.talribex.gomo.ui.sim.address.AddressViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class OfferCheckoutFragment : HiltFragment() {

    /**
     * Holds the params from the last click to go on to payment. It is null before that click and
     * after the fragment is recreated, and in both cases the listener reads the saved-state copy
     * instead.
     */
    private var paymentParams: PaymentParams? = null

    /**
     * Scoped to nav_sim_shop, so cart and address state are shared with the other screens
     * in that graph and last while the graph stays on the back stack.
     */
    private val simShopViewModel: ShopViewModel by hiltNavGraphViewModels(R.id.nav_sim_shop)

    /**
     * Uses the same nav_sim_shop scope as the shop view model, so an address added or edited in
     * the add-address screen shows up here.
     */
    private val addressViewModel: AddressViewModel by hiltNavGraphViewModels(R.id.nav_sim_shop)

    /**
     * Scoped to the activity, so maintenance and delivery fee state come from the same instance
     * that other screens of the activity use.
     */
    private val configViewModel: ConfigViewModel by activityViewModels()

    private val eventViewModel: EventViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of the fragment, including recreation, before the view is built.
        addressViewModel.initAddress()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Each offer is listed once per unit in the cart
        val offerName = simShopViewModel.offerFeedUiState.value
            .offerFeed?.activeOffers?.let {
                // For example, offer A with quantity 2 and offer B with quantity 1 build "A,A,B,",
                // and removing the suffix gives "A,A,B". A null name adds an empty segment, and no
                // active offers give an empty string.
                it.fold("") { name, offerSize ->
                    var result = name
                    repeat(offerSize.quantity) { result += (offerSize.offerItem.name ?: "") + "," }
                    result
                }
            }?.removeSuffix(",") ?: ""
        // Uses the same fold as the names, so each position in offer_id matches the same position
        // in offer_name.
        val offerId = simShopViewModel.offerFeedUiState.value
            .offerFeed?.activeOffers?.let {
            it.fold("") { offerId, offerSize ->
                var result = offerId
                repeat(offerSize.quantity) { result += offerSize.offerItem.offerID + "," }
                result
            }
        }?.removeSuffix(",") ?: ""
        eventViewModel.sendPageViewEvent(
            page = "check_out",
            Pair("offer_name", offerName),
            Pair("offer_id", offerId))

        // paymentParams is set only by onPaymentClick and is also kept in this back stack entry's
        // saved state, so it is restored after the fragment is recreated.
        setFragmentResultListener("adyen_payment_succeed_result") { _, bundle ->
            (paymentParams ?: findNavController().currentBackStackEntry?.savedStateHandle
                ?.get<PaymentParams>("payment_params"))?.let { params ->
                params.buildForDisplay(bundle)
                // Unlike the analytics strings, this lists each offer once whatever its quantity,
                // one name per line. The trim call removes the trailing newline.
                val builderName = StringBuilder()
                simShopViewModel.offerFeedUiState.value.offerFeed?.activeOffers?.forEach{
                    builderName.append(it.offerItem.name ?: "")
                    builderName.append("\n")
                }
                // Navigates only when params are found in the field or in saved state. Otherwise
                // the success result is dropped.
                findNavController().navigateSafelyToDirections(
                    OfferCheckoutFragmentDirections.actionOfferCheckoutFragmentToSimPaymentResultFragment(
                        params, builderName.toString().trim()
                    )
                )
            }
        }
        // The payment-select screen sends this result when the user comes back from it.
        setFragmentResultListener("back_from_payment_select") { _, bundle ->
            val needShowMaintenanceState = bundle.getBoolean("back_from_payment_select_maintenance_enable")
            // Both the flag in the bundle and the current config must report maintenance. Then the
            // stack pops to the offer details screen and keeps that screen.
            if (needShowMaintenanceState && configViewModel.configUiState.value.maintenance.isShopInMaintenance) {
                findNavController().popBackStack(R.id.offerDetailsFragment, false)
            }
        }
        // Set on every view creation, so the shared shop view model stays on the SIM purchase flow
        // while this screen is shown.
        simShopViewModel.targetFlow = TargetFlow.BUY_SIM
        configViewModel.updateDeliveryFeeUiState()
        // Returns null when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, which ties
                // it to the fragment's view rather than to the fragment itself.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    GomoTheme {
                        // onPaymentClick stores the params with payment_user_type 0 (guest) for the
                        // payment-success listener above.
                        OfferCheckoutScreen(
                            simShopViewModel = simShopViewModel,
                            addressViewModel = addressViewModel,
                            configViewModel = configViewModel,
                            onProceedToPaymentClick = { params ->
                                paymentParams = params.copy(payment_user_type = 0)
                                findNavController().currentBackStackEntry?.savedStateHandle
                                    ?.set("payment_params", paymentParams)
                                findNavController().navigateSafelyToDirections(
                                    OfferCheckoutFragmentDirections.actionOfferCheckoutFragmentToAdyenPayment(
                                        params.copy(payment_user_type = 0)
                                    )
                                )
                            },
                            onBackClick = {
                                findNavController().navigateUp()
                            },
                            onCancelClick = {
                                findNavController().popBackStack(R.id.offerListFragment, false)
                            },
                            onAddClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    OfferCheckoutFragmentDirections.actionOfferCheckoutFragmentToAddAddressFragment()
                                )
                            },
                            onEditClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    OfferCheckoutFragmentDirections.actionOfferCheckoutFragmentToAddAddressFragment()
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
