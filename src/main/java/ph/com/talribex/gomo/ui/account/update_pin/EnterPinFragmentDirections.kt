/*
 * Builds the navigation requests that can start from the enter-PIN screen, as factory functions on
 * a companion object, because the private constructor stops the outer class from being created.
 * Each factory does one of three things: it returns an ActionOnlyNavDirections with a fixed action
 * id, it hands its arguments to a class from app.di, or it wraps them in one of the nested data
 * classes. Each nested class pairs an action id with a Bundle that is built anew every time
 * arguments is read, under fixed keys that the destination must read back.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseGenderDirections
import app.di.ChooseCountryDirections
import app.di.ActionGlobalHome
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.login.UpdatePinResult
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import java.io.Serializable

class EnterPinFragmentDirections private constructor() {
    companion object {
        // Argument checks and construction of the directions are done by the shared helper.
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections = app.di.ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
            app.di.ActionGlobalWebViewFragment(title, url)

        /**
         * Called with no argument, this passes true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
            ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        /**
         * Called with no argument, this passes false, so no refresh is forced.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        fun actionEnterPinFragmentToMyAccountForgotPinResultFragment(result: UpdatePinResult): NavDirections =
            ActionEnterPinFragmentToMyAccountForgotPinResultFragment(result)

        fun actionEnterPinFragmentToNavMsisdnVerification(otpVerificationWay: OtpVerificationWay): NavDirections =
            ActionEnterPinFragmentToNavMsisdnVerification(otpVerificationWay)

        fun actionEnterPinFragmentToUpdatePinFragment(oldPin: String): NavDirections =
            ActionEnterPinFragmentToUpdatePinFragment(oldPin)

        /**
         * The destination gets no arguments, only the action id.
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

    }

    /**
     * Equality and hashing come from result alone, since it is the only constructor property.
     */
    data class ActionEnterPinFragmentToMyAccountForgotPinResultFragment(val result: UpdatePinResult) :
        NavDirections {
        override val actionId: Int = R.id.action_enterPinFragment_to_myAccountForgotPinResultFragment

        /**
         * The local Bundle is named result and hides the property of the same name, so the
         * property is always reached as this.result.
         */
        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The test is on the declared class, not on the instance at runtime. Parcelable is
            // checked first, so a type that implements both interfaces is stored as Parcelable. A
            // type that implements neither throws only when arguments is read, not when the object
            // is built.
            if (Parcelable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
                result.putParcelable("result", this.result as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
                result.putSerializable("result", this.result as Serializable)
            } else {
                throw UnsupportedOperationException(UpdatePinResult::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    data class ActionEnterPinFragmentToNavMsisdnVerification(val otpVerificationWay: OtpVerificationWay) :
        NavDirections {
        override val actionId: Int = R.id.action_enterPinFragment_to_nav_msisdn_verification

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Follows the same branch order as the forgot-PIN result action, stored under the key
            // otpVerificationWay. An enum would fall into the Serializable branch, because Java
            // enums implement Serializable.
            if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
                result.putParcelable("otpVerificationWay", this.otpVerificationWay as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
                result.putSerializable("otpVerificationWay", this.otpVerificationWay as Serializable)
            } else {
                throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    data class ActionEnterPinFragmentToUpdatePinFragment(val oldPin: String) : NavDirections {
        override val actionId: Int = R.id.action_enterPinFragment_to_updatePinFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The key oldPin must match the argument name that the update-PIN destination reads.
            result.putString("oldPin", this.oldPin)
            return result
        }
    }
}
