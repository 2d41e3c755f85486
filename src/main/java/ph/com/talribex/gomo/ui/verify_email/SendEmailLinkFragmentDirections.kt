/*
 * Builds the navigation requests that the send-email-link screen can issue, each as a
 * NavDirections value that pairs an action id with an argument Bundle. Actions that carry data are
 * data classes, and their arguments getter packs fields into a new Bundle under fixed keys on
 * every read. Actions without arguments use ActionOnlyNavDirections with just the id. The outer
 * constructor is private, so callers go through the companion object, whose global actions hand
 * off to argument classes imported from app.di.
 */
package ph.com.talribex.gomo.ui.verify_email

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
import java.io.Serializable
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.sim.activation.EmailVerifyResult

public class SendEmailLinkFragmentDirections private constructor() {
  /**
   * Carries the verification outcome to the result screen under the key "emailVerifyResult", which
   * the destination must read with the same name.
   */
  public data class ActionSendEmailLinkFragmentToVerifyEmailLinkResultFragment(
    public val emailVerifyResult: EmailVerifyResult
  ) : NavDirections {
    public override val actionId: Int = R.id.action_sendEmailLinkFragment_to_verifyEmailLinkResultFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The storage method is chosen by reflection on the declared class. A Parcelable
        // EmailVerifyResult goes in with putParcelable, otherwise a Serializable one goes in with
        // putSerializable.
        if (Parcelable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
          result.putParcelable("emailVerifyResult", this.emailVerifyResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
          result.putSerializable("emailVerifyResult", this.emailVerifyResult as Serializable)
        } else {
          // Reached only when EmailVerifyResult is neither Parcelable nor Serializable, so reading
          // arguments throws instead of producing a Bundle without the result.
          throw UnsupportedOperationException(EmailVerifyResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionSendEmailLinkFragmentToUpdateEmailOtpFragment(
    public val challengeId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_sendEmailLinkFragment_to_updateEmailOtpFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // challengeId is a non-null String, so the key "challengeId" is always present in the
        // Bundle.
        result.putString("challengeId", this.challengeId)
        return result
      }

    /**
     * Replaces the data class's generated toString with a fixed format that shows only
     * challengeId.
     */
    public override fun toString(): String {
      return "ActionSendEmailLinkFragmentToUpdateEmailOtpFragment(challengeId=$challengeId)"
    }
  }

  public companion object {
    /**
     * Each factory wraps its parameters in the matching directions class, so callers depend only
     * on the NavDirections type.
     */
    public fun actionSendEmailLinkFragmentToUpdateEmailOtpFragment(challengeId: String):
        NavDirections = ActionSendEmailLinkFragmentToUpdateEmailOtpFragment(challengeId)

    public fun actionSendEmailLinkFragmentToVerifyEmailLinkResultFragment(emailVerifyResult:
        EmailVerifyResult): NavDirections =
        ActionSendEmailLinkFragmentToVerifyEmailLinkResultFragment(emailVerifyResult)

    public fun actionSendEmailLinkFragmentToNotMyEmailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sendEmailLinkFragment_to_notMyEmailFragment)

    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email,
        otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * Defaults to true, so a call without an argument navigates with the maintenance flag set.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * Defaults to false, so a plain call to the home screen does not request a forced refresh.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * The selected value may be null and is passed through to ChooseBirthdayDirections unchanged;
     * the gender and country factories below behave the same way.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?):
        NavDirections = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * A global action that targets this same send-email-link screen and carries no arguments.
     */
    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
