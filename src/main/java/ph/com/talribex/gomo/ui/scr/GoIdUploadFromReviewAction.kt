/*
 * A callback that asks the SCR view model to move from the review step to the ID upload step.
 */
package ph.com.talribex.gomo.ui.scr

internal class GoIdUploadFromReviewAction(val scrViewModel: SCRViewModel) : () -> Unit {
    override fun invoke() {
        scrViewModel.goIdUploadFromReview()
    }
}
