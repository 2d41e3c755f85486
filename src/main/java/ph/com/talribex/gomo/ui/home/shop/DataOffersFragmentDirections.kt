/*
 * Builds NavDirections for each navigation action that leaves the data offers screen. Each nested
 * data class pairs an action ID from R.id with a Bundle of its arguments, and that Bundle is
 * rebuilt on every read of arguments. The companion object's functions are the entry points
 * callers use. Global actions are delegated to types from app.di, or to ActionOnlyNavDirections
 * when they take no arguments. The private constructor leaves the outer class as a namespace only.
 */
package ph.com.talribex.gomo.ui.home.shop

import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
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
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.model.offers.RootType
import java.io.Serializable

class DataOffersFragmentDirections private constructor() {
    /**
     * This action stores its value under "paymentParam" (singular), while the payment result
     * action uses "paymentParams". Each key must match the argument name the destination reads.
     */
    data class ActionDataOffersFragmentToAdyenPayment(
            val paymentParam: PaymentParams
    ) : NavDirections {
        override val actionId: Int = R.id.action_dataOffersFragment_to_adyen_payment
        /**
         * The getter builds a new Bundle each time arguments is read, so changes to a returned
         * Bundle are not kept.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared class PaymentParams, not on the runtime value.
                // Parcelable is tried before Serializable. If PaymentParams implements neither,
                // the exception is thrown when arguments is read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
                    result.putParcelable("paymentParam", this.paymentParam as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
                    result.putSerializable("paymentParam", this.paymentParam as Serializable)
                } else {
                    throw UnsupportedOperationException(PaymentParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionDataOffersFragmentToPaymentResultFragment(
            val paymentParams: PaymentParams,
            val items: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_dataOffersFragment_to_paymentResultFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
                    result.putParcelable("paymentParams", this.paymentParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
                    result.putSerializable("paymentParams", this.paymentParams as Serializable)
                } else {
                    throw UnsupportedOperationException(PaymentParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // items is stored as a plain String alongside the payment parameters, under its
                // own key.
                result.putString("items", this.items)
                return result
            }
    }

    data class ActionHomeDataOffersFragmentToRoamingDetailsFragment(
            val offerId: String
    ) : NavDirections {
        /**
         * This action and the search offers action below use the homeDataOffersFragment action
         * IDs, while the two payment actions use dataOffersFragment IDs.
         */
        override val actionId: Int = R.id.action_homeDataOffersFragment_to_roamingDetailsFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("offerId", this.offerId)
                return result
            }
    }

    data class ActionHomeDataOffersFragmentToHomeSearchOffersFragment(
            val rootType: RootType
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeDataOffersFragment_to_homeSearchOffersFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The same dispatch applies to RootType. For example, an enum that is not
                // Parcelable still takes the Serializable branch, because every Java enum
                // implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(RootType::class.java)) {
                    result.putParcelable("rootType", this.rootType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RootType::class.java)) {
                    result.putSerializable("rootType", this.rootType as Serializable)
                } else {
                    throw UnsupportedOperationException(RootType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections =
                ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
                ActionGlobalWebViewFragment(title, url)

        /**
         * Defaults to true, so calling this with no argument passes isAppMaintenance = true.
         */
        fun actionGlobalAppMaintenanceFragment(
            isAppMaintenance: Boolean = true
        ): NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        /**
         * Defaults to false, so a plain call does not request a forced refresh.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections = ActionGlobalHome(isForceRefresh)

        /**
         * Wraps the parameters as-is; no Bundle is built until arguments is read.
         */
        fun actionDataOffersFragmentToAdyenPayment(paymentParam: PaymentParams):
                NavDirections = ActionDataOffersFragmentToAdyenPayment(paymentParam)

        fun actionDataOffersFragmentToPaymentResultFragment(
            paymentParams: PaymentParams,
            items: String
        ): NavDirections = ActionDataOffersFragmentToPaymentResultFragment(paymentParams, items)

        /**
         * ActionOnlyNavDirections carries only the action ID, and its arguments is an empty
         * Bundle.
         */
        fun actionGlobalAccountTerminatedFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * A nullable value is allowed here and is handed unchanged to ChooseBirthdayDirections;
         * the gender and country actions below follow the same pattern.
         */
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
                ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
                ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
                ChooseCountryDirections(
                        selectedCountry
                )

        fun actionGlobalForceUpdateFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        /**
         * RootType is accepted as a typed value and only converted into a Bundle entry when the
         * arguments getter runs.
         */
        fun actionHomeDataOffersFragmentToHomeSearchOffersFragment(rootType: RootType):
                NavDirections = ActionHomeDataOffersFragmentToHomeSearchOffersFragment(rootType)

        /**
         * The offer ID is passed through as a String without being checked.
         */
        fun actionHomeDataOffersFragmentToRoamingDetailsFragment(offerId: String):
                NavDirections = ActionHomeDataOffersFragmentToRoamingDetailsFragment(offerId)
    }
}
