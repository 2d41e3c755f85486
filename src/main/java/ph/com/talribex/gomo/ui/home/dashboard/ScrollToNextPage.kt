/*
 * Jumps the pager forward one page without animation.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import com.google.accompanist.pager.PagerState

suspend fun scrollToNextPage(
    pagerState: PagerState,
) {
    pagerState.apply {
        // For example, with 3 pages and currentPage 2, (2 + 1) % 3 gives 0. pageCount must be
        // above zero.
        val newPage = (currentPage + 1) % pageCount

        scrollToPage(newPage)
    }
}
