/*
 * Adapts a span function that needs the item to the grid's scope-and-index form by looking up
 * items[index]. Every index passed in must lie within the list.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.offer.DacOfferItemState

private class DacOffersItemSpan(
    private val span: (LazyGridItemSpanScope, Int, DacOfferItemState) -> GridItemSpan,
    private val items: List<DacOfferItemState>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
