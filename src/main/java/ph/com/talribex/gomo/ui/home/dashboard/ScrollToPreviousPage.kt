package ph.com.talribex.gomo.ui.home.dashboard

import com.google.accompanist.pager.PagerState

suspend fun scrollToPreviousPage(
    pagerState: PagerState,
) {
    pagerState.apply {
        // Wraps around to the last page when on the first one
        val newPage = (currentPage - 1 + pageCount) % pageCount

        // With 5 pages, page 0 goes to 4; a pageCount of 0 throws ArithmeticException.
        scrollToPage(newPage)
    }
}
