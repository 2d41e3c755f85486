package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

object VoucherOrderDetailsComposables {
    /**
     * Composition throws when no ViewModelStoreOwner is in scope. The orderId is fixed, and back
     * does nothing.
     */
    internal val content: @Composable () -> Unit = {
        VoucherDetailsScreen(
            viewModel(viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")),
            orderId = "",
            onBackClick = { })
    }
}
