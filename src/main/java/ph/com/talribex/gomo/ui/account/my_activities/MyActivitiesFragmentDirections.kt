/*
 * Builds the navigation requests that leave the my-activities screen. Three nested data classes
 * each pair a fixed action id with an argument Bundle, and that Bundle is rebuilt on every read of
 * `arguments`. The companion object offers one factory per action: the local actions return those
 * classes, and the global ones return imported direction classes or ActionOnlyNavDirections. The
 * private constructor blocks instances of the outer class, so callers obtain a NavDirections only
 * through the companion functions.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ph.com.talribex.gomo.R
import ph.com.talribex.model.order.domin.OrderSummary
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections

class MyActivitiesFragmentDirections private constructor() {
  data class ActionMyActivitiesFragmentToActivityOrderDetailFragment(
    val orderData: OrderSummary?
  ) : NavDirections {
    override val actionId: Int = R.id.action_myActivitiesFragment_to_activityOrderDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs on every read of `arguments`. A Parcelable OrderSummary is stored
        // with putParcelable and a Serializable one with putSerializable. A null orderData passes
        // the nullable cast and is stored as null under "orderData".
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putParcelable("orderData", this.orderData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putSerializable("orderData", this.orderData as Serializable?)
        } else {
          // This fails when `arguments` is read, not when the object is constructed, so a bad
          // OrderSummary type only surfaces at navigation time.
          throw UnsupportedOperationException(OrderSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionMyActivitiesFragmentToBottomActivityFilterFragment(
    val selectedItem: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myActivitiesFragment_to_bottomActivityFilterFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // selectedItem is non-null here, so the "selectedItem" key always holds a real string,
        // unlike in the date-select action.
        result.putString("selectedItem", this.selectedItem)
        return result
      }
  }

  data class ActionMyActivitiesFragmentToBottomActivityDateSelectFragment(
    val selectedItem: String?,
    val otherTime: String?,
    val type: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_myActivitiesFragment_to_bottomActivityDateSelectFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedItem", this.selectedItem)
        result.putInt("type", this.type)
        result.putString("otherTime", this.otherTime)
        return result
      }
  }

  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(
      email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(
      title: String,
      url: String,
    ): NavDirections = ActionGlobalWebViewFragment(
      title, url)

    /**
     * The default of true means a bare call asks for the maintenance state.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * Without an argument, isForceRefresh is false.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections = ActionGlobalHome(isForceRefresh)

    /**
     * ActionOnlyNavDirections carries only the action id, so the destination receives no
     * arguments. The force-update and send-email-link factories below work the same way.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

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

    fun actionMyActivitiesFragmentToActivityOrderDetailFragment(orderData: OrderSummary?):
        NavDirections = ActionMyActivitiesFragmentToActivityOrderDetailFragment(orderData)

    /**
     * The default of 0 for type matches the data class's default, so omitting it here gives the
     * same Bundle as omitting it in the constructor.
     */
    fun actionMyActivitiesFragmentToBottomActivityDateSelectFragment(
      selectedItem: String?,
      otherTime: String?,
      type: Int = 0,
    ): NavDirections = ActionMyActivitiesFragmentToBottomActivityDateSelectFragment(selectedItem,
        otherTime, type)

    fun actionMyActivitiesFragmentToBottomActivityFilterFragment(selectedItem: String): NavDirections
        = ActionMyActivitiesFragmentToBottomActivityFilterFragment(selectedItem)
  }
}
