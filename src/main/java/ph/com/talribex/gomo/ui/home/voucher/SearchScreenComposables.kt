/*
 * Shows SearchScreen with a view model from the current ViewModelStoreOwner. Composition throws
 * when no owner is provided, and voucher clicks and back do nothing.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

object SearchScreenComposables {
    internal val content: @Composable () -> Unit = {
        SearchScreen(
            viewModel(viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")),
            onVoucherItemClick = { },
            onBackClick = { }
        )
    }
}
