/*
 * Callback that copies each reported loading flag into the shared refreshing state.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.runtime.MutableState

class GuestDACRefreshLambda(private val refreshing: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        refreshing.value = loading
    }
}
