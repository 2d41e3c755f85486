/*
 * Bundles a coroutine scope, the offers view model and the refreshing flag into a no-argument
 * callback that passes them to the package-level refresh function.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel

class RefreshOffersAction(
    private val refreshScope: CoroutineScope,
    private val offersViewModel: GetOffersViewModel,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        refresh(refreshScope, offersViewModel, refreshing)
    }
}
