package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * viewModel() reuses the nearest ViewModelStoreOwner's instance; PortingStatusResult keeps its
 * defaults.
 */
val portingStatusLambda: @Composable () -> Unit = {
    PortingStatusScreen(
        initiatePortingViewModel = viewModel(),
        portingStatusUiResult = PortingStatusResult()
    )
}
