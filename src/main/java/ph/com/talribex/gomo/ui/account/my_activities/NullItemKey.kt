/*
 * Key function that returns null for any item it is given.
 */
package ph.com.talribex.gomo.ui.account.my_activities

object NullItemKey : (Any?) -> Nothing? {
    final override fun invoke(it: Any?): Nothing? = null
}
