/*
 * Builds the NavDirections for each navigation action the settings destination can take. These are
 * the app-wide global actions plus one local action to the enable-biometric screen. Actions with
 * no arguments wrap an action id in ActionOnlyNavDirections. Actions that carry arguments hand
 * them to direction classes in app.di.
 */
package ph.com.talribex.gomo.ui.account.setting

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

/**
 * The private constructor means callers use only the companion functions, and the class is never
 * instantiated.
 */
class SettingFragmentDirections private constructor() {
  companion object {
    /**
     * All three arguments are Strings, so passing them in the wrong order still compiles; keep the
     * order email, otpCode, challengeId.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Defaults to true, so a call with no argument reports the app as under maintenance.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Defaults to false, so a plain call to home does not ask for a forced refresh.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * The settings fragment's biometric tap uses this. The NavController resolves the action id
     * against the current destination, so it belongs to the settings destination's graph entry.
     */
    fun actionSettingFragmentToEnableBiometricFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_enableBiometricFragment)
  }
}
