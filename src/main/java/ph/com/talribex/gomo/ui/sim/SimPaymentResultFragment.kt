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
import navigation.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment

@AndroidEntryPoint
class SimPaymentResultFragment : HiltBaseFragment() {

    /**
     * Scoped to the shop_nav_subshop graph, so the cart is shared with the other screens in that
     * graph while it stays on the back stack.
     */
    private val simShopViewModel: ShopViewModel by hiltNavGraphViewModels(R.id.shop_nav_subshop)

    private val args: SimPaymentResultFragmentArgs by navArgs()

    private val eventViewModel: EventViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each offer is listed once per ordered unit
        var offerNames = ""
        var offerIds = ""
        simShopViewModel.offerFeedUiState.value.offerFeed?.cartItems?.value?.forEach { item ->
            repeat(item.quantity) {
                // A missing name still adds an empty entry, so names and ids keep the same
                // positions.
                offerNames = offerNames + (item.offerItem.name ?: "") + ","
                offerIds = offerIds + "${item.offerItem.offerID},"
            }
        }

        // Dropping only the last comma turns A (qty 2) and B (qty 1) into "A,A,B"; an empty cart
        // leaves both strings empty.
        val fillApplicationWay = offerNames.removeSuffix(",")

        val fillApplicationIds = offerIds.removeSuffix(",")

        eventViewModel.sendPageViewEvent("order_confirmation",
            "offer_name" to fillApplicationWay, "offer_id" to fillApplicationIds)

        // Missing keys become empty strings, so navigation still happens without a number or
        // challenge id.
        setFragmentResultListener("result_from_buy_port_in") { _: String, bundle: Bundle ->
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""
            findNavController().navigateSafelyToDirections(
                SimPaymentResultFragmentDirections.actionSimPaymentResultFragmentToFillApplicationFragment(msisdn, challengeId, 1))
        }

        setFragmentResultListener("result_from_track_port_in") { _: String, bundle: Bundle ->
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""
            findNavController().navigateSafelyToDirections(
                SimPaymentResultFragmentDirections.actionSimPaymentResultFragmentToTrackPortInStatusFragment(msisdn, challengeId, false, false))
        }

        enableBackPressed()

        // Without an attached context no view is returned.
        return context?.run {
            ComposeView(this).apply {
                setContent {
                    GomoTheme {
                        SimPaymentResultScreen(
                            orderedSims = args.items,
                            paymentParams = args.paymentParams,
                            shopViewModel = simShopViewModel,
                            naviToDeliveryDetails = {
                                simShopViewModel.clearSimFlow()
                                findNavController().popBackStack(R.id.nav_home, false)
                            },
                            naviToEprofileActivation = {
                                findNavController().navigateSafelyToDirections(SimPaymentResultFragmentDirections.actionSimPaymentResultFragmentToNavMsisdnVerification(OtpVerificationWay.PORT_IN_FROM_BUY))
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
