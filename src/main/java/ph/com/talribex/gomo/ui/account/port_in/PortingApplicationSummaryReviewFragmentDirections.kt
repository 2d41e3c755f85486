/*
 * Supplies the NavDirections objects that the porting application summary review screen navigates
 * with. One action is specific to this screen: it leads to the porting status screen and carries
 * msisdn and portingStatus. The other factory functions cover global actions. Some wrap an action
 * id with no arguments in ActionOnlyNavDirections, and others delegate to classes from app.di
 * imported under aliases. The constructor is private, so callers only use the companion functions.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2 as ActionGlobalDeeplinkEmailVerificationFragmentDirections
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment as ActionGlobalWebViewFragmentDirections
import app.di.ActionGlobalAppMaintenanceFragment as ActionMaintenanceDirections
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.compose.helpers.PathHelpers
import java.io.Serializable
import ph.com.talribex.gomo.R
import ph.com.talribex.model.porting.domain.PortingStatus

class PortingApplicationSummaryReviewFragmentDirections private constructor() {
  /**
   * As a data class, two instances are equal when msisdn and portingStatus match; actionId is a
   * body property and does not take part in equality.
   */
  data class ActionPortingApplicationSummaryReviewFragmentToPortingStatusFragment(
    val msisdn: String,
    val portingStatus: PortingStatus
  ) : NavDirections {
    /**
     * Navigation resolves this id against the navigation graph to find the destination.
     */
    override val actionId: Int = R.id.action_portingApplicationSummaryReviewFragment_to_portingStatusFragment

    /**
     * Each read builds a new Bundle. msisdn is written first, then portingStatus as Parcelable or
     * Serializable, chosen by the declared class. If PortingStatus implements neither, the
     * exception is thrown here when arguments are read, not when the object is built.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        if (Parcelable::class.java.isAssignableFrom(PortingStatus::class.java)) {
          result.putParcelable("portingStatus", this.portingStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PortingStatus::class.java)) {
          result.putSerializable("portingStatus", this.portingStatus as Serializable)
        } else {
          throw UnsupportedOperationException(PathHelpers.concatStrings(PortingStatus::class.java.name,
              " must implement Parcelable or Serializable or must be an Enum."))
        }
        return result
      }
  }

  companion object {
    /**
     * Returns the concrete action typed as NavDirections, so callers depend only on actionId and
     * arguments.
     */
    fun actionPortingApplicationSummaryReviewFragmentToPortingStatusFragment(
      msisdn: String,
      portingStatus: PortingStatus
    ): NavDirections = ActionPortingApplicationSummaryReviewFragmentToPortingStatusFragment(msisdn,
        portingStatus)

    /**
     * A call with no argument navigates home with isForceRefresh false.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    /**
     * ActionOnlyNavDirections carries only the action id and no arguments.
     */
    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * The selected value may be null and is passed on unchanged. The gender and birthday factories
     * below follow the same pattern.
     */
    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    /**
     * Defaults to true, unlike actionGlobalHome, whose flag defaults to false.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionMaintenanceDirections(isAppMaintenance)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragmentDirections(title, url)

    /**
     * All three strings are required and are passed on in this order: email, otpCode, challengeId.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragmentDirections(email, otpCode,
        challengeId)
  }
}
