/*
 * A Boolean callback whose body is empty, ignoring its argument.
 */
package ph.com.talribex.gomo.ui.components

internal object GoMoPhoneNumberTextFieldFocusChange : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
