/*
 * Focus-change callback with an empty body; any value passed is ignored.
 */
package ph.com.talribex.gomo.ui.components

internal object GoMoTextFieldFocusChange : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
