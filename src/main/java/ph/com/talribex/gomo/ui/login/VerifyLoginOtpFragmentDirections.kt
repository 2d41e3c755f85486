/*
 * Builds the NavDirections objects that a NavController uses to leave the login OTP verification
 * screen. There is one local action that carries a PIN, plus a set of global actions. Each
 * companion function only wraps its arguments in a direction object. Destinations with no
 * arguments use ActionOnlyNavDirections with just an action id, and destinations with arguments
 * delegate to the app.di classes. The private constructor leaves the companion functions as the
 * only way to get these directions.
 */
package ph.com.talribex.gomo.ui.login

import android.os.Bundle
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

class VerifyLoginOtpFragmentDirections private constructor() {
  /**
   * The PIN travels as a Bundle string under the key "pin", so the biometric setting screen must
   * read that same key.
   */
  data class ActionLoginVerifyOtpScreenToLoginBiometricSettingFragment(
    public val pin: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginVerifyOtpScreen_to_loginBiometricSettingFragment

    /**
     * The getter builds a new Bundle on every access, so edits to one returned Bundle are not seen
     * by later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pin", this.pin)
        return result
      }
  }

  public companion object {
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode,
        challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * The default of true matches the default in AppMaintenanceFragmentArgs, so calling this with
     * no argument opens the mode where back closes the app.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * A null selection opens the picker with nothing chosen.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * Data class equality means two directions with the same PIN compare equal.
     */
    public fun actionLoginVerifyOtpScreenToLoginBiometricSettingFragment(pin: String): NavDirections
        = ActionLoginVerifyOtpScreenToLoginBiometricSettingFragment(pin)
  }
}
