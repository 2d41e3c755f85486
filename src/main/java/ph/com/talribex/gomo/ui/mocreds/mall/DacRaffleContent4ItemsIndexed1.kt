/*
 * Turns an index-and-item key function into an index-only one by reading data at that index.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

@Suppress("FunctionName", "ktlint")
internal class IndexedItemKey(private val key: (index: Int, item: Any?) -> Any,private val data: List<Any?>) : Function1<Int,Any> {
  override operator fun invoke(index: Int) : Any {
    return key(index, data[index])
  }
}
