/*
 * Span function that makes a grid item take a whole line by requesting the scope's maxLineSpan,
 * whatever the column count.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object OfferGridFullLineSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(spanScope: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(spanScope.maxLineSpan)
}
