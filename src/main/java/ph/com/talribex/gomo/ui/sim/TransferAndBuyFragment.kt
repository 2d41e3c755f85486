package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import navigation.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

class TransferAndBuyFragment : HiltFragment() {

    /**
     * Listeners are registered on every view creation; registering again under the same key
     * replaces the earlier listener rather than adding one.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Register a listener to receive the result of the buy port-in flow
        setFragmentResultListener("result_from_buy_port_in") { _, bundle ->
            val navController = findNavController()
            // A missing key becomes an empty string, so navigation still proceeds with empty
            // arguments instead of failing.
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""

            navigateSafelyToDirections(
                navController,
                TransferAndBuyFragmentDirections
                    .actionTransferAndBuyFragmentToFillApplicationFragment(
                        msisdn,
                        challengeId,
                        1
                    )
            )
        }

        // Register a listener to receive the result of the track port-in flow
        setFragmentResultListener("result_from_track_port_in") { _, bundle ->
            val navController = findNavController()
            // Same empty-string fallback as the buy flow; the track screen receives empty values
            // if a key is absent.
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""

            navigateSafelyToDirections(
                navController,
                TransferAndBuyFragmentDirections.actionTransferAndBuyFragmentToTrackPortInStatusFragment(
                    msisdn,
                    challengeId,
                    false,
                    false
                )
            )
        }

        // Returns null when the fragment has no context, so no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Each callback looks up the nav controller when invoked, not when the
                        // content is composed.
                        TransferAndBuyScreen(
                            onBuySim = {
                                navigateSafelyToDirections(
                                    findNavController(),
                                    TransferAndBuyFragmentDirections
                                        .actionTransferAndBuyFragmentToOfferListFragment()
                                )
                            },
                            onTransferNumber = {
                                navigateSafelyToDirections(
                                    findNavController(),
                                    TransferAndBuyFragmentDirections
                                        .actionTransferAndBuyFragmentToNavMsisdnVerification(
                                            OtpVerificationWay.PORT_IN_FROM_BUY
                                        )
                                )
                            },
                            onBack = {
                                findNavController().navigateUp()
                            }
                        )
                    }
                }
            }
        }
    }
}
