/*
 * Starts a SIM swap from navigation arguments and shows its result in a Compose screen. Both the
 * swap call and the screen use the same fragment-scoped view model, so the screen shows the
 * progress and outcome of the swap this fragment started. When the screen reports a result,
 * success returns to accountFragment; failure pops one screen and posts a restart request as a
 * fragment result. The preview renders the screen with a view model obtained from the composition,
 * and no swap is started for it.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class ProcessSimReplacementFragment : HiltFragment() {

    private val args: ProcessSimReplacementFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the same instance and its swap state survive view recreation and
     * configuration changes, which the savedInstanceState check in onCreate relies on.
     */
    private val replacementViewModel: ProcessSimReplacementViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fresh fragment, so recreating this fragment's view does not start
        // another swap with the same arguments.
        if (savedInstanceState == null) {
            replacementViewModel.swapSim(msisdn = args.msisdn, userIdentifier = args.userIdentifier)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Without an attached context no view is created and null is returned.
        return context?.let { context ->
            ComposeView(context).apply {
                setContent {
                    GomoTheme {
                        // The callback gets true when the swap succeeded and false otherwise, and
                        // picks the navigation path from it.
                        ReplacementResultScreen(viewModel = replacementViewModel) { success ->
                            if (success) {
                                // With inclusive false, everything above accountFragment is
                                // popped and that screen stays on the stack as the visible one.
                                findNavController().popBackStack(R.id.accountFragment, false)
                            } else {
                                findNavController().popBackStack()
                                // Ask the previous screen to restart the flow
                                setFragmentResult(
                                    "result_from_sim_replacement_restart",
                                    Bundle()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Preview(showSystemUi = true)
private fun ProcessSimReplacementPreview() {
    GomoTheme {
        // This instance comes from the composition's owner rather than the fragment, and swapSim
        // is never called on it.
        val model: ProcessSimReplacementViewModel = viewModel()
        ReplacementResultScreen(viewModel = model) {}
    }
}
