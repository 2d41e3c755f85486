/*
 * Shows one roaming offer's details in Compose and carries the purchase through payment to a
 * result screen. onCreateView first registers two fragment result listeners and initialises
 * balances, then returns a ComposeView, or null when there is no context. Tapping pay maps the
 * offer to PaymentParams and stores them both in a field and in the current back stack entry's
 * saved state before navigating to payment. When payment reports success, the listener reads those
 * params back, preferring the field, and forwards them to the result screen. The back-from-payment
 * listener can return to the shop screen during maintenance.
 */
package ph.com.talribex.gomo.ui.shop

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.ToastManager
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

@AndroidEntryPoint
class RoamingDetailsFragment : HiltFragment() {

    private val shopViewModel: ShopViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()

    private val args: RoamingDetailsFragmentArgs by navArgs()

    /**
     * Null until pay is tapped. It is mirrored under the "payment_params" key in the back stack
     * entry's saved state, so the success listener can still find the params when this field is
     * null.
     */
    private var paymentParams: PaymentParams? = null

    /**
     * The body is one chain: it registers the success listener, registers the back listener inside
     * apply, starts balances inside also, and builds the view inside let. Only the final let
     * supplies the returned View.
     */
    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = setFragmentResultListener(
        "adyen_payment_succeed_result",
    ) { _, result ->
        (paymentParams ?: findNavController().currentBackStackEntry?.savedStateHandle
            ?.get<PaymentParams>("payment_params"))?.let { params ->
            params.buildForDisplay(result)
            // Joins the names of every active offer in the current feed, one per line, with a null
            // name giving an empty line. For offers "A" and "B" this builds "A\nB\n", and trim()
            // below turns it into "A\nB".
            val offerString = buildString {
                (shopViewModel.offerFeedUiState.value as OfferFeedUiState).offerFeed?.activeOffers?.forEach {
                    append(it.offerItem.name ?: "")
                    append("\n")
                }
            }
            // Sends the params, after buildForDisplay has received the payment result bundle,
            // together with the offer names to the payment result screen.
            findNavController()
                .navigateSafelyToDirections(
                    RoamingDetailsFragmentDirections.actionRoamingDetailsFragmentToShopPaymentResultFragment(
                        paymentParams = params,
                        items = offerString.trim(),
                    ),
                )
        }
    }.apply {
        setFragmentResultListener("back_from_payment_select") { _, result ->
            if (result.getBoolean("back_from_payment_select_maintenance_enable")) {
                // Pops back to shopFragment, keeping it on the stack, only when the result
                // flag is set and the shop is in maintenance. Otherwise this screen stays.
                if ((configViewModel.configUiState.value as ConfigurationUiState).maintenance.isShopInMaintenance) findNavController().popBackStack(R.id.shopFragment, false)
            }
        }
    }.also {
        // Runs on every onCreateView, so balances are initialised again each time the view is
        // recreated.
        balancesViewModel.initBalances()
    }.let {
        // Without an attached context no view is built, and onCreateView returns null.
        context?.let {
            ComposeView(context = it).apply {
                setContent {
                    GomoTheme {

                        // The offer is looked up by the offerId navigation argument and may be
                        // null. On pay, the same lookup is mapped to PaymentParams. If the lookup
                        // or the mapping gives null, null is still written to saved state, but no
                        // navigation happens.
                        RoamingDetailsScreen(
                            item = shopViewModel.getOfferByOfferId(args.offerId)?.offerItem,
                            onFAQsListener = {
                                findNavController().navigateSafelyToDirections(
                                    RoamingDetailsFragmentDirections.actionGlobalWebViewFragment(
                                        "Help Center",
                                        "https://www.mobile-shop.example/faq?apptype=mobile#roaming",
                                    ),
                                )
                            },
                            onHandleUrlListener = { url ->
                                try {
                                    // An implicit ACTION_VIEW intent lets any installed app that
                                    // handles the URL open it.
                                    val intent =
                                        Intent()
                                    with(intent) {
                                        action = Intent.ACTION_VIEW
                                        data = Uri.parse(url)
                                    }
                                    // Here context is the ComposeView's own context, the one it
                                    // was created with. startActivity throws
                                    // ActivityNotFoundException when no app matches the intent.
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // The exception is caught so that a missing browser shows a
                                    // toast instead of crashing the screen.
                                    ToastManager.showToastText(" Unable to find browser apps")
                                    e.printStackTrace()
                                }
                            },
                            onBackClickedListener = {
                                findNavController().navigateUp()
                            },
                            onProcessToPaymentClick = {
                                paymentParams = shopViewModel.getOfferByOfferId(args.offerId)?.offerItem?.mapToPaymentParams()
                                findNavController().currentBackStackEntry?.savedStateHandle?.set("payment_params", paymentParams)
                                paymentParams?.let { params ->
                                    findNavController().navigateSafelyToDirections(
                                        RoamingDetailsFragmentDirections.actionRoamingDetailsFragmentToAdyenPayment(
                                            paymentParam = params,
                                        ),
                                    )
                                }
                            },
                            strapiViewModel = strapiViewModel,
                        )
                    }
                }
            }
        }
    }
}
