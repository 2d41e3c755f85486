/*
 * Builds the navigation action from the referrals screen to the redeem screen. It carries a
 * RedeemSource under the bundle key "source". The outer class has a private constructor and serves
 * only as a namespace, so callers go through the companion factory.
 */
package ph.com.talribex.gomo.ui.referrals

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.redeem.RedeemSource

class MyReferralsFragmentDirections private constructor() {
  public data class ActionMyReferralsFragmentToRedeem(
    public val source: RedeemSource = RedeemSource.REFERRAL
  ) : NavDirections {
    /**
     * Must match the action id in the navigation graph, or navigation fails.
     */
    public override val actionId: Int = R.id.action_myReferralsFragment_to_redeem

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks the bundle call at runtime, testing Parcelable before Serializable. If
        // RedeemSource is neither, the bundle is returned without a "source" entry.
        if (Parcelable::class.java.isAssignableFrom(RedeemSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RedeemSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        return result
      }
  }

  public companion object {
    public fun actionMyReferralsFragmentToRedeem(source: RedeemSource = RedeemSource.REFERRAL):
        NavDirections = ActionMyReferralsFragmentToRedeem(source)
  }
}
