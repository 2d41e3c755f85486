/*
 * Adapts a span function of scope, index and item into one of scope and index, looking the item up
 * in data and passing the scope through unchanged.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

@Suppress("FunctionName", "ktlint")
internal class IndexedItemSpan(private val span: LazyGridItemSpanScope.(index: Int, item: Any?) -> GridItemSpan,private val data: List<Any?>) : Function2<LazyGridItemSpanScope,Int,GridItemSpan> {
  override operator fun invoke(scope: LazyGridItemSpanScope, index: Int) : GridItemSpan {
    return span.invoke(scope, index, data[index]) }
}
