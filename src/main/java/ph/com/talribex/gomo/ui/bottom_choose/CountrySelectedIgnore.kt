/*
 * A String callback that discards its argument and returns Unit.
 */
package ph.com.talribex.gomo.ui.bottom_choose

private object CountrySelectedIgnore : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
