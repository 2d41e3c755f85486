/*
 * Adapts a per-item span function to the index-only span callback a lazy grid calls, by looking up
 * the item at that index.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.checkout.OfferCart

private class ItemsIndexedSpan(
    private val span: (LazyGridItemSpanScope, Int, OfferCart) -> GridItemSpan,
    private val items: List<OfferCart>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The index must lie within items, or the lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(spanScope, index, items[index])
}
