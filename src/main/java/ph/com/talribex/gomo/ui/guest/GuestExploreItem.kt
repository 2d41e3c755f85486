package ph.com.talribex.gomo.ui.guest

import androidx.annotation.DrawableRes

/**
 * icon must be a drawable resource id.
 */
data class GuestExploreItem(
  @DrawableRes val icon: Int,
  val title: String,
  val listener: () -> Unit
)
