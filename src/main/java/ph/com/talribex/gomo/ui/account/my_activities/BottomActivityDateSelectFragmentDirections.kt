package ph.com.talribex.gomo.ui.account.my_activities

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R
import shared.EmailVerificationNavigation
import shared.WebViewNavigation

/**
 * Never instantiated. Only the companion factories are used.
 */
class BottomActivityDateSelectFragmentDirections private constructor() {
  companion object {
    /**
     * Each value is passed with its key name several times, then the three values alone. The call
     * is positional, so the order must match what EmailVerificationNavigation.create expects.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = EmailVerificationNavigation.create(email, "email", otpCode, "otpCode", challengeId,
        "challengeId", email, "email", otpCode, "otpCode", challengeId, "challengeId", email, "email", otpCode,
        "otpCode", challengeId, "challengeId", email, "email", otpCode, "otpCode", challengeId, "challengeId",
        email, otpCode, challengeId)


    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        WebViewNavigation.create(title, "title", url, "url", title, "title", url, "url", title, "title", url,
            "url", title, "title", url, "url", title, url)


    /**
     * Action-only directions that carry no arguments.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)


    /**
     * Defaults to true, so a plain call opens the screen in maintenance mode.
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
     * Defaults to false, so home is not force-refreshed unless asked.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
      ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
