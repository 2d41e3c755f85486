/*
 * Maps an index to the key of the item at that index; an out-of-range index throws.
 */
package ph.com.talribex.gomo.ui.bottom_choose

private class LazySheetKeyLookup(
    private val key: (String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
