/*
 * Callback that launches a coroutine on the given scope, which animates the pager one page back
 * from currentScrollPosition.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.State
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class ScrollToPreviousPageAction(
    private val scope: CoroutineScope,
    private val scrollState: PagerState,
    private val currentScrollPosition: State<Int>
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            val n = currentScrollPosition.value - 1
            // Clamped at the first page: position 0 gives -1, so the pager scrolls to page 0
            // instead.
            if (n < 0) scrollState.animateScrollToPage(0, 0f) else scrollState.animateScrollToPage(n, 0f)
        }
    }

}
