/*
 * Builds the navigation actions that lead away from the account screen. Each companion factory
 * returns a NavDirections that pairs an R action id with an argument Bundle. Actions with no
 * arguments reuse ActionOnlyNavDirections, and the three account-specific actions that carry
 * arguments are nested data classes. Global actions hand off to classes in app.di, which receive
 * the caller's values in the same order.
 */
package ph.com.talribex.gomo.ui.account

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
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay

/**
 * The private constructor means the class only holds the companion factories and is never
 * instantiated.
 */
class AccountFragmentDirections private constructor() {
    /**
     * isLink defaults to false and userIdentifier to an empty string when the caller leaves them
     * out. All four values are still written into the arguments.
     */
    data class ActionAccountFragmentToNavPorting(
        val msisdn: String,
        val portingWay: String,
        val isLink: Boolean = false,
        val userIdentifier: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountFragment_to_nav_porting

        /**
         * The getter builds a new Bundle on every access, so it always reflects the current
         * property values. Every key is written, including ones left at their defaults.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("msisdn", this.msisdn)
                result.putString("portingWay", this.portingWay)
                result.putBoolean("isLink", this.isLink)
                result.putString("userIdentifier", this.userIdentifier)
                return result
            }
    }

    data class ActionAccountFragmentToNavMsisdnVerification(
        val otpVerificationWay: OtpVerificationWay
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountFragment_to_nav_msisdn_verification

        /**
         * The storage method is chosen by checking the type at runtime, and Parcelable is tried
         * before Serializable. If the type implements neither, the exception is thrown when
         * arguments is read, not when the object is built. Java enums are Serializable, so an enum
         * type would take the putSerializable branch.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
                    result.putParcelable("otpVerificationWay", this.otpVerificationWay as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)
                        ) {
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
     * Both values are required. Unlike the porting action, this one has no defaults.
     */
    data class ActionAccountFragmentToProcessSimReplacement(
        val msisdn: String,
        val userIdentifier: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountFragment_to_processSimReplacement

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("msisdn", this.msisdn)
                result.putString("userIdentifier", this.userIdentifier)
                return result
            }
    }

    companion object {
        fun actionAccountFragmentToNavPorting(
            msisdn: String,
            portingWay: String,
            isLink: Boolean = false,
            userIdentifier: String = ""
        ): NavDirections = ActionAccountFragmentToNavPorting(msisdn, portingWay, isLink,
                userIdentifier)

        /**
         * isAppMaintenance defaults to true, while every other boolean flag on this screen
         * defaults to false.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
                ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        /**
         * An argument-free action carries only its id, and its arguments Bundle is empty.
         */
        fun actionAccountFragmentToAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_accountFragment_to_about)

        fun actionAccountFragmentToAddress(): NavDirections = ActionOnlyNavDirections(R.id.action_accountFragment_to_address)

        fun actionAccountFragmentToNavMsisdnVerification(otpVerificationWay: OtpVerificationWay): NavDirections =
                ActionAccountFragmentToNavMsisdnVerification(otpVerificationWay)

        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections = app.di.ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
                ActionGlobalHome(isForceRefresh)

        fun actionAccountFragmentToNavMyActivities(): NavDirections =
                ActionOnlyNavDirections(R.id.action_accountFragment_to_nav_my_activities)

        fun actionAccountFragmentToNavProfile(): NavDirections =
                ActionOnlyNavDirections(R.id.action_accountFragment_to_nav_profile)

        fun actionAccountFragmentToNavReferral(): NavDirections =
                ActionOnlyNavDirections(R.id.action_accountFragment_to_nav_referral)

        fun actionAccountFragmentToNavUpdatePin(): NavDirections =
                ActionOnlyNavDirections(R.id.action_accountFragment_to_nav_update_pin)

        fun actionAccountFragmentToProcessSimReplacement(msisdn: String, userIdentifier: String):
                NavDirections = ActionAccountFragmentToProcessSimReplacement(msisdn,
                userIdentifier)

        fun actionAccountFragmentToSettingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_accountFragment_to_settingFragment)

        fun actionGlobalAccountTerminatedFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * Each chooser action takes a nullable current selection and passes it on as given, null
         * included.
         */
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections
                = ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
                ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
                ChooseCountryDirections(selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
                app.di.ActionGlobalWebViewFragment(title, url)
    }
}
