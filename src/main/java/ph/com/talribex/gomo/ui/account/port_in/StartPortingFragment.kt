package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * All three texts are empty; startPortingViewModel comes from the nearest ViewModelStoreOwner.
 */
val startPortingLambda: @Composable () -> Unit = {
    StartPortingScreen(
        mobileNumberTitle = "",
        connectApiError = "",
        postOrPreOrPlan = "",
        startPortingViewModel = viewModel(),
    )
}
