/*
 * Builds the navigation directions that lead out of the voucher screen. The private constructor
 * leaves the companion object's factory functions as the only entry point. Each function returns a
 * NavDirections object that carries an action ID and an argument Bundle for the Navigation
 * library. The order-details action has its own data class defined here. The global actions are
 * built by constructors imported from app.di, or by ActionOnlyNavDirections when there are no
 * arguments.
 */
package ph.com.talribex.gomo.ui.home.voucher

import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

@Suppress("DEPRECATION")
public class VoucherFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same id and needFetch compare equal.
   */
  public data class ActionVoucherFragmentToVoucherOrderDetailsFragment(
    public val id: String = "",
    public val needFetch: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_voucherFragment_to_voucherOrderDetailsFragment

    /**
     * Builds a fresh Bundle on every read, so changing a returned Bundle never affects later
     * reads. For example, id "A1" with needFetch true yields id="A1" and needFetch=true.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys "id" and "needFetch" are the names the destination reads its arguments by.
        result.putString("id", this.id)
        result.putBoolean("needFetch", this.needFetch)
        return result
      }
  }

  public companion object {
    // Shared helper takes each value followed by its argument name
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * ActionOnlyNavDirections supplies this action ID together with an empty argument Bundle.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Leaving out the argument passes true.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * A null selection is passed through unchanged.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections = ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Leaving out the argument passes false.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    public fun actionVoucherFragmentToVoucherSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_voucherFragment_to_voucherSearchFragment)

    /**
     * Calling this with no arguments gives id "" and needFetch false.
     */
    public fun actionVoucherFragmentToVoucherOrderDetailsFragment(id: String = "", needFetch: Boolean
        = false): NavDirections =
        ActionVoucherFragmentToVoucherOrderDetailsFragment(id, needFetch)
  }
}
