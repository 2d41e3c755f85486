/*
 * A callback that asks the SCR view model to move from the review step to the personal info step.
 */
package ph.com.talribex.gomo.ui.scr

internal class GoPersonalFromReviewAction(val scrViewModel: SCRViewModel) : () -> Unit {
    override fun invoke() {
        scrViewModel.goPersonalFromReview()
    }
}
