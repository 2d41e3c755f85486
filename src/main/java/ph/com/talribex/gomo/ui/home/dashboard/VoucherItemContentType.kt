/*
 * Maps a list position to a content type by applying the given function to the item at that
 * position.
 */
package ph.com.talribex.gomo.ui.home.dashboard

class VoucherItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(position: Int) = contentType(items[position])
}
