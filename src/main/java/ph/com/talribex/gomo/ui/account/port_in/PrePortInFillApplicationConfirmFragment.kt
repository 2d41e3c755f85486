/*
 * Shows the port-in application confirmation screen in Compose and connects its three callbacks to
 * navigation. The status result arrives as a navigation argument and is handed straight to the
 * screen. The fragment keeps no other state.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme

class PrePortInFillApplicationConfirmFragment : ComposeBaseFragment() {
    /**
     * Read lazily from the fragment's arguments on first access, which happens inside setContent.
     * A missing or null argument therefore throws during composition rather than when the fragment
     * is constructed.
     */
    private val args: PrePortInFillApplicationConfirmFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment has no context, no view is created and null is returned. Otherwise the
        // returned ComposeView hosts the whole screen.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Back and confirm both pop to accountFragment and keep it on the stack.
                        // Confirm also posts an empty "result_from_port_in_redirect" result,
                        // which AccountFragment listens for. Changing the service
                        // goes back only one step.
                        PrePortInFillApplicationConfirmScreen(
                            prePortInStatusResult = args.prePortInStatusResult,
                            onClickBack = {
                                findNavController().popBackStack(R.id.accountFragment, false)
                            },
                            onClickChangePortInService = {
                                findNavController().navigateUp()
                            },
                            onClickConfirmResult = {
                                findNavController().popBackStack(R.id.accountFragment, false)
                                setFragmentResult("result_from_port_in_redirect", bundleOf())
                            }
                        )
                    }
                }
            }
        }
    }
}
