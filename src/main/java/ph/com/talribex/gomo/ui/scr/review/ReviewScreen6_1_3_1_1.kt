/*
 * Function object whose invoke simply forwards to the goToIdUpload callback.
 */
package ph.com.talribex.gomo.ui.scr.review

internal class ReviewScreen6_1_3_1_1(
    private val goToIdUpload: () -> Unit
) : () -> Unit {
    override fun invoke() {
        goToIdUpload.invoke()
    }
}
