package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import directions.ChooseBirthdayDirections
import directions.ChooseCountryDirections
import directions.ChooseGenderDirections
import app.compose.helpers.PathSizeHelpers
import app.compose.helpers.PathTextHelpers
import ph.com.talribex.gomo.R

/**
 * Private constructor, so directions come only from the companion factories below.
 */
class RaffleDetailFragmentDirections private constructor() {
  companion object {
    /**
     * Each value is followed by its key name, the three pairs repeat, then the three values follow
     * bare; keep this order when adding an argument.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = PathTextHelpers.createRecord(
      email, "email", otpCode, "otpCode", challengeId, "challengeId",
      email, "email", otpCode, "otpCode", challengeId, "challengeId",
      email, otpCode, challengeId,
    )

    /**
     * Same layout as above: value and key pairs, repeated, then the bare values.
     */
    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        PathSizeHelpers.createPair(title, "title", url, "url", title, "title", url, "url", title, url)

    /**
     * Carries only the action id, with no arguments.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * A bare call passes isAppMaintenance as true.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * A bare call passes isForceRefresh as false.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
