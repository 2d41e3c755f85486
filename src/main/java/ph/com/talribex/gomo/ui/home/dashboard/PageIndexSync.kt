/*
 * Keeps pageIndex in step with the pager's current page, reduced modulo 3.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun syncPageIndex(pagerState: PagerState, pageIndex: MutableState<Int>) {
    // snapshotFlow emits only when currentPage changes, so page 4 writes 1; collect suspends until
    // the coroutine is cancelled.
    snapshotFlow { pagerState.currentPage }.collect { page ->
        pageIndex.value = page % 3
    }
}
