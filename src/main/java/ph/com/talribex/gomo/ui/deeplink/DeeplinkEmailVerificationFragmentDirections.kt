/*
 * Builds the NavDirections used to leave the email-link verification screen. The one nested action
 * class carries an EmailVerifyResult to the result screen. The companion's factories wrap global
 * actions: most hand their arguments to action classes from app.di, and those without arguments
 * use ActionOnlyNavDirections.
 */
package ph.com.talribex.gomo.ui.deeplink

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.sim.activation.EmailVerifyResult
import java.io.Serializable

/**
 * With a private constructor, callers use only the companion factories and the nested action
 * class.
 */
class DeeplinkEmailVerificationFragmentDirections private constructor() {
  /**
   * As a data class, two instances are equal when their results are equal. The action ID is the
   * same for every instance.
   */
  data class ActionDeeplinkEmailVerificationFragment2ToDeeplinkEmailVerificationResultFragment(
    public val result: EmailVerifyResult
  ) : NavDirections {
    public override val actionId: Int = R.id.action_deeplinkEmailVerificationFragment2_to_deeplinkEmailVerificationResultFragment

    /**
     * A new Bundle is built on every read, with the result stored under the key "result".
     */
    public override val arguments: Bundle
      get() {
        val bundle = Bundle()
        // The check runs when arguments is read. Parcelable is tried before Serializable. A type
        // that is neither throws UnsupportedOperationException at navigation time, not at
        // construction.
        if (Parcelable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
          bundle.putParcelable("result", this.result as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
          bundle.putSerializable("result", this.result as Serializable)
        } else {
          throw UnsupportedOperationException("${EmailVerifyResult::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
      }
  }

  public companion object {
    /**
     * Parameters come in the order email, otpCode, challengeId, which differs from the order the
     * fragment reads and passes them.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections {
      return ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)
    }

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections {
      return ActionGlobalWebViewFragment(title, url)
    }

    public fun actionDeeplinkEmailVerificationFragment2ToDeeplinkEmailVerificationResultFragment(result: EmailVerifyResult): NavDirections =
        ActionDeeplinkEmailVerificationFragment2ToDeeplinkEmailVerificationResultFragment(result)

    /**
     * ActionOnlyNavDirections carries just the action ID, with an empty arguments bundle.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Calling without an argument passes true.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * A null selection is passed through as is, and the same holds for the gender and country
     * factories below.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Calling without an argument passes false, so Home is not forced to refresh.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    /**
     * Like the other argumentless factories, this gives only the global action ID.
     */
    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
