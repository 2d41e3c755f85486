/*
 * Click handler for a pager page that launches an animated scroll in the supplied coroutine scope.
 * The target is chosen by comparing the tapped page with currentPage, and the offset of 0f lands
 * on the start of that page.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DashboardPagerPageClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
): () -> Unit {
    override fun invoke() {
        // Moves the pager one step towards the tapped page
        scope.launch {
            pagerState.animateScrollToPage(
                when {
                    // For example, with currentPage 3, tapping page 1 scrolls to 2 and tapping
                    // page 5 scrolls to 4.
                    page < pagerState.currentPage -> {
                        (pagerState.currentPage - 1) % pagerState.pageCount
                    }
                    // Reached only when page equals currentPage, so the pager is animated back to
                    // its own page.
                    page <=  pagerState.currentPage -> {
                        pagerState.currentPage
                    }
                    else -> {
                        (pagerState.currentPage + 1) % pagerState.pageCount
                    }
                },
                0f
            )
        }
    }
}
