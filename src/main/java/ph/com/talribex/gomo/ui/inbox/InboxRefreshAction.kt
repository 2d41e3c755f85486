/*
 * Wraps a refresh as a no-argument callback that runs the CoroutineScope refresh extension with
 * the given view model and refreshing flag.
 */
package ph.com.talribex.gomo.ui.inbox

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

private class InboxRefreshAction(
    private val scope: CoroutineScope,
    private val viewModel: InboxViewModel,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.refresh(viewModel, refreshing)
    }
}
