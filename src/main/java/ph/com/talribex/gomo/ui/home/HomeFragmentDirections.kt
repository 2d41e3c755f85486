/*
 * Describes the navigation actions that start from the home screen. Each nested data class pairs a
 * fixed action id with its arguments and packs those arguments into a Bundle under fixed string
 * keys. The companion object exposes one factory per action, each returning a NavDirections.
 * Actions that take no arguments use ActionOnlyNavDirections, and the global actions hand off to
 * direction types imported from app.di. The Bundle key strings are the argument names the
 * receiving side looks up, so renaming one means changing both sides.
 */
package ph.com.talribex.gomo.ui.home

import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.scr.SCRUIInfo
import java.io.Serializable

/**
 * The private constructor stops anyone creating an instance, so the class is reached only through
 * its companion factories.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same page compare equal; for example, page 2 yields
   * a Bundle holding the int 2 under "page".
   */
  public data class ActionGomoHomeFragmentToBalancePromosFragment(
    public val page: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gomoHomeFragment_to_BalancePromosFragment

    /**
     * The getter builds a new Bundle on every read, so changing a Bundle that was returned earlier
     * does not affect this object.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("page", this.page)
        return result
      }
  }

  /**
   * The empty string is passed on whenever the caller names no quick tab.
   */
  public data class ActionGomoHomeFragmentToDataOffersFragment(
    public val quickTab: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gomoHomeFragment_to_dataOffersFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("quickTab", this.quickTab)
        return result
      }
  }

  public data class ActionGomoHomeFragmentToNavInbox(
    public val callerId: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gomoHomeFragment_to_nav_inbox

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null callerId still puts the "callerId" key into the Bundle, with a null value.
        result.putString("callerId", this.callerId)
        return result
      }
  }

  /**
   * The three strings go into the Bundle unchanged, and scrUiInfo is packed by its runtime type.
   */
  public data class ActionGomoHomeFragmentToScrFragment(
    public val msisdn: String,
    public val userIdentifier: String,
    public val referenceId: String,
    public val scrUiInfo: SCRUIInfo
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gomoHomeFragment_to_scrFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        result.putString("referenceId", this.referenceId)
        // The Parcelable check runs first, so a type that implements both interfaces is stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
          result.putParcelable("scrUiInfo", this.scrUiInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
          result.putSerializable("scrUiInfo", this.scrUiInfo as Serializable)
        } else {
          // Building the directions still succeeds in this case; only reading arguments throws.
          throw UnsupportedOperationException(SCRUIInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Every factory builds a new directions object on each call and holds no state between calls.
   */
  public companion object {
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Callers that leave out the flag get true here, while actionGlobalHome defaults its flag to
     * false.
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
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections = ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    // Builds the web view directions.
    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    public fun actionGomoHomeFragmentToBalancePromosFragment(page: Int): NavDirections =
        ActionGomoHomeFragmentToBalancePromosFragment(page)

    public fun actionGomoHomeFragmentToDataOffersFragment(quickTab: String = ""): NavDirections =
        ActionGomoHomeFragmentToDataOffersFragment(quickTab)

    /**
     * ActionOnlyNavDirections carries only the action id, and its arguments Bundle is empty.
     */
    public
        fun actionGomoHomeFragmentToDataPromosFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gomoHomeFragment_to_dataPromosFragment)

    public
        fun actionGomoHomeFragmentToGiftFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gomoHomeFragment_to_giftFragment)

    public fun actionGomoHomeFragmentToNavHomeVoucher(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gomoHomeFragment_to_nav_home_voucher)

    public fun actionGomoHomeFragmentToNavInbox(callerId: String? = null): NavDirections =
        ActionGomoHomeFragmentToNavInbox(callerId)

    public fun actionGomoHomeFragmentToReferral(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gomoHomeFragment_to_referral)

    /**
     * The factory only stores its inputs, so the SCRUIInfo type check happens later, when
     * arguments is read.
     */
    public fun actionGomoHomeFragmentToScrFragment(
      msisdn: String,
      userIdentifier: String,
      referenceId: String,
      scrUiInfo: SCRUIInfo
    ): NavDirections = ActionGomoHomeFragmentToScrFragment(msisdn, userIdentifier, referenceId,
        scrUiInfo)
  }
}
