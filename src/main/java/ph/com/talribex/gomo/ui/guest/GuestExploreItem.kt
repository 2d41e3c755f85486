package ph.com.talribex.gomo.ui.guest

import androidx.annotation.DrawableRes

/**
 * Private, so usable only within this file; icon must be a drawable resource id.
 */
private data class GuestExploreItem(
  @DrawableRes val icon: Int,
  val title: String,
  val listener: () -> Unit
)
