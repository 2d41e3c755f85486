package ph.com.talribex.gomo.ui.mocreds.mall

@Suppress("FunctionName", "ktlint")
internal class IndexedItemContentType(private val data: List<Any?>) : Function1<Int,Any?> {
  /**
   * Every index gives null, so all items share one content type.
   */
  override operator fun invoke(index: Int) : Any? {
    data[index]
    // No content type is assigned to the items
    return null
  }
}
