/*
 * Builds the navigation actions that the login screen can trigger. Companion functions take the
 * destination arguments and return NavDirections objects of three kinds: imported classes,
 * ActionOnlyNavDirections holding only an action id, and the nested data classes declared here.
 * Each nested class pairs a fixed action id with an arguments getter. That getter writes every
 * field into a new Bundle, keyed by the field name. An object-typed field is stored as Parcelable
 * or Serializable, depending on a reflection check of its declared class.
 */
package ph.com.talribex.gomo.ui.login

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
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.scr.SCRUIInfo
import java.io.Serializable

/**
 * With a private constructor, only the companion functions are reachable, and no instance of the
 * outer class is ever created.
 */
class LoginFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections {
      return ActionGlobalDeeplinkEmailVerificationFragment2(email,
          otpCode, challengeId)
    }

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections {
      return ActionGlobalWebViewFragment(title, url)
    }

    fun actionGlobalAccountTerminatedFragment(): NavDirections {
      // ActionOnlyNavDirections supplies an empty argument bundle, so this destination receives
      // only the action id.
      return ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)
    }

    /**
     * @param isAppMaintenance , Default Value = true
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections {
      // Calling with no argument passes true through to the imported directions class.
      return ActionGlobalAppMaintenanceFragment(isAppMaintenance)
    }

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections {
      // A null selection is accepted and forwarded unchanged.
      return ChooseBirthdayDirections(selectedBirthday)
    }

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections {
      return ChooseGenderDirections(selectedGender)
    }

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections {
      return ChooseCountryDirections(selectedCountry)
    }

    fun actionGlobalForceUpdateFragment(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)
    }

    /**
     * @param isForceRefresh , Default Value = false
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections {
      // For example, actionGlobalHome() forwards false, while actionGlobalHome(true) forwards
      // true.
      return ActionGlobalHome(isForceRefresh)
    }

    fun actionGlobalSendEmailLinkFragment(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
    }

    fun actionLoginFragmentToLoginBiometricSettingFragment(pin: String): NavDirections {
      return ActionLoginFragmentToLoginBiometricSettingFragment(pin)
    }

    fun actionLoginFragmentToLoginResetPinResultFragment(result: UpdatePinResult): NavDirections {
      return ActionLoginFragmentToLoginResetPinResultFragment(result)
    }

    fun actionLoginFragmentToLoginVerifyOtpScreen(msisdn: String): NavDirections {
      return ActionLoginFragmentToLoginVerifyOtpScreen(msisdn)
    }

    /**
     * @param otpVerificationWay
     * @param msisdn , Default Value = ""
     * @param enableBack , Default Value = true
     */
    fun actionLoginFragmentToNavMsisdnVerification(
      otpVerificationWay: OtpVerificationWay,
      msisdn: String = "",
      enableBack: Boolean = true
    ): NavDirections {
      // These defaults match the data class's own defaults, so omitting enableBack yields true
      // either way.
      return ActionLoginFragmentToNavMsisdnVerification(otpVerificationWay,
          msisdn, enableBack)
    }

    /**
     * @param msisdn
     * @param userIdentifier
     * @param referenceId
     * @param scrUiInfo , Default Value = null
     */
    fun actionLoginFragmentToScr(
      msisdn: String,
      userIdentifier: String,
      referenceId: String,
      scrUiInfo: SCRUIInfo? = null
    ): NavDirections {
      // Leaving out scrUiInfo forwards null, and that null is then written into the bundle.
      return ActionLoginFragmentToScr(msisdn, userIdentifier,
          referenceId, scrUiInfo)
    }
  }

  /**
   * As a data class, two instances with the same pin are equal, and both produce the same
   * arguments.
   */
  data class ActionLoginFragmentToLoginBiometricSettingFragment(
    val pin: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_loginBiometricSettingFragment

    /**
     * The getter runs on every read and returns a new Bundle each time, so changing a returned
     * Bundle does not affect later reads.
     */
    override val arguments: Bundle get() = Bundle().apply {
      this.putString("pin", this@ActionLoginFragmentToLoginBiometricSettingFragment.pin)
    }
  }

  data class ActionLoginFragmentToLoginResetPinResultFragment(
    val result: UpdatePinResult
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_loginResetPinResultFragment

    override val arguments: Bundle get() = Bundle().apply {
      // The check tests the declared class, not the runtime value, so every read takes the same
      // branch. If UpdatePinResult is neither Parcelable nor Serializable, the exception is thrown
      // when arguments is read, not when the object is constructed.
      if (Parcelable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
        this.putParcelable("result", this@ActionLoginFragmentToLoginResetPinResultFragment.result as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
        this.putSerializable("result", this@ActionLoginFragmentToLoginResetPinResultFragment.result as
            Serializable)
      } else {
        // Enum types never reach this branch, because Java enums already implement Serializable.
        throw UnsupportedOperationException(UpdatePinResult::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }

  data class ActionLoginFragmentToLoginVerifyOtpScreen(
    val msisdn: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_loginVerifyOtpScreen

    override val arguments: Bundle get() = Bundle().apply {
      this.putString("msisdn", this@ActionLoginFragmentToLoginVerifyOtpScreen.msisdn)
    }
  }

  data class ActionLoginFragmentToNavMsisdnVerification(
    val otpVerificationWay: OtpVerificationWay,
    val msisdn: String = "",
    val enableBack: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_nav_msisdn_verification

    override val arguments: Bundle get() = Bundle().apply {
      // Parcelable is tested first, so a type that implements both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
        this.putParcelable("otpVerificationWay", this@ActionLoginFragmentToNavMsisdnVerification.otpVerificationWay as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
        this.putSerializable("otpVerificationWay", this@ActionLoginFragmentToNavMsisdnVerification.otpVerificationWay as Serializable)
      } else {
        throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // These primitive arguments are written only after the object-typed argument has been stored
      // without throwing.
      this.putString("msisdn", this@ActionLoginFragmentToNavMsisdnVerification.msisdn)
      this.putBoolean("enableBack", this@ActionLoginFragmentToNavMsisdnVerification.enableBack)
    }
  }

  data class ActionLoginFragmentToScr(
    val msisdn: String,
    val userIdentifier: String,
    val referenceId: String,
    val scrUiInfo: SCRUIInfo? = null
  ) : NavDirections {
    /**
     * Callers cannot override the action id, because it is fixed for every instance.
     */
    override val actionId: Int = R.id.action_loginFragment_to_scr

    override val arguments: Bundle get() = Bundle().apply {
      this.putString("msisdn", this@ActionLoginFragmentToScr.msisdn)
      this.putString("userIdentifier", this@ActionLoginFragmentToScr.userIdentifier)
      this.putString("referenceId", this@ActionLoginFragmentToScr.referenceId)
      // The nullable casts let a null scrUiInfo be stored as an explicit null entry under its key.
      if (Parcelable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
        this.putParcelable("scrUiInfo", this@ActionLoginFragmentToScr.scrUiInfo as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
        // If SCRUIInfo implements neither interface, no scrUiInfo key is written and no exception
        // is thrown, unlike the other classes here.
        this.putSerializable("scrUiInfo", this@ActionLoginFragmentToScr.scrUiInfo as Serializable?)
      }
    }
  }
}
