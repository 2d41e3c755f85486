/*
 * Builds a pull-to-refresh callback that calls refresh on the given scope, passing the view model
 * and the refreshing flag.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

private fun onRefresh(
    scope: CoroutineScope,
    addressViewModel: AddressViewModel,
    refreshing: MutableState<Boolean>
): () -> Unit = {
    scope.refresh(addressViewModel, refreshing)
}
