/*
 * Shows the checkout screen as Compose content inside a fragment and wires up its navigation. On
 * view creation it asks for addresses when the last result finished loading with no address map.
 * It then registers listeners for the payment-success and back-from-payment-selection fragment
 * results. Finally it returns a ComposeView that draws CheckoutScreen with the activity-scoped
 * shop, address and config view models. Payment parameters picked on the screen are kept in a
 * field and in the current back stack entry's saved state, so the success listener can still find
 * them on a new fragment instance.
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
import ph.com.talribex.gomo.ui.account.address.AddressViewModel
import ph.com.talribex.gomo.ui.account.address.GetAddressResult
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class CheckoutFragment : HiltFragment() {

    private val shopViewModel by activityViewModels<ShopViewModel>()
    private val addressViewModel by activityViewModels<AddressViewModel>()
    private val configViewModel by activityViewModels<ConfigViewModel>()

    /**
     * Set when the user starts payment. A recreated fragment starts with null here, which is why
     * the success listener falls back to the saved-state copy.
     */
    private var paymentParams: PaymentParams? = null

    private val args by navArgs<CheckoutFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Load address
        val addressResult =
            addressViewModel.getAddressResult.value as GetAddressResult?
        if (addressResult?.loading == false) {
            // This runs only when a result exists and is not loading. A null result or one still
            // loading skips init, so no second request is made.
            if ((addressViewModel.getAddressResult.value as GetAddressResult?)?.addressMap == null)
                addressViewModel.init()
        }

        // Configure post payment result action
        setFragmentResultListener("adyen_payment_succeed_result") { requestKey, bundle ->
            (paymentParams ?: findNavController().currentBackStackEntry?.savedStateHandle
                ?.get<PaymentParams>("payment_params"))?.let { params ->
                params.buildForDisplay(bundle)

                // Builds one line per active offer from its item name; a null name adds an empty
                // line. Trim removes outer blank lines, so names "A" and null give "A".
                val items = StringBuilder()
                (shopViewModel.offerFeedUiState.value as OfferFeedUiState).offerFeed?.activeOffers?.forEach {
                    val displayName = it.offerItem.name ?: ""
                    items.append("$displayName\n")
                }

                // Runs only when payment parameters were found in the field or the saved state;
                // otherwise the success result is ignored.
                findNavController().navigateSafelyToDirections(CheckoutFragmentDirections.actionCheckoutFragmentToShopPaymentResultFragment(params, items.toString().trim(), true))
            }
        }

        setFragmentResultListener("back_from_payment_select") { requestKey, bundle ->
            if(bundle.getBoolean("back_from_payment_select_maintenance_enable")) {
                // Pops back to the shop fragment, keeping it on the stack, only when both the
                // payment selection result and the current config report shop maintenance.
                if ((configViewModel.configUiState.value as ConfigurationUiState).maintenance.isShopInMaintenance) {
                    findNavController().popBackStack(R.id.shopFragment, false)
                }
            }
        }

        // With no context attached, null is returned and no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        val offerAddressViewModel =
                            addressViewModel
                        // An empty offerId means no offer was passed, so selectedOffer is null and
                        // isNoValid is false.
                        val offer =
                            if (args.offerId.isNotEmpty()) shopViewModel.getOfferByOfferId(args.offerId)
                            else null
                        // onPaymentClick stores the parameters in the field and in saved state
                        // before navigating, so the success listener above can read them when the
                        // payment result comes back.
                        CheckoutScreen(shopViewModel = shopViewModel,
                            configViewModel = configViewModel,
                            addressViewModel = offerAddressViewModel,
                            onPaymentClick = { paymentParams ->
                                this@CheckoutFragment.paymentParams = paymentParams
                                findNavController().currentBackStackEntry?.savedStateHandle?.set("payment_params", paymentParams)
                                findNavController().navigateSafelyToDirections(
                                    CheckoutFragmentDirections.actionCheckoutFragmentToAdyenPayment(
                                        paymentParams
                                    )
                                )
                            },
                            onBackBottomClick = {
                                findNavController().navigateUp()
                            },
                            onBackTopClick = {
                                findNavController().navigateUp()
                            },
                            onChangePaymentMethodClick = {
                                findNavController().navigateSafelyToDirections(CheckoutFragmentDirections.actionCheckoutFragmentToAddress(true))
                            },
                            onOpenAddressSelection = {
                                findNavController().navigateSafelyToDirections(CheckoutFragmentDirections.actionCheckoutFragmentToAddress(true))
                            },
                            isNoValid = args.offerId.isNotEmpty(),
                            selectedOffer = offer
                        )
                    }
                }
            }
        }
    }
}
