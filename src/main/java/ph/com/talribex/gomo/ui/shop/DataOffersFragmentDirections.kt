/*
 * Describes each navigation that the data offers screen can start, as objects pairing an action id
 * with a Bundle of arguments for the destination. Each nested data class holds one action's
 * arguments and builds a new Bundle each time arguments is read. The companion object returns
 * these objects from factory functions, or an ActionOnlyNavDirections when an action carries no
 * arguments. Global actions are delegated to classes from app.di, so their ids and argument keys
 * are defined there.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseGenderDirections
import app.di.ChooseCountryDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.model.offers.RootType

/**
 * The private constructor blocks instances, so only the nested types and the companion functions
 * are usable.
 */
class DataOffersFragmentDirections private constructor() {
  data class ActionDataOffersFragmentToAdyenPayment(
    val paymentParam: PaymentParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_dataOffersFragment_to_adyen_payment

    /**
     * The suppression silences the warning that the cast cannot succeed; the cast only runs after
     * isAssignableFrom has confirmed that the declared type fits.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch depends on the declared class PaymentParams, not on the runtime value, so
        // every call takes the same branch. Parcelable is tested first, so a type implementing
        // both interfaces is stored as Parcelable. A type implementing neither throws when
        // arguments is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
          // The key "paymentParam" is singular here, while the payment result action uses
          // "paymentParams"; each key must match the name its own destination reads.
          result.putParcelable("paymentParam", this.paymentParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
          result.putSerializable("paymentParam", this.paymentParam as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionDataOffersFragmentToRoamingDetailsFragment(
    val offerId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_dataOffersFragment_to_roamingDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The id is stored as a plain string under "offerId"; the same key is used for the cart
        // action.
        result.putString("offerId", this.offerId)
        return result
      }
  }

  data class ActionDataOffersFragmentToSearchOffersFragment(
    val rootType: RootType
  ) : NavDirections {
    override val actionId: Int = R.id.action_dataOffersFragment_to_searchOffersFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This follows the same order as the payment actions. An enum RootType passes the
        // Serializable test, because Java enums implement Serializable.
        if (Parcelable::class.java.isAssignableFrom(RootType::class.java)) {
          result.putParcelable("rootType", this.rootType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RootType::class.java)) {
          result.putSerializable("rootType", this.rootType as Serializable)
        } else {
          throw UnsupportedOperationException(RootType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Because offerId has a default, callers may omit it, and the destination then receives that
   * default under "offerId".
   */
  data class ActionDataOffersFragmentToShopCartFragment(
    val offerId: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_dataOffersFragment_to_shopCartFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("offerId", this.offerId)
        return result
      }
  }

  data class ActionDataOffersFragmentToShopPaymentResultFragment(
    val paymentParams: PaymentParams,
    val items: String,
    val isSim: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_dataOffersFragment_to_shopPaymentResultFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
          // Only the payment parameters need the Parcelable or Serializable test; items and isSim
          // below are written with the typed put calls.
          result.putParcelable("paymentParams", this.paymentParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
          result.putSerializable("paymentParams", this.paymentParams as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("items", this.items)
        // isSim is always written, so when the caller omits it the destination reads false rather
        // than a missing key.
        result.putBoolean("isSim", this.isSim)
        return result
      }
  }

  /**
   * Each factory returns the NavDirections interface, so callers depend only on actionId and
   * arguments, not on the concrete classes.
   */
  companion object {
    /**
     * ActionOnlyNavDirections carries just the id, and its arguments bundle is empty.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * The default is true, so a call without an argument marks the app as under maintenance.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * The factories below wrap this screen's own actions, passing their parameters through
     * unchanged, defaults included.
     */
    fun actionDataOffersFragmentToAdyenPayment(paymentParam: PaymentParams): NavDirections =
        ActionDataOffersFragmentToAdyenPayment(paymentParam)

    fun actionDataOffersFragmentToRoamingDetailsFragment(offerId: String): NavDirections =
        ActionDataOffersFragmentToRoamingDetailsFragment(offerId)

    fun actionDataOffersFragmentToSearchOffersFragment(rootType: RootType): NavDirections =
        ActionDataOffersFragmentToSearchOffersFragment(rootType)

    fun actionDataOffersFragmentToShopCartFragment(offerId: String = ""): NavDirections =
        ActionDataOffersFragmentToShopCartFragment(offerId)

    fun actionDataOffersFragmentToShopPaymentResultFragment(
      paymentParams: PaymentParams,
      items: String,
      isSim: Boolean = false
    ): NavDirections = ActionDataOffersFragmentToShopPaymentResultFragment(paymentParams, items, isSim)
  }
}
