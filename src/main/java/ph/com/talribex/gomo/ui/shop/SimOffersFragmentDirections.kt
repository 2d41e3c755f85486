/*
 * Builds the navigation actions that leave the SIM offers screen. Each nested data class pairs an
 * action id from R.id with a Bundle of arguments, which is built anew on every read of arguments.
 * The companion object's functions are what callers use: they return NavDirections for this
 * screen's own actions and wrap global actions whose classes come from app.di. The private
 * constructor leaves the companion functions and nested classes as the only usable parts.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.model.offers.RootType
import java.io.Serializable

class SimOffersFragmentDirections private constructor() {
  data class ActionSimOffersFragmentToSimOfferDetailsFragment(
    val offerId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_simOffersFragment_to_simOfferDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name declared for this action's destination, or the
        // destination will not find the offer id.
        result.putString("offerId", this.offerId)
        return result
      }
  }

  data class ActionSimOffersFragmentToSearchOffersFragment(
    val rootType: RootType
  ) : NavDirections {
    override val actionId: Int = R.id.action_simOffersFragment_to_searchOffersFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the RootType class, not on the value, so every call takes the same
        // branch; Parcelable is tried first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RootType::class.java)) {
          result.putParcelable("rootType", this.rootType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RootType::class.java)) {
          result.putSerializable("rootType", this.rootType as Serializable)
        } else {
          // Reached only if RootType implements neither interface; the exception is then thrown
          // when arguments is read, not when the action is created.
          throw UnsupportedOperationException(RootType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * offerId defaults to the empty string, so this action can be built without an offer and the
   * Bundle still holds the "offerId" key.
   */
  data class ActionSimOffersFragmentToShopCartFragment(
    val offerId: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_simOffersFragment_to_shopCartFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("offerId", this.offerId)
        return result
      }
  }

  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(email: String, otpCode: String, challengeId:
        String): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * isAppMaintenance defaults to true, while isForceRefresh for actionGlobalHome below defaults
     * to false.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections = ActionGlobalHome(isForceRefresh)

    fun actionSimOffersFragmentToShopCartFragment(offerId: String = ""): NavDirections =
        ActionSimOffersFragmentToShopCartFragment(offerId)

    /**
     * Actions without arguments use ActionOnlyNavDirections, whose arguments Bundle is empty.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * A null selection is allowed and is passed unchanged, as are the gender and country
     * selections below.
     */
    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    fun actionSimOffersFragmentToSearchOffersFragment(rootType: RootType): NavDirections =
        ActionSimOffersFragmentToSearchOffersFragment(rootType)

    fun actionSimOffersFragmentToSimOfferDetailsFragment(offerId: String): NavDirections =
        ActionSimOffersFragmentToSimOfferDetailsFragment(offerId)
  }
}
