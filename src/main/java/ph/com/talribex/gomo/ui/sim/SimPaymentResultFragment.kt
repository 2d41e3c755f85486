/*
 * Shows the order confirmation after a SIM purchase payment. When its view is created, the
 * fragment builds an analytics page view from the cart in the shared shop view model. It then
 * registers listeners that route port-in results onward and hosts the Compose screen. The screen
 * reads the same view model, so the current SIM flow decides which buttons appear. The payment
 * parameters passed in the navigation arguments fill the reference, amount and date rows.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.typography
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.shop.SimFlow

@AndroidEntryPoint
class SimPaymentResultFragment : HiltBaseFragment() {

    /**
     * Scoped to the nav_sim_shop graph, so the cart is shared with the other screens in that
     * graph while it stays on the back stack.
     */
    private val simShopViewModel: ShopViewModel by hiltNavGraphViewModels(R.id.nav_sim_shop)

    /**
     * Supplies the items string and the PaymentParams that are handed straight to
     * SimPaymentResultScreen.
     */
    private val args: SimPaymentResultFragmentArgs by navArgs()

    /**
     * Activity-scoped, so the page-view event goes through the instance shared by the whole
     * activity.
     */
    private val eventViewModel: EventViewModel by activityViewModels()

    /**
     * Steps run on every view creation, including when the view is recreated after returning from
     * the back stack, so the page-view event fires again each time. The result listeners are
     * registered before the ComposeView is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each offer is listed once per ordered unit
        var offerNames = ""
        // For example, offer A (id 7) with quantity 2 and offer B (id 9) with quantity 1 give
        // "A,A,B," and "7,7,9,". A null name adds an empty entry but still adds a comma.
        var offerIds = ""
        // If offerFeed or activeOffers is null, both strings stay empty and the event is sent with
        // empty values. A quantity of zero adds nothing for that item.
        simShopViewModel.offerFeedUiState.value.offerFeed?.activeOffers?.forEach { item ->
            repeat(item.quantity) {
                offerNames = offerNames + (item.offerItem.name ?: "") + ","
                offerIds = offerIds + "${item.offerItem.offerID},"
            }
        }

        // removeSuffix drops only the single trailing comma, so "A,A,B," becomes "A,A,B", and an
        // empty string stays empty.
        val fillApplicationWay = offerNames.removeSuffix(",")

        val fillApplicationIds = offerIds.removeSuffix(",")

        eventViewModel.sendPageViewEvent("order_confirmation",
            "offer_name" to fillApplicationWay, "offer_id" to fillApplicationIds)

        // Fires when a result is set under this key. A missing msisdn or challenge_id becomes an
        // empty string before both are passed to the fill-application destination with the
        // constant 1.
        setFragmentResultListener("result_from_buy_port_in") { _: String, bundle: Bundle ->
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""
            findNavController().navigateSafelyToDirections(
                SimPaymentResultFragmentDirections.actionSimPaymentResultFragmentToFillApplicationFragment(msisdn, challengeId, 1))
        }

        // Same shape as the buy port-in listener, but it goes to the port-in status screen with
        // both flags false.
        setFragmentResultListener("result_from_track_port_in") { _: String, bundle: Bundle ->
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""
            findNavController().navigateSafelyToDirections(
                SimPaymentResultFragmentDirections.actionSimPaymentResultFragmentToTrackPortInStatusFragment(msisdn, challengeId, false, false))
        }

        enableBackPressed()

        // Returns null when the fragment has no context, so no view is created then.
        return context?.run {
            ComposeView(this).apply {
                setContent {
                    GomoTheme {
                        // The back callback clears the SIM flow first and then pops to nav_home,
                        // keeping nav_home itself. The fill-application callback opens MSISDN
                        // verification with the PORT_IN_FROM_BUY way.
                        SimPaymentResultScreen(
                            items = args.items,
                            paymentParams = args.paymentParams,
                            viewModel = simShopViewModel,
                            onBackClickedListener = {
                                simShopViewModel.clearSimFlow()
                                findNavController().popBackStack(R.id.nav_home, false)
                            },
                            onFillApplicationClickListener = {
                                findNavController().navigateSafelyToDirections(SimPaymentResultFragmentDirections.actionSimPaymentResultFragmentToNavMsisdnVerification(OtpVerificationWay.PORT_IN_FROM_BUY))
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true every time, with no state check. Leaving the screen is done through the Back to
     * Home button, which also clears the SIM flow.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}

/**
 * @param viewModel - the gomo shop view model
 * @param paymentParams - the payment parameters
 */
@Composable
fun SimPaymentResultScreen(
    items: String,
    paymentParams: PaymentParams,
    viewModel: ShopViewModel = viewModel(),
    onBackClickedListener: () -> Unit = {},
    onFillApplicationClickListener: () -> Unit = {}
) {

    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        // SimPaymentResultConstraintContent receives this ConstraintLayout scope and returns a
        // composable that the trailing () invokes. Its arguments are an empty lambda, the view
        // model, the fill-application listener, the back listener and paymentParams, in that
        // order.
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // The purchase details, with the action buttons pinned to the bottom of the screen
            SimPaymentResultConstraintContent(
                this, {}, viewModel, onFillApplicationClickListener, onBackClickedListener, paymentParams
            )()
        }
    }
}

@Composable
internal fun SimPaymentResultButtonContent(
    modifier: Modifier = Modifier,
    viewModel: ShopViewModel = viewModel(),
    onFillApplicationClickListener: () -> Unit = {},
    onBackClickedListener: () -> Unit = {}
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // BUY_AND_PORTING shows the gradient form button above a dark Back to Home button.
            // Every other flow value shows a single gradient Back to Home button.
            when (viewModel.getSimFlow()) {
                SimFlow.BUY_AND_PORTING -> {
                    Spacer(modifier = Modifier.height(20.dp))
                    GradientButton(
                        text = "Fill out a form to switch to GOMO",
                        height = GomoButtonHeight.MEDIUM,
                        onClick = onFillApplicationClickListener,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    FilledDarkButton(
                        text = "Back to Home",
                        height = GomoButtonHeight.MEDIUM,
                        onClick = onBackClickedListener,
                    )
                }
                else -> {
                    Spacer(modifier = Modifier.height(20.dp))
                    GradientButton(
                        text = "Back to Home",
                        height = GomoButtonHeight.MEDIUM,
                        onClick = onBackClickedListener,
                    )
                }
            }

            // Bottom gap after whichever buttons were shown.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * The paid order's reference number, amount and time, as PaymentParams.buildForDisplay filled them
 * from the payment result.
 */
@Composable
fun simPaymentResultDetails(paymentParams: PaymentParams) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // A null paymentSessionId is shown as "-".
        SimPaymentResultDetail(stringResource(R.string.reference_number_label), paymentParams.paymentSessionId ?: "-")
        // Unit and amount are joined with one space, so a unit of PHP and an amount of 299 show as
        // "PHP 299".
        SimPaymentResultDetail("Amount", "${paymentParams.totalPrice.unit} ${paymentParams.totalPrice.amount}")
        // payment_time goes to Date as epoch milliseconds. The pattern uses a 12-hour clock with
        // an AM/PM marker, and Locale.ENGLISH keeps month abbreviations in English whatever the
        // device language. The time zone is the device default.
        SimPaymentResultDetail(
            "Date",
            SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH).format(Date(paymentParams.payment_time))
        )
    }
}

@Composable
private fun SimPaymentResultDetail(label: String, value: String) {
    // SpaceBetween pins the label to the left edge and the value to the right edge of the
    // full-width row.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = typography.body2)
        Text(text = value, style = typography.body1)
    }
}
