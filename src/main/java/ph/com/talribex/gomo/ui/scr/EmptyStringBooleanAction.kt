/*
 * Accepts a string and a boolean, ignores both, does nothing.
 */
package ph.com.talribex.gomo.ui.scr

private object EmptyStringBooleanAction : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) { }
}
