/*
 * Makes an item span its whole line. In a grid whose maxLineSpan is 2, the item takes both
 * columns.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object DacRaffleFullRowSpan1 : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(currentLineSpan = scope.maxLineSpan)
}
