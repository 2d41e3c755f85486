/*
 * Maps an index to the content type of the item at that index, which may be null.
 */
package ph.com.talribex.gomo.ui.bottom_choose

private class LazySheetContentTypeLookup(
    private val contentType: (String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
