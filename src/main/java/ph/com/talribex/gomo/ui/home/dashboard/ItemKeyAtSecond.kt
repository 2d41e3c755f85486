/*
 * Adapts a per-item key function to index lookup by passing items[index] to key, so an index
 * outside items throws.
 */
package ph.com.talribex.gomo.ui.home.dashboard

class ItemKeyAtSecond(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
