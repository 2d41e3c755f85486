/*
 * Always returns a span of scope.maxLineSpan, so the item occupies every column of its line
 * regardless of grid width.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

@Suppress("FunctionName", "ktlint")
internal class ThirdFullLineSpan : Function1<LazyGridItemSpanScope,GridItemSpan> {
  override operator fun invoke(scope: LazyGridItemSpanScope) : GridItemSpan {
      return GridItemSpan(scope.maxLineSpan)
  }
}
