package ph.com.talribex.gomo.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.compose.helpers.PathSizeHelpers
import app.compose.helpers.PathTextHelpers
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import navigation.ChooseBirthdayDirections
import navigation.ChooseCountryDirections
import navigation.ChooseGenderDirections
import ph.com.talribex.gomo.R

/**
 * Has the same global actions as HomeFragmentDirections but none of the home-only actions. The
 * constructor is private, so only the companion factories are used.
 */
class HomeLoadingFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Leaving out the argument sends isAppMaintenance = true.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections
        = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    // Builds the deeplink email verification directions.
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = PathSizeHelpers.emailVerificationDirections(email, "email", otpCode,
        "otpCode", challengeId, "challengeId", email, "email", otpCode, "otpCode", challengeId,
        "challengeId", email, otpCode, challengeId)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Leaving out the argument sends isForceRefresh = false.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections = ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    // Builds the web view directions.
    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        PathTextHelpers.webViewDirections(title, "title", url, "url", title, "title", url, "url",
            title, url)
  }
}
