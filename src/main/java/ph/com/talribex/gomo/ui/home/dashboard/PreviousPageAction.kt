/*
 * Turns a click into a coroutine in the given scope that moves the pager back one page, wrapping
 * around.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreviousPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            scrollToPreviousPage(pagerState)
        }
    }
}
