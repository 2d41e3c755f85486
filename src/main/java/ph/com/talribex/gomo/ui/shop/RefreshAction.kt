/*
 * When invoked, hands its coroutine scope, offers view model and refreshing flag to the file-level
 * refresh function, so a composable can pass the refresh as a plain callback.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel

internal class RefreshAction(
    private val refreshScope: CoroutineScope,
    private val offersViewModel: GetOffersViewModel,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        refresh(this.refreshScope, this.offersViewModel, this.refreshing)
    }
}
