/*
 * Builds the navigation actions that lead away from the SIM payment result screen, each as a
 * NavDirections value pairing an action id from R.id with an argument Bundle. Three nested data
 * classes cover the screen's own actions and build a fresh Bundle from their properties each time
 * arguments is read. The companion object is the entry point: its functions construct those
 * classes, wrap argument-free global actions in ActionOnlyNavDirections, and hand global actions
 * that take arguments to classes from app.di. Because the constructor is private, the companion is
 * the only way to use this class.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import java.io.Serializable
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay

class SimPaymentResultFragmentDirections private constructor() {
    /**
     * A data class, so two instances with the same msisdn, userIdentifier and from are equal
     * directions. from defaults to 0 when the caller omits it.
     */
    data class ActionSimPaymentResultFragmentToFillApplicationFragment(
        val msisdn: String,
        val userIdentifier: String,
        val from: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_simPaymentResultFragment_to_fillApplicationFragment

        /**
         * A getter, not a stored value: each read builds a new Bundle, so changes to a returned
         * Bundle never reach later reads. from is always written, so the receiver gets 0 rather
         * than a missing key when the default applies.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("msisdn", this.msisdn)
            result.putInt("from", this.from)
            result.putString("userIdentifier", this.userIdentifier)
            return result
        }
    }

    data class ActionSimPaymentResultFragmentToNavMsisdnVerification(
        val otpVerificationWay: OtpVerificationWay
    ) : NavDirections {
        override val actionId: Int = R.id.action_simPaymentResultFragment_to_nav_msisdn_verification

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // As in the args class, the declared type of OtpVerificationWay decides the form, with
            // Parcelable checked before Serializable. A class implementing neither makes every
            // read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
                result.putParcelable("otpVerificationWay", this.otpVerificationWay as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
                result.putSerializable("otpVerificationWay", this.otpVerificationWay as
                        Serializable)
            } else {
                throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Both flags default to false and are always written into the Bundle, so an omitted flag and
     * an explicit false look the same to the receiver.
     */
    data class ActionSimPaymentResultFragmentToTrackPortInStatusFragment(
        val msisdn: String,
        val userIdentifier: String,
        val isLink: Boolean = false,
        val isGuest: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_simPaymentResultFragment_to_trackPortInStatusFragment

        override val arguments: Bundle get() {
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
         * Actions that take no arguments use ActionOnlyNavDirections, whose arguments is an empty
         * Bundle.
         */
        fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * isAppMaintenance defaults to true, unlike the other flags here, so a call with no
         * argument passes true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
                ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        /**
         * Nullable selections are passed unchanged to the app.di classes, which decide how null is
         * handled.
         */
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
                ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
                ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
                ChooseCountryDirections(selectedCountry)

        /**
         * All three strings are required and are passed in this order. Because they share one
         * type, swapping two of them still compiles but sends the wrong values.
         */
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * isForceRefresh defaults to false.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
                ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

        /**
         * Mirrors the nested class default so callers may omit from. For example, a call with only
         * msisdn and userIdentifier yields arguments with from = 0.
         */
        fun actionSimPaymentResultFragmentToFillApplicationFragment(
            msisdn: String,
            userIdentifier: String,
            from: Int = 0
        ): NavDirections =
                ActionSimPaymentResultFragmentToFillApplicationFragment(msisdn, userIdentifier, from)

        /**
         * The return type is NavDirections, so callers see only actionId and arguments, not the
         * otpVerificationWay property.
         */
        fun actionSimPaymentResultFragmentToNavMsisdnVerification(otpVerificationWay: OtpVerificationWay):
                NavDirections =
                ActionSimPaymentResultFragmentToNavMsisdnVerification(otpVerificationWay)

        /**
         * Example: passing isLink = true alone yields isLink true and isGuest false in the Bundle.
         */
        fun actionSimPaymentResultFragmentToTrackPortInStatusFragment(
            msisdn: String,
            userIdentifier: String,
            isLink: Boolean = false,
            isGuest: Boolean = false
        ): NavDirections =
                ActionSimPaymentResultFragmentToTrackPortInStatusFragment(msisdn, userIdentifier, isLink,
                        isGuest)
    }
}
