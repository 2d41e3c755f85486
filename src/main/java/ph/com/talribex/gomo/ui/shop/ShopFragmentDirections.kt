/*
 * Builds navigation requests for leaving the shop screen: each nested data class pairs one R.id
 * action with the arguments that action carries, and the companion object offers factories that
 * return them typed as NavDirections. NavDirections is the type the Navigation library's navigate
 * call accepts, and it reads actionId and then arguments, which is when each Bundle is assembled.
 * Actions with no arguments use ActionOnlyNavDirections, and the global actions delegate to
 * classes imported from app.di. No state is shared; each object holds only its own constructor
 * values.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.model.offers.RootType
import java.io.Serializable

/**
 * The private constructor stops this class from being instantiated, so it serves only as a
 * namespace for the nested action classes and the companion factories.
 */
class ShopFragmentDirections private constructor() {
    data class ActionShopFragmentToDataOffersFragment(
        val quickTab: String = ""
    ) : NavDirections {
        /**
         * Declared in the body rather than the constructor, actionId takes no part in the data
         * class equals, hashCode or copy; two instances are equal when their quickTab values
         * match.
         */
        override val actionId: Int = R.id.action_shopFragment_to_dataOffersFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing a returned Bundle
                // never affects later reads.
                val result = Bundle()
                // The key must match the argument name the destination reads. Because of the
                // default, quickTab is still written when the caller leaves it out.
                result.putString("quickTab", this.quickTab)
                return result
            }
    }

    data class ActionShopFragmentToSimOfferDetailsFragment(
        val offerId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_shopFragment_to_simOfferDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("offerId", this.offerId)
                return result
            }
    }

    data class ActionShopFragmentToSearchOffersFragment(
        val rootType: RootType
    ) : NavDirections {
        override val actionId: Int = R.id.action_shopFragment_to_searchOffersFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test runs on the declared class RootType, not on the runtime value, so every
                // instance takes the same branch. Parcelable wins when the type implements both
                // interfaces.
                if (Parcelable::class.java.isAssignableFrom(RootType::class.java)) {
                    result.putParcelable("rootType", this.rootType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RootType::class.java)) {
                    result.putSerializable("rootType", this.rootType as Serializable)
                } else {
                    // This is reached only when RootType implements neither interface. The
                    // exception is thrown when arguments is read, not when the object is
                    // constructed.
                    throw UnsupportedOperationException(RootType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionShopFragmentToShopCartFragment(
        val offerId: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_shopFragment_to_shopCartFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("offerId", this.offerId)
                return result
            }
    }

    data class ActionShopFragmentToAdyenPayment(
        val paymentParam: PaymentParams
    ) : NavDirections {
        override val actionId: Int = R.id.action_shopFragment_to_adyen_payment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same static type test as the search action: PaymentParams is
                // stored as a Parcelable if its class implements that interface, and as a
                // Serializable otherwise.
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

    data class ActionShopFragmentToShopPaymentResultFragment(
        val paymentParams: PaymentParams,
        val items: String,
        val isSim: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_shopFragment_to_shopPaymentResultFragment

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
                // items and isSim are added after the PaymentParams branch, so if that branch
                // throws, no Bundle is returned at all.
                result.putString("items", this.items)
                // If the factory is called with only paymentParams and items, the Bundle holds
                // isSim as false.
                result.putBoolean("isSim", this.isSim)
                return result
            }
    }

    data class ActionShopFragmentToRoamingDetailsFragment(
        val offerId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_shopFragment_to_roamingDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same offerId key as the sim-details and cart actions. The action
                // id alone decides which destination receives it.
                result.putString("offerId", this.offerId)
                return result
            }
    }

    /**
     * Each factory returns the interface type NavDirections, so callers never depend on the
     * concrete classes. The default values repeat those of the matching constructors.
     */
    companion object {
        /**
         * Actions without arguments need no class of their own, because ActionOnlyNavDirections
         * carries only the id and an empty argument bundle.
         */
        fun actionShopFragmentToSimOffersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shopFragment_to_simOffersFragment)

        fun actionShopFragmentToDataOffersFragment(quickTab: String = ""): NavDirections =
            ActionShopFragmentToDataOffersFragment(quickTab)

        fun actionShopFragmentToSimOfferDetailsFragment(offerId: String): NavDirections =
            ActionShopFragmentToSimOfferDetailsFragment(offerId)

        fun actionShopFragmentToSearchOffersFragment(rootType: RootType): NavDirections =
            ActionShopFragmentToSearchOffersFragment(rootType)

        fun actionShopFragmentToShopCartFragment(offerId: String = ""): NavDirections =
            ActionShopFragmentToShopCartFragment(offerId)

        fun actionShopFragmentToAdyenPayment(paymentParam: PaymentParams): NavDirections =
            ActionShopFragmentToAdyenPayment(paymentParam)

        fun actionShopFragmentToShopPaymentResultFragment(paymentParams: PaymentParams,
                items: String, isSim: Boolean = false): NavDirections =
                ActionShopFragmentToShopPaymentResultFragment(paymentParams, items, isSim)

        fun actionShopFragmentToRoamingDetailsFragment(offerId: String): NavDirections =
            ActionShopFragmentToRoamingDetailsFragment(offerId)

        /**
         * From here on, the global actions forward their arguments to shared classes from app.di
         * instead of nested ones.
         */
        public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        fun actionGlobalForceUpdateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * isAppMaintenance defaults to true, while the other Boolean defaults in this object are
         * false.
         */
        public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
            ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        public fun actionGlobalAccountTerminatedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
            ActionGlobalWebViewFragment(title, url)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        fun actionGlobalDeeplinkEmailVerificationFragment2(email: String, otpCode: String,
                challengeId: String): NavDirections =
                ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        /**
         * The selected value may be null, and this factory and the two below it pass it on
         * unchanged.
         */
        public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections
                = ChooseCountryDirections(selectedCountry)

        public fun
                actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
                ChooseBirthdayDirections(selectedBirthday)

        public fun
                actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
                ChooseGenderDirections(selectedGender)
    }
}
