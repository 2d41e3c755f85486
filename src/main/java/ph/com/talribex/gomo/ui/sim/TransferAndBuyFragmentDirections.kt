/*
 * Builds the NavDirections objects that move navigation away from the transfer-and-buy screen.
 * Each nested data class pairs a fixed action id with arguments that are packed into a fresh
 * Bundle every time they are read. Callers use the companion's factory functions. These return the
 * nested classes, ActionOnlyNavDirections for actions without arguments, or direction types
 * imported from app.di for global actions. No state is shared between objects.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay

/**
 * The private constructor means no instance of the outer class is ever made; only the nested
 * classes and the companion are used.
 */
class TransferAndBuyFragmentDirections private constructor() {
  data class ActionTransferAndBuyFragmentToFillApplicationFragment(
    public val msisdn: String,
    public val userIdentifier: String,
    public val from: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_transferAndBuyFragment_to_fillApplicationFragment

    /**
     * The getter makes a new Bundle on each read, so changing one returned Bundle does not affect
     * later reads. If the caller omits from, the Bundle carries from = 0.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        result.putInt("from", this.from)
        return result
      }
  }

  data class ActionTransferAndBuyFragmentToTrackPortInStatusFragment(
    public val msisdn: String,
    public val userIdentifier: String,
    public val isLink: Boolean = false,
    public val isGuest: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_transferAndBuyFragment_to_trackPortInStatusFragment

    /**
     * Both flags are always written, so the receiving side gets an explicit false rather than a
     * missing key when the caller passes nothing.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        result.putBoolean("isLink", this.isLink)
        result.putBoolean("isGuest", this.isGuest)
        return result
      }
  }

  data class ActionTransferAndBuyFragmentToNavMsisdnVerification(
    public val otpVerificationWay: OtpVerificationWay,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_transferAndBuyFragment_to_nav_msisdn_verification

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the runtime instance. Parcelable is tried
        // first, so a type that implements both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putParcelable("otpVerificationWay", this.otpVerificationWay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putSerializable("otpVerificationWay", this.otpVerificationWay as Serializable)
        } else {
          // The exception is thrown only when arguments is read, not when the object is built, so
          // an unsupported type shows up at navigation time.
          throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Returning the NavDirections interface hides the concrete class. Because it is a data class,
     * two calls with equal arguments produce equal objects.
     */
    public fun actionTransferAndBuyFragmentToFillApplicationFragment(
      msisdn: String,
      userIdentifier: String,
      from: Int = 0,
    ): NavDirections = ActionTransferAndBuyFragmentToFillApplicationFragment(msisdn, userIdentifier,
        from)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty arguments Bundle.
     */
    public fun actionTransferAndBuyFragmentToOfferListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transferAndBuyFragment_to_offerListFragment)

    public fun actionTransferAndBuyFragmentToTrackPortInStatusFragment(
      msisdn: String,
      userIdentifier: String,
      isLink: Boolean = false,
      isGuest: Boolean = false,
    ): NavDirections = ActionTransferAndBuyFragmentToTrackPortInStatusFragment(msisdn,
        userIdentifier, isLink, isGuest)

    /**
     * Global actions delegate to types in app.di, which build their own Bundles.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * isAppMaintenance defaults to true, while the other Boolean defaults in this file are false.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * The nullable selection is passed straight through, so null is a valid value for it.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections
        = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * This is the only factory whose argument goes through the Parcelable or Serializable check
     * above.
     */
    public fun actionTransferAndBuyFragmentToNavMsisdnVerification(otpVerificationWay: OtpVerificationWay):
        NavDirections = ActionTransferAndBuyFragmentToNavMsisdnVerification(otpVerificationWay)
  }
}
