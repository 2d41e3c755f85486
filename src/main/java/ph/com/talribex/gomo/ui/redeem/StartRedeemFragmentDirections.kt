/*
 * Provides the single navigation action from this screen to the redeem result screen, and it
 * carries no arguments.
 */
package ph.com.talribex.gomo.ui.redeem

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R

class StartRedeemFragmentDirections private constructor() {
  companion object {
    fun actionStartRedeemFragmentToRedeemResultFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startRedeemFragment_to_redeemResultFragment)
  }
}
