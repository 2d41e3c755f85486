/*
 * No-op slot callback that returns Unit and leaves each slot untouched.
 */
package ph.com.talribex.gomo.ui.guest

import app.offer.LayoutSlot

internal object GuideAnchorIgnore : (LayoutSlot) -> Unit {
    override fun invoke(it: LayoutSlot) = Unit
}
