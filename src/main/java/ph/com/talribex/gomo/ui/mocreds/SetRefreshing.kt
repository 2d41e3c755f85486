/*
 * A one-argument callback that writes the given refreshing flag into the captured Compose state
 * through setRefreshing.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState

internal class SetRefreshing(
    private val refreshing: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(

        isRefreshing: Boolean,
    ) {
        setRefreshing(refreshing, isRefreshing)
    }
}
