/*
 * Function object that passes every call straight through to the listener it wraps.
 */
package ph.com.talribex.gomo.ui.account.profile

class EmailEditClickAction(
    private val onEmailEditClickListener: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmailEditClickListener()
    }
}
