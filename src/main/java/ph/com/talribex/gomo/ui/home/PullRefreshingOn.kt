/*
 * Callback that sets the shared pull-refreshing state to true; nothing here sets it back to false.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.runtime.MutableState

internal class PullRefreshingOn(
    private val pullRefreshing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        pullRefreshing.value = true
    }
}
