/*
 * Hosts a Compose menu for guests inside a fragment and turns row taps into navigation. The
 * fragment builds a ComposeView whose screen gets one navigation lambda per row, and each row
 * calls its lambda when tapped. The 'Mo Creds lambda reads the activity-shared config state at tap
 * time to pick between the maintenance screen and the DAC screen. Separately, a fragment result
 * listener reacts to a track-port-in result by opening the status screen with the number and
 * challenge id from the result bundle.
 */
package ph.com.talribex.gomo.ui.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.typography
import app.di.DeepLinkUrls

@AndroidEntryPoint
class GuestExploreFragment : HiltFragment() {

    /**
     * Scoped to the activity, so this config state is shared with other fragments of the same
     * activity; it is read only when the 'Mo Creds row is tapped.
     */
    private val configViewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment has no context, the let block is skipped and onCreateView returns
        // null.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        GuestExploreScreen(
                            onBackClickListener = { findNavController().navigateUp() },
                            onPortingClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    GuestExploreFragmentDirections.actionGuestExploreFragmentToNavMsisdnVerification(
                                        OtpVerificationWay.TRACK_PORT_IN
                                    )
                                )
                            },
                            onDACClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    if (configViewModel.configUiState.value.maintenance.isDacInMaintenance) {
                                        // Taken whenever the current config marks DAC as in
                                        // maintenance, so the DAC screen is never opened during
                                        // that state; the false argument is passed through
                                        // unchanged.
                                        GuestExploreFragmentDirections.actionGlobalAppMaintenanceFragment(
                                            false
                                        )
                                    } else {
                                        GuestExploreFragmentDirections.actionGuestExploreFragmentToGuestDACFragment()
                                    }
                                )
                            },
                            onHelpCenterClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    GuestExploreFragmentDirections.actionGlobalWebViewFragment(
                                        "Help Center",
                                        "https://www.help.example/faq?apptype=mobile"
                                    )
                                )
                            },
                            onAboutClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    GuestExploreFragmentDirections.actionGuestExploreFragmentToAbout()
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Calling super first keeps the base fragment's setup ahead of the listener registration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fires when another destination sets a result under this key; a missing "msisdn" or
        // "challenge_id" becomes an empty string rather than a null argument, and the two booleans
        // are fixed for every result.
        setFragmentResultListener("result_from_track_port_in") { _, bundle ->
            findNavController().navigateSafelyToDirections(
                                    GuestExploreFragmentDirections.actionGuestExploreFragmentToTrackPortInStatusFragment(
                    bundle.getString("msisdn") ?: "",
                    bundle.getString("challenge_id") ?: "",
                    false,
                    true
                ))
        }
    }
}

/**
 * Uses the screen's default no-op lambdas, so taps do nothing in the preview.
 */
@Preview
@Composable
private fun PreviewGuestExploreScreen() {
    GomoTheme {
        GuestExploreScreen()
    }
}

/**
 * Every listener defaults to an empty lambda, so callers can pass only the actions they handle.
 */
@Composable
fun GuestExploreScreen(
    onBackClickListener: () -> Unit = {},
    onPortingClickListener: () -> Unit = {},
    onDACClickListener: () -> Unit = {},
    onHelpCenterClickListener: () -> Unit = {},
    onAboutClickListener: () -> Unit = {}
) {

    // Order matters: index 0 must stay the porting row, because the loop below hides rows by
    // index. The list is rebuilt on each recomposition with the current lambdas.
    val items = arrayListOf(
        GuestExploreItem(
            R.drawable.ic_porting_phone,
            "Check Switching Status",
            onPortingClickListener
        ),
        GuestExploreItem(
            R.drawable.ic_payment_history,
            "'Mo Creds",
            onDACClickListener
        ),
        GuestExploreItem(
            R.drawable.ic_help,
            "Help Center",
            onHelpCenterClickListener
        ),
        GuestExploreItem(
            R.drawable.ic_about,
            "About GOMO",
            onAboutClickListener
        )
    )

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // The toolbar's left icon is the only control here that calls the back listener.
            GoMoToolbar(onLeftIconClickListener = onBackClickListener)

            // The switching-status entry is only shown when the flag is enabled
            items.forEachIndexed { i, item ->
                if (i != 0 || DeepLinkUrls.allowDeepLinks)
                    // With allowDeepLinks false, three rows show: 'Mo Creds, Help Center and About
                    // GOMO; with it true, all four show.
                    GuestExploreItemView(item)
            }
        }
    }

}

@Composable
private fun GuestExploreItemView(item: GuestExploreItem) {
    // The clickable sits on the outer column, so a tap anywhere in the row, including its divider
    // and padding, triggers the item's listener.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)
        .clickable {
            item.listener()
        }, horizontalAlignment = Alignment.CenterHorizontally) {
        // Each row draws its own divider above its content, so a divider appears above every shown
        // row but none after the last one.
        Divider(modifier = Modifier.fillMaxWidth(), color = purpleDeep, thickness = 1.dp)
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 30.dp)
        ) {
            // The three references let the title be constrained between the icon and the arrow.
            val (icon, title, arrow) = createRefs()

            Image(
                painter = painterResource(id = item.icon),
                contentDescription = "",
                modifier = Modifier.constrainAs(icon) {
                    // The icon is pinned to the start edge, and the title is placed relative to
                    // it.
                    start.linkTo(parent.start)
                }
            )

            Text(
                text = item.title,
                modifier = Modifier.constrainAs(title) {
                    // Linking the title to both the icon and the arrow with 12dp margins, together
                    // with fillToConstraints, limits its width to the gap between them. A long
                    // title therefore wraps inside that gap instead of running under the arrow.
                    start.linkTo(icon.end, margin = 12.dp)
                    end.linkTo(arrow.start, margin = 12.dp)
                    width = Dimension.fillToConstraints
                },
                style = typography.h4.copy(fontWeight = FontWeight.Normal)
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow_red),
                contentDescription = "",
                modifier = Modifier.constrainAs(arrow) {
                    // The arrow is pinned to the end edge, so it stays right-aligned whatever the
                    // title's length.
                    end.linkTo(parent.end)
                },
                tint = red
            )

        }
    }
}
