/*
 * Turns a span function that needs the item into an index-based lookup: for index i it calls
 * span(scope, i, items[i]), so items must cover every index the grid requests.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import ph.com.talribex.model.offers.domain.OfferItem

class GiftGridItemSpans(private val span: (LazyGridItemSpanScope, Int, OfferItem)-> (GridItemSpan) , private val items: List<OfferItem>) : (LazyGridItemSpanScope, Int) ->
    (GridItemSpan) {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, index, items[index])
    }
}
