/*
 * Span provider that gives an element the full line width, scope.maxLineSpan, so the element fills
 * every column of its row.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object GiftGridHeaderSpan: (LazyGridItemSpanScope) -> GridItemSpan{
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(scope.maxLineSpan)
    }

}
