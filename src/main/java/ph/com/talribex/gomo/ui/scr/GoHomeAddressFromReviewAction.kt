/*
 * A callback that asks the SCR view model to move from the review step to the home address step.
 */
package ph.com.talribex.gomo.ui.scr

internal class GoHomeAddressFromReviewAction(val scrViewModel: SCRViewModel) : () -> Unit {
    override fun invoke() {
        scrViewModel.goHomeAddressFromReview()
    }
}
