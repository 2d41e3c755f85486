/*
 * Builds the NavDirections objects that a NavController follows when leaving the pre port-in
 * application summary review screen. Each of the two data classes pairs an action ID with a
 * PrePortInStatusResult and packs that value into a new Bundle every time arguments is read. The
 * companion has one factory per action: some global actions carry no arguments and use
 * ActionOnlyNavDirections, while the rest delegate to direction classes imported from app.di. The
 * private constructor means callers reach directions only through the companion.
 */
package ph.com.talribex.gomo.ui.account.port_in

import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalHome
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ph.com.talribex.gomo.R

class PrePortInApplicationSummaryReviewFragmentDirections private constructor() {
  /**
   * Targets the fill application confirm screen, and its actionId is resolved against the current
   * destination when a NavController navigates with it.
   */
  data class ActionPrePortInApplicationSummaryReviewFragmentToFillApplicationConfirmFragment(
    public val prePortInStatusResult: PrePortInStatusResult
  ) : NavDirections {
    public override val actionId: Int = R.id.action_prePortInApplicationSummaryReviewFragment_to_fillApplicationConfirmFragment

    /**
     * The key "prePortInStatusResult" must match what the destination reads back; Parcelable is
     * tried before Serializable, and a type that is neither makes every read of arguments throw.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
          result.putParcelable("prePortInStatusResult", this.prePortInStatusResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
          result.putSerializable("prePortInStatusResult", this.prePortInStatusResult as
              Serializable)
        } else {
          throw UnsupportedOperationException(PrePortInStatusResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same shape and key as the class above, differing only in the action ID, so the same result can
   * travel through either action.
   */
  data class ActionApplicationSummaryReviewFragmentToFillApplicationConfirmFragment(
    public val prePortInStatusResult: PrePortInStatusResult
  ) : NavDirections {
    public override val actionId: Int = R.id.action_applicationSummaryReviewFragment_to_fillApplicationConfirmFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
          result.putParcelable("prePortInStatusResult", this.prePortInStatusResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
          result.putSerializable("prePortInStatusResult", this.prePortInStatusResult as
              Serializable)
        } else {
          throw UnsupportedOperationException(PrePortInStatusResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action ID with an empty argument bundle.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    public fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(
      R.id.action_global_forceUpdateFragment)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(
      R.id.action_global_sendEmailLinkFragment)

    /**
     * isForceRefresh defaults to false, whereas isAppMaintenance below defaults to true.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections
        = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    /**
     * The three strings are passed on positionally in the order email, otpCode, challengeId, so
     * swapping arguments at a call site is not caught by the compiler.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * Both confirm factories wrap the same argument; navigating with an action ID that the current
     * destination does not define makes NavController throw IllegalArgumentException, so choose
     * the factory whose action belongs to the screen in use.
     */
    public fun actionApplicationSummaryReviewFragmentToFillApplicationConfirmFragment(prePortInStatusResult: PrePortInStatusResult):
        NavDirections =
        ActionApplicationSummaryReviewFragmentToFillApplicationConfirmFragment(prePortInStatusResult)

    public fun actionPrePortInApplicationSummaryReviewFragmentToFillApplicationConfirmFragment(prePortInStatusResult: PrePortInStatusResult):
        NavDirections =
        ActionPrePortInApplicationSummaryReviewFragmentToFillApplicationConfirmFragment(prePortInStatusResult)
  }
}
