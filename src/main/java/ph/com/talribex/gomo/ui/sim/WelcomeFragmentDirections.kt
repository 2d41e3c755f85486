/*
 * Describes each navigation step available from the welcome screen as a NavDirections object,
 * pairing an action id with an argument Bundle. Steps that carry arguments are data classes whose
 * arguments getter writes each property under a fixed key. The companion object offers one factory
 * per step, returning one of those classes, an imported global-action type, or
 * ActionOnlyNavDirections for a step with no arguments. Callers take an object from a factory and
 * hand it to a navigation controller, which reads actionId and arguments; the objects share no
 * state.
 */
package ph.com.talribex.gomo.ui.sim

import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.scr.SCRUIInfo

/**
 * The private constructor means no instance of the outer class can be made, so the companion
 * factories and nested classes are the only entry points.
 */
class WelcomeFragmentDirections private constructor() {
  data class ActionWelcomeFragmentToNavSim(
    public val goToOfferList: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_welcomeFragment_to_nav_sim

    /**
     * A new Bundle is built on every read, so each navigation gets its own copy. Each key string
     * must match the argument name the destination declares, or the value is not found there.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("goToOfferList", this.goToOfferList)
        return result
      }
  }

  data class ActionWelcomeFragmentToNavMsisdnVerification(
    public val otpVerificationWay: OtpVerificationWay,
    public val msisdn: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_welcomeFragment_to_nav_msisdn_verification

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type test runs on the class, not the value, so the same branch is taken on every
        // call. An enum that does not implement Parcelable lands in the Serializable branch,
        // because JVM enums implement Serializable.
        if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putParcelable("otpVerificationWay", this.otpVerificationWay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putSerializable("otpVerificationWay", this.otpVerificationWay as Serializable)
        } else {
          // The exception is thrown from the getter when navigation reads the arguments, not when
          // the object is constructed.
          throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // With the default value, an empty string is written rather than the key being left out.
        result.putString("msisdn", this.msisdn)
        return result
      }
  }

  data class ActionWelcomeFragmentToNavLogin(
    public val msisdn: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_welcomeFragment_to_nav_login

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        return result
      }
  }

  data class ActionWelcomeFragmentToScr(
    public val msisdn: String,
    public val userIdentifier: String,
    public val referenceId: String,
    public val needRegistration: Boolean,
    public val scrUiInfo: SCRUIInfo? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_welcomeFragment_to_scr

    public override val arguments: Bundle
      get() {
        // The four required values are always written; only scrUiInfo depends on its type.
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        result.putString("referenceId", this.referenceId)
        result.putBoolean("needRegistration", this.needRegistration)
        // A null scrUiInfo is still stored under its key, as a null entry. If SCRUIInfo were
        // neither Parcelable nor Serializable, the key would be left out with no exception, unlike
        // the otpVerificationWay case above.
        if (Parcelable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
          result.putParcelable("scrUiInfo", this.scrUiInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
          result.putSerializable("scrUiInfo", this.scrUiInfo as Serializable?)
        }
        return result
      }
  }

  data class ActionWelcomeFragmentToTrackPortInStatusFragment(
    public val msisdn: String,
    public val userIdentifier: String,
    public val isLink: Boolean = false,
    public val isGuest: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_welcomeFragment_to_trackPortInStatusFragment

    public override val arguments: Bundle
      get() {
        // Both flags default to false. A caller that names only msisdn and userIdentifier
        // therefore gets a Bundle with isLink and isGuest written as false.
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        result.putBoolean("isLink", this.isLink)
        result.putBoolean("isGuest", this.isGuest)
        return result
      }
  }

  /**
   * Each factory's parameter defaults match the defaults of its class, so
   * actionWelcomeFragmentToNavLogin() gives the same result as ActionWelcomeFragmentToNavLogin().
   * Data classes compare by value, so two calls with equal arguments produce equal directions.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, and its arguments Bundle is empty.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Global actions are delegated to types from app.di, so their argument keys are set there
     * rather than here.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(email: String, otpCode: String,
        challengeId: String): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?):
        NavDirections = ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    public fun actionWelcomeFragmentToGuestExploreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment_to_guestExploreFragment)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * This parameter defaults to true, while the other Boolean parameters that have defaults in
     * this file default to false.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections
        = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionWelcomeFragmentToNavSim(goToOfferList: Boolean = false): NavDirections =
        ActionWelcomeFragmentToNavSim(goToOfferList)

    public fun actionWelcomeFragmentToNavMsisdnVerification(
      otpVerificationWay: OtpVerificationWay,
      msisdn: String = "",
    ): NavDirections = ActionWelcomeFragmentToNavMsisdnVerification(otpVerificationWay, msisdn)

    public fun actionWelcomeFragmentToNavLogin(msisdn: String = ""): NavDirections =
        ActionWelcomeFragmentToNavLogin(msisdn)

    public fun actionWelcomeFragmentToScr(
      msisdn: String,
      userIdentifier: String,
      referenceId: String,
      needRegistration: Boolean,
      scrUiInfo: SCRUIInfo? = null,
    ): NavDirections = ActionWelcomeFragmentToScr(msisdn, userIdentifier, referenceId,
        needRegistration, scrUiInfo)

    public fun actionWelcomeFragmentToTrackPortInStatusFragment(
      msisdn: String,
      userIdentifier: String,
      isLink: Boolean = false,
      isGuest: Boolean = false,
    ): NavDirections = ActionWelcomeFragmentToTrackPortInStatusFragment(msisdn, userIdentifier,
        isLink, isGuest)
  }
}
