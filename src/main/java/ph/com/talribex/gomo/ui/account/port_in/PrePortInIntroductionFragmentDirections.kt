/*
 * Builds the NavDirections used to leave the pre-port-in introduction screen. Each factory wraps
 * its arguments in a direction object whose action id and arguments Bundle the navigation
 * controller reads. Actions without arguments use ActionOnlyNavDirections with just a resource id.
 * The constructor is private, so callers use only the companion functions and the nested class.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

class PrePortInIntroductionFragmentDirections private constructor() {
  /**
   * from defaults to 0, and equality covers all three constructor values, not actionId.
   */
  public data class ActionPrePortInIntroductionFragmentToPrePortInFillApplicationFragment(
    public val msisdn: String,
    public val userIdentifier: String,
    public val from: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.action_prePortInIntroductionFragment_to_prePortInFillApplicationFragment

    /**
     * A fresh Bundle is built on every access, so editing one returned Bundle does not change
     * later ones. from is always written, even at its default: omitting it yields from = 0
     * alongside msisdn and userIdentifier.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("from", this.from)
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        return result
      }
  }

  public companion object {
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * The default is true, so calling this with no argument passes isAppMaintenance = true.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * A null selection is passed through unchanged; the same holds for the gender and country
     * factories below.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Defaults to false, so a plain call passes isForceRefresh = false.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * Keeps the nested class's default for from, so omitting it gives 0, and hands all three
     * values over positionally in declaration order.
     */
    public fun actionPrePortInIntroductionFragmentToPrePortInFillApplicationFragment(
      msisdn: String,
      userIdentifier: String,
      from: Int = 0,
    ): NavDirections = ActionPrePortInIntroductionFragmentToPrePortInFillApplicationFragment(msisdn,
        userIdentifier, from)
  }
}
