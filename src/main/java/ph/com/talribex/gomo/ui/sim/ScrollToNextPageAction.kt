/*
 * Callback that launches a coroutine on the given scope, which animates the pager one page past
 * the position held in currentScrollPosition.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.State
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class ScrollToNextPageAction(
    private val scope: CoroutineScope,
    private val scrollState: PagerState,
    private val currentScrollPosition: State<Int>
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // The position is read when the coroutine runs, so position 2 targets page 3.
            val n = currentScrollPosition.value + 1
            scrollState.animateScrollToPage(n, 0f)
        }
    }

}
