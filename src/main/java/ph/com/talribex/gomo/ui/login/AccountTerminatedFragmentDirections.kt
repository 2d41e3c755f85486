package ph.com.talribex.gomo.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.compose.helpers.PathSizeHelpers
import app.compose.helpers.PathTextHelpers
import ph.com.talribex.gomo.R

/**
 * Cannot be instantiated; use the companion factory functions.
 */
class AccountTerminatedFragmentDirections private constructor() {
  companion object {
    /**
     * Each argument goes in twice as a value/name pair, then once bare, in the same order
     * throughout.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = PathTextHelpers.createRecord(
      email, "email", otpCode, "otpCode", challengeId, "challengeId",
      email, "email", otpCode, "otpCode", challengeId, "challengeId",
      email, otpCode, challengeId,
    )

    /**
     * Same layout as above: value/name pairs twice, then the bare title and url.
     */
    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        PathSizeHelpers.createPair(title, "title", url, "url", title, "title", url, "url", title,
        url)

    /**
     * Carries no arguments, only the global action id.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Defaults to true, so a call without arguments flags maintenance.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public
        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Defaults to false; a forced refresh must be requested explicitly.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
