package ph.com.talribex.gomo.ui.bottom_choose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import directions.ChooseBirthdayDirections
import directions.ChooseCountryDirections
import directions.ChooseGenderDirections
import outlined.EmailVerificationNavigation
import outlined.WebViewNavigation
import ph.com.talribex.gomo.R

/**
 * The constructor is private, so all directions come from the companion's factory functions.
 */
class CommonChooseCountryFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carry only the action id, with no arguments.
     */
    fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * Defaults to no forced refresh when called without an argument.
     */
    fun actionGlobalHome(
      isForceRefresh: Boolean = false
    ): NavDirections = ActionGlobalHome(isForceRefresh)

    /**
     * Unlike actionGlobalHome, this defaults to true, so a bare call signals maintenance.
     */
    fun actionGlobalAppMaintenanceFragment(
      isAppMaintenance: Boolean = true
    ): NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(
      selectedBirthday: String
    ): NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(
      selectedGender: String
    ): NavDirections = ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(
      selectedCountry: String
    ): NavDirections = ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    // Shared helper checks each argument against its name and builds the directions
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = EmailVerificationNavigation.createEmailVerificationDirections(email, "email",
        otpCode, "otpCode", challengeId, "challengeId", email, "email", otpCode, "otpCode",
        challengeId, "challengeId", email, otpCode, challengeId)

    /**
     * Each argument is passed with its name, as in the email verification helper above.
     */
    fun actionGlobalWebViewFragment(
      title: String,
      url: String
    ): NavDirections = WebViewNavigation.createWebViewDirections(title, "title", url, "url", title,
        "title", url, "url", title, url)
  }
}
