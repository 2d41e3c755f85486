/*
 * Places an element beneath the roaming content text, with its top below that text and its bottom
 * and end pinned to the parent's bottom and end.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RoamingLayoutContentTextConstraints constructor(private val contentText: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(state: ConstrainScope) {
    state.bottom.linkTo(state.parent.bottom)
    state.top.linkTo(contentText.bottom)
    state.end.linkTo(state.parent.end)
  }
}
