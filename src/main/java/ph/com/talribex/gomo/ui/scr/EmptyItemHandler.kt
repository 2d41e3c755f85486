/*
 * A string callback that ignores its argument and does nothing.
 */
package ph.com.talribex.gomo.ui.scr

internal object EmptyItemHandler : (String) -> Unit {

    override fun invoke(item: String) = Unit

}
