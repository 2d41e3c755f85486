/*
 * Span provider that gives every item the full line width, maxLineSpan, so each item takes a whole
 * grid row.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object GiftGridItemSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(scope.maxLineSpan)
    }
}
