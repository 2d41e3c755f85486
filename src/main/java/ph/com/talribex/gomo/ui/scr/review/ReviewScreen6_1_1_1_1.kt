/*
 * Function object whose invoke simply forwards to the goToPersonalInfo callback.
 */
package ph.com.talribex.gomo.ui.scr.review

internal class ReviewScreen6_1_1_1_1(
    private val goToPersonalInfo: () -> Unit
) : () -> Unit {
    override fun invoke() {
        goToPersonalInfo.invoke()
    }

}
