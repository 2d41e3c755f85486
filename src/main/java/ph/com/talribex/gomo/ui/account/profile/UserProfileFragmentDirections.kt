/*
 * Builds the NavDirections used to leave the user profile destination, each pairing a navigation
 * action id with a Bundle of parameters under fixed string keys. The companion object is the entry
 * point. Its factory functions either wrap a bare action id in ActionOnlyNavDirections, build one
 * of the three nested data classes, or delegate to direction classes from app.di. Each nested
 * class builds a new Bundle every time arguments is read, so the receiving destination must read
 * the same key names written here.
 */
package ph.com.talribex.gomo.ui.account.profile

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
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.scr.SCRUIInfo

/**
 * The private constructor keeps callers on the companion factory functions rather than on
 * instances of this class.
 */
class UserProfileFragmentDirections private constructor() {
  /**
   * enableBack defaults to true and is written to the Bundle whether or not the caller sets it.
   */
  data class ActionUserProfileFragmentToNavMsisdnVerification(
    public val otpVerificationWay: OtpVerificationWay,
    public val msisdn: String,
    public val enableBack: Boolean = true
  ) : NavDirections {
    override public val actionId: Int = R.id.action_userProfileFragment_to_nav_msisdn_verification

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared class, not the runtime instance. Parcelable is tried first,
        // then Serializable, which also covers Kotlin enums, since every Java enum is
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putParcelable("otpVerificationWay", this.otpVerificationWay as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putSerializable("otpVerificationWay", this.otpVerificationWay as
              java.io.Serializable)
        } else {
          // If neither interface matches, the value is not dropped. The exception is thrown when
          // arguments is read, not when the direction object is created.
          throw UnsupportedOperationException(OtpVerificationWay::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Example: msisdn "X" with the default enableBack gives the keys otpVerificationWay,
        // msisdn = "X" and enableBack = true.
        result.putString("msisdn", this.msisdn)
        result.putBoolean("enableBack", this.enableBack)
        return result
      }
  }

  /**
   * Carries three strings plus an SCRUIInfo, and all four are required.
   */
  public data class ActionUserProfileFragmentToScrFragment(
    public val msisdn: String,
    public val userIdentifier: String,
    public val referenceId: String,
    public val scrUiInfo: SCRUIInfo
  ) : NavDirections {
    override public val actionId: Int = R.id.action_userProfileFragment_to_scrFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        result.putString("referenceId", this.referenceId)
        // This uses the same Parcelable-then-Serializable choice for scrUiInfo. The three strings
        // are already in the Bundle at this point, but an unsupported type still throws before
        // result is returned.
        if (Parcelable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
          result.putParcelable("scrUiInfo", this.scrUiInfo as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
          result.putSerializable("scrUiInfo", this.scrUiInfo as java.io.Serializable)
        } else {
          throw UnsupportedOperationException(SCRUIInfo::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Only challengeId is passed, and it is stored as given, including an empty string.
   */
  public data class ActionUserProfileFragmentToUpdateEmailOtpFragment2(
    public val challengeId: String
  ) : NavDirections {
    override public val actionId: Int = R.id.action_userProfileFragment_to_updateEmailOtpFragment2

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("challengeId", this.challengeId)
        return result
      }
  }

  /**
   * Factory defaults match the class defaults: actionGlobalHome() gives isForceRefresh false and
   * actionGlobalAppMaintenanceFragment() gives true.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections carries just the action id with an empty argument Bundle, for
     * destinations taking no parameters.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * The three chooser factories accept a nullable current value and pass it on unchanged.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?):
        NavDirections = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    /**
     * Arguments are forwarded in the same order: email, otpCode, challengeId.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = app.di.ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        app.di.ActionGlobalWebViewFragment(title, url)

    /**
     * Returns the nested class typed only as NavDirections, so callers needing its fields must
     * cast.
     */
    public fun actionUserProfileFragmentToNavMsisdnVerification(
      otpVerificationWay: OtpVerificationWay,
      msisdn: String,
      enableBack: Boolean = true
    ): NavDirections = ActionUserProfileFragmentToNavMsisdnVerification(otpVerificationWay,
        msisdn, enableBack)

    public fun actionUserProfileFragmentToNotMyEmailFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userProfileFragment_to_notMyEmailFragment2)

    public fun actionUserProfileFragmentToScrFragment(
      msisdn: String,
      userIdentifier: String,
      referenceId: String,
      scrUiInfo: SCRUIInfo
    ): NavDirections = ActionUserProfileFragmentToScrFragment(msisdn, userIdentifier, referenceId,
        scrUiInfo)

    public fun actionUserProfileFragmentToUpdateEmailOtpFragment2(challengeId: String):
        NavDirections = ActionUserProfileFragmentToUpdateEmailOtpFragment2(challengeId)
  }
}
