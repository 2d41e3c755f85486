/*
 * Presents a screen with two paths, buying a Nimbus SIM or filling out a form to switch, and
 * routes the user onward through the navigation graph. The fragment builds a Compose view whose
 * buttons go to the offer list, to MSISDN verification with OtpVerificationWay.PORT_IN_FROM_BUY,
 * or back up. It also listens for two fragment results, one per port-in flow. It turns each
 * result's msisdn and challenge_id into arguments for the next destination. TransferAndBuyScreen
 * only draws the layout and forwards clicks, leaving all navigation to the lambdas the fragment
 * passes in.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.helpers.ComposeHelpers
import app.compose.helpers.PathTextHelpers
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton

class TransferAndBuyFragment : HiltFragment() {

    /**
     * Registers both result listeners before building the view. Each listener looks up the
     * NavController when it runs instead of keeping one.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Register a listener to receive the result of the buy port-in flow
        setFragmentResultListener("result_from_buy_port_in") { _, bundle ->
            val navController = findNavController()
            // A missing key falls back to an empty string, so navigation still gets non-null
            // arguments; for example, a bundle holding only msisdn passes that number with an
            // empty challenge id.
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""

            // Passes the two strings plus the literal 1 to the fill application destination; the
            // track listener below passes the same strings with two false flags instead.
            navController.navigateSafelyToDirections(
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
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""

            navController.navigateSafelyToDirections(
                    TransferAndBuyFragmentDirections.actionTransferAndBuyFragmentToTrackPortInStatusFragment(
                    msisdn,
                    challengeId,
                    false,
                    false
                )
            )
        }

        // When the fragment has no context, let yields null and no view is created; otherwise the
        // ComposeView is returned with its content already set.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Each callback looks up the NavController at click time, not when the
                        // content is composed.
                        TransferAndBuyScreen(
                            onBuyClickListener = {
                                findNavController().navigateSafelyToDirections(
                    TransferAndBuyFragmentDirections
                                        .actionTransferAndBuyFragmentToOfferListFragment()
                                )
                            },
                            onFillClickListener = {
                                findNavController().navigateSafelyToDirections(
                    TransferAndBuyFragmentDirections
                                        .actionTransferAndBuyFragmentToNavMsisdnVerification(
                                            OtpVerificationWay.PORT_IN_FROM_BUY
                                        )
                                )
                            },
                            onBackClickListener = {
                                findNavController().navigateUp()
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewTransferAndBuyScreen() {
    GomoTheme {
    }
}

/**
 * Stateless layout: every click goes to a callback, and each callback defaults to a no-op so the
 * screen can be composed without handlers.
 */
@Composable
fun TransferAndBuyScreen(
    onBuyClickListener: () -> Unit = {},
    onFillClickListener: () -> Unit = {},
    onBackClickListener: () -> Unit = {}
) {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // The toolbar's left icon fires the back callback, which the fragment maps to
            // navigateUp.
            GoMoToolbar(
                onLeftIconClickListener = onBackClickListener
            )

            // copy keeps the rest of the style built by createSpacerTextStyle and replaces only
            // the color, with white, and the size, with 25sp.
            Text(
                "Not part of the Nimbus Fam yet?",
                modifier = Modifier.padding(horizontal = 20.dp),
                style = PathTextHelpers.createSpacerTextStyle(30f, Modifier).copy(
                    color = Color.White,
                    fontSize = 25.sp
                )
            )

            ComposeHelpers.addVerticalSpacer(10f, Modifier, currentComposer, 6)

            GradientButton(
                text = "Get a Nimbus SIM today",
                modifier = Modifier.padding(horizontal = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = onBuyClickListener
            )

            Text(
                "Already bought a Nimbus SIM?",
                modifier = Modifier.padding(horizontal = 20.dp),
                style = PathTextHelpers.createSpacerTextStyle(30f, Modifier).copy(
                    color = Color.White,
                    fontSize = 25.sp
                )
            )

            // This gap uses a plain 10 dp Spacer, while the gap after the first heading goes
            // through ComposeHelpers.addVerticalSpacer.
            Spacer(Modifier.height(10.dp))

            GradientButton(
                text = "Fill-out a form to switch to Nimbus",
                modifier = Modifier.padding(horizontal = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = onFillClickListener
            )
        }
    }
}
