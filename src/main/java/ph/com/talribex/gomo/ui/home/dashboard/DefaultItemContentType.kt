/*
 * Supplies a content-type function that ignores its item and always returns null.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object DefaultItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }

}
