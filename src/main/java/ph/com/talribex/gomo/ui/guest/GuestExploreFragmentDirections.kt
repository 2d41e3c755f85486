/*
 * Builds the navigation actions that lead away from the guest explore screen. Each nested data
 * class implements NavDirections by pairing a fixed action id with a Bundle of its constructor
 * values under fixed string keys. The companion object is the way callers obtain these actions. It
 * wraps the nested classes, wraps direction classes shared from app.di, or uses
 * ActionOnlyNavDirections for actions that carry no arguments.
 */
package ph.com.talribex.gomo.ui.guest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import java.io.Serializable

/**
 * The private constructor means the type is never instantiated; callers go through the companion
 * object's functions.
 */
class GuestExploreFragmentDirections private constructor() {
  data class ActionGuestExploreFragmentToNavMsisdnVerification(
    val otpVerificationWay: OtpVerificationWay
  ) : NavDirections {
    override val actionId: Int = R.id.action_guestExploreFragment_to_nav_msisdn_verification

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect this
     * object or later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored through
        // putParcelable. A Java enum implements Serializable, so it takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putParcelable("otpVerificationWay", this.otpVerificationWay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putSerializable("otpVerificationWay", this.otpVerificationWay as Serializable)
        } else {
          // The check runs only when arguments is read, so an unsupported type fails at navigation
          // time, not when the action is constructed.
          throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionGuestExploreFragmentToGuestDACFragment(
    val quickTab: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_guestExploreFragment_to_guestDACFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is always written, including when the default from the constructor is used.
        result.putString("quickTab", this.quickTab)
        return result
      }
  }

  data class ActionGuestExploreFragmentToTrackPortInStatusFragment(
    val msisdn: String,
    val userIdentifier: String,
    val isLink: Boolean = false,
    val isGuest: Boolean = false
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_guestExploreFragment_to_trackPortInStatusFragment

    /**
     * All four keys are always present; isLink and isGuest hold false unless the caller sets them.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        result.putBoolean("isLink", this.isLink)
        result.putBoolean("isGuest", this.isGuest)
        return result
      }
  }

  companion object {
    /**
     * This and the other global factories only wrap classes from app.di, so their argument keys
     * are defined there.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * ActionOnlyNavDirections supplies an empty arguments Bundle, so the destination receives only
     * the action id.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * This parameter defaults to true, unlike actionGlobalHome, whose flag defaults to false.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * A null selection is passed through unchanged to ChooseBirthdayDirections.
     */
    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?):
        NavDirections = ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    fun actionGuestExploreFragmentToAbout(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guestExploreFragment_to_about)

    /**
     * The default matches the nested class's default, so calling with or without an argument
     * builds the same Bundle.
     */
    fun actionGuestExploreFragmentToGuestDACFragment(quickTab: String = ""): NavDirections =
        ActionGuestExploreFragmentToGuestDACFragment(quickTab)

    fun actionGuestExploreFragmentToNavMsisdnVerification(otpVerificationWay: OtpVerificationWay):
        NavDirections = ActionGuestExploreFragmentToNavMsisdnVerification(otpVerificationWay)

    fun actionGuestExploreFragmentToTrackPortInStatusFragment(
      msisdn: String,
      userIdentifier: String,
      isLink: Boolean = false,
      isGuest: Boolean = false
    ): NavDirections =
        ActionGuestExploreFragmentToTrackPortInStatusFragment(msisdn, userIdentifier, isLink,
        isGuest)
  }
}
