/*
 * Hosts the porting result screen in a ComposeView. The navigation argument portingStatus decides
 * which PortingStatusResult to show. STARTED and EXPIRED each map to their own result, and every
 * other status maps to PortingFailed. The callbacks pop back to accountFragment or navigate up.
 * The navigate-up path also resets the fragment-scoped InitiatePortingViewModel.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.porting.domain.PortingStatus
import app.di.HiltFragment

/**
 * Uses a PortingStatusResult built with no arguments and a view model from the nearest
 * ViewModelStoreOwner. No navigation callbacks are passed.
 */
val portingStatusLambda: @Composable () -> Unit = {
    PortingStatusScreen(
        viewModel = viewModel(),
        portingResult = PortingStatusResult()
    )
}

@AndroidEntryPoint
class PortingStatusFragment : HiltFragment() {

    /**
     * viewModels() scopes this instance to the fragment and creates it lazily on first access.
     */
    private val initiatePortingViewModel: InitiatePortingViewModel by viewModels()
    /**
     * The arguments are read lazily from the fragment's arguments bundle the first time args is
     * used.
     */
    private val args: PortingStatusFragmentArgs by navArgs()

    /**
     * Returns null when no context is attached, so in that case no view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = context?.let {
        ComposeView(it).apply {
            setContent {
                GomoTheme {
                    // The success and back callbacks both pop back to accountFragment
                    // and keep it on the stack; only success then posts an empty
                    // "result_from_porting_finish" result for its listener.
                    PortingStatusScreen(
                        viewModel = initiatePortingViewModel,
                        portingResult = when (args.portingStatus) {
                            // Worked case: portingStatus STARTED gives PortingStarted, EXPIRED
                            // gives PortingExpired, and FAILED or any other value gives
                            // PortingFailed.
                            PortingStatus.STARTED -> PortingStatusResult.PortingStarted()
                            PortingStatus.EXPIRED -> PortingStatusResult.PortingExpired()
                            else -> PortingStatusResult.PortingFailed()
                        },
                        navigateToSuccessWaitingScreen = {
                            findNavController().popBackStack(
                                destinationId = R.id.accountFragment,
                                inclusive = false
                            )
                            setFragmentResult("result_from_porting_finish", bundleOf())
                        },
                        navigateBack = {
                            findNavController().popBackStack(
                                destinationId = R.id.accountFragment,
                                inclusive = false
                            )
                        },
                        navigateBackToStartFlow = {
                            findNavController().navigateUp()
                            initiatePortingViewModel.resetInitiatePortingState()
                        },
                    )
                }
            }
        }
    }
}
