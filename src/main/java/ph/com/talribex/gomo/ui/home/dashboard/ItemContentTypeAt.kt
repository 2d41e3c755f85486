/*
 * Turns a per-item content-type function into an index-based one by passing items[index] to it, so
 * an out-of-range index throws.
 */
package ph.com.talribex.gomo.ui.home.dashboard

class ItemContentTypeAt(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
