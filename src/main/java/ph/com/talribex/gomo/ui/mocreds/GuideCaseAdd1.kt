/*
 * A function object that passes a guide anchor layout slot straight to the view model's
 * onGuideCaseAdd.
 */
package ph.com.talribex.gomo.ui.mocreds

import app.offer.LayoutSlot

internal class GuideCaseAdd1(
    private val moCredsViewModel: MoCredsViewModel
) : (LayoutSlot) -> Unit {
    override fun invoke(guideAnchorTarget: LayoutSlot) {
        moCredsViewModel.onGuideCaseAdd(guideAnchorTarget)
    }
}
