package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The three callbacks are no-ops; status reloads and navigation never run here.
 */
val trackPortInStatusLambda: @Composable () -> Unit = {
    TrackInPortInStatusScreen(
        viewModel = viewModel(),
        userViewModel = viewModel(),
        onClickButtons = {},
        onRefNoEdit = {},
        onReloadClick = {}
    )
}
