/*
 * Function object whose invoke simply forwards to the goToHomeAddress callback.
 */
package ph.com.talribex.gomo.ui.scr.review

internal class ReviewScreen6_1_2_1_1(
    private val goToHomeAddress: () -> Unit
) : () -> Unit {
    override fun invoke() {
        goToHomeAddress.invoke()
    }
}
