/*
 * Supplies a key function that returns null for every item, whatever it is.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
