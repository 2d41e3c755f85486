package ph.com.talribex.gomo.ui.biometric

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import main.ChooseBirthdayDirections
import main.ChooseCountryDirections
import main.ChooseGenderDirections
import navigation.NavOutline
import navigation.WebNavOutline
import ph.com.talribex.gomo.R

/**
 * Holds no state and cannot be created; use the companion functions.
 */
class EnableBiometricFragmentDirections private constructor() {
  companion object {
    /**
     * Each value is passed several times next to its argument key name, in the order that
     * emailVerificationDirections takes them.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = NavOutline.emailVerificationDirections(email, "email", otpCode, "otpCode",
        challengeId, "challengeId", email, "email", otpCode, "otpCode", challengeId, "challengeId",
        email, "email", otpCode, "otpCode", challengeId, "challengeId", email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        WebNavOutline.webViewDirections(title, "title", url, "url", title, "title", url, "url", title,
            "title", url, "url", title, url)

    /**
     * With no argument, the flag passed on is true.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * With no argument, isForceRefresh is false.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    /**
     * Carries only the action id and no arguments.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
