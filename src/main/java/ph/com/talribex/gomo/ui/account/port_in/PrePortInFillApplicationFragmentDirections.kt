/*
 * Supplies the NavDirections that the pre-port-in fill-application screen navigates with, each
 * pairing an action id with an argument Bundle. Two local data classes pack a PortInSummary and an
 * integer from for the summary-review destination; they differ only in their action id. The global
 * actions are built either by classes imported from app.di or by ActionOnlyNavDirections, which
 * carries no arguments. The private constructor leaves the companion functions as the only entry
 * points.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import java.io.Serializable
import ph.com.talribex.gomo.R
import ph.com.talribex.model.porting.domain.PortInSummary

public class PrePortInFillApplicationFragmentDirections private constructor() {
  /**
   * Built by the factory for the fillApplicationFragment action; it is otherwise identical to the
   * class below.
   */
  data class ActionFillApplicationFragmentToPrePortInApplicationSummaryReviewFragment(
    public val portInSummary: PortInSummary,
    public val from: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fillApplicationFragment_to_prePortInApplicationSummaryReviewFragment

    /**
     * A getter, so a new Bundle is built on each read. The keys "portInSummary" and "from" must
     * match what the destination reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Tests the declared type PortInSummary, not the runtime object, and prefers Parcelable
        // when both interfaces apply. If the type implements neither, the failure comes when
        // arguments is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(PortInSummary::class.java)) {
          result.putParcelable("portInSummary", this.portInSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PortInSummary::class.java)) {
          result.putSerializable("portInSummary", this.portInSummary as Serializable)
        } else {
          throw UnsupportedOperationException(PortInSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // from is always written, including the default 0.
        result.putInt("from", this.from)
        return result
      }
  }

  /**
   * Same packing as above, but under the prePortInFillApplicationFragment action id, and built by
   * the last factory.
   */
  data class ActionPrePortInFillApplicationFragmentToPrePortInApplicationSummaryReviewFragment(
    public val portInSummary: PortInSummary,
    public val from: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.action_prePortInFillApplicationFragment_to_prePortInApplicationSummaryReviewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PortInSummary::class.java)) {
          result.putParcelable("portInSummary", this.portInSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PortInSummary::class.java)) {
          result.putSerializable("portInSummary", this.portInSummary as Serializable)
        } else {
          throw UnsupportedOperationException(PortInSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("from", this.from)
        return result
      }
  }

  public companion object {
    /**
     * Passes email, otpCode and challengeId positionally to the constructor, so their order must
     * match its parameters.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    public fun actionFillApplicationFragmentToPrePortInApplicationSummaryReviewFragment(portInSummary: PortInSummary, from: Int = 0): NavDirections = ActionFillApplicationFragmentToPrePortInApplicationSummaryReviewFragment(portInSummary, from)

    /**
     * Navigates by action id alone, with no arguments to pass.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * isAppMaintenance defaults to true, so a call without arguments requests the maintenance
     * state.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections
        = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * Each chooser factory forwards its single selected value unchanged to the matching directions
     * class.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections
        = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections
        = ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * isForceRefresh defaults to false, so a plain call goes home without forcing a refresh.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections
        = ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * from defaults to 0 here and in the data class, so omitting it anywhere writes 0 into the
     * Bundle.
     */
    public fun actionPrePortInFillApplicationFragmentToPrePortInApplicationSummaryReviewFragment(portInSummary: PortInSummary, from: Int = 0): NavDirections = ActionPrePortInFillApplicationFragmentToPrePortInApplicationSummaryReviewFragment(portInSummary, from)
  }
}
