/*
 * Builds NavDirections, each an action id plus an argument Bundle, for the global actions and the
 * one local action reachable from the voucher search screen. Companion factories take one of three
 * forms. Some return anonymous NavDirections, some return ActionOnlyNavDirections without
 * arguments, and the rest delegate to classes imported from app.di. The Bundle keys must match the
 * argument names the destinations read. The private constructor leaves the class as a namespace
 * for its companion.
 */
package ph.com.talribex.gomo.ui.home.voucher

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

class VoucherSearchFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = object : NavDirections {
      override val actionId: Int = R.id.action_global_deeplinkEmailVerificationFragment2

      // A new Bundle is built on every read. Each string is stored under its parameter name.
      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("email", email)
          result.putString("otpCode", otpCode)
          result.putString("challengeId", challengeId)
          return result
        }
    }

    public fun actionGlobalWebViewFragment(
      title: String,
      url: String,
    ): NavDirections = object : NavDirections {
      override val actionId: Int = R.id.action_global_webViewFragment

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("title", title)
          result.putString("url", url)
          return result
        }
    }

    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * With no argument, isAppMaintenance is true. For example,
     * actionGlobalAppMaintenanceFragment() passes true.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * With no argument, isForceRefresh is false.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * Calling this with no arguments gives id "" and needFetch false. VoucherSearchFragment passes
     * only id.
     */
    public fun actionVoucherSearchFragmentToVoucherOrderDetailsFragment(
      id: String = "",
      needFetch: Boolean = false,
    ): NavDirections = ActionVoucherSearchFragmentToVoucherOrderDetailsFragment(id, needFetch)
  }

  /**
   * As a data class, two instances with equal id and needFetch compare equal. Being internal, it
   * reaches other modules only as NavDirections.
   */
  internal data class ActionVoucherSearchFragmentToVoucherOrderDetailsFragment(
    public val id: String = "",
    public val needFetch: Boolean = false,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_voucherSearchFragment_to_voucherOrderDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // id goes in as a String and needFetch as a Boolean, so the destination must read each
        // with the matching type.
        result.putString("id", this.id)
        result.putBoolean("needFetch", this.needFetch)
        return result
      }
  }
}
