/*
 * Forwards each layout slot it receives to the view model's onGuideCaseAdd, so composables can
 * register guide anchors through a plain function type.
 */
package ph.com.talribex.gomo.ui.guest

import app.offer.LayoutSlot
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel

internal class GuideAnchorAdd(private val moCredsViewModel: MoCredsViewModel) :
    (LayoutSlot) -> Unit {
    override fun invoke(guideAnchorTarget: LayoutSlot) {
        moCredsViewModel.onGuideCaseAdd(guideAnchorTarget)
    }
}
