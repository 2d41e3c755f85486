/*
 * Builds the NavDirections that callers hand to the navigation controller to leave the guest
 * screen. Most factories either wrap an action type imported under an alias or return an
 * ActionOnlyNavDirections, which holds only a resource id and no arguments. The one action type
 * declared here, for voucher detail, pairs its action id with a bundle that holds offerId. With a
 * private constructor, the companion's functions are the only way in.
 */
package ph.com.talribex.gomo.ui.guest

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections as ActionGlobalCommonBottomChooseBirthdayFragment
import app.di.ChooseGenderDirections as ActionGlobalCommonBottomChooseGenderFragment
import app.di.ChooseCountryDirections as ActionGlobalCommonChooseCountryFragment
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import ph.com.talribex.gomo.R

class GuestDACFragmentDirections private constructor() {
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
         * Callers that pass no value get the maintenance flag set to true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
            ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        /**
         * Leaving offerId out still puts the key into the bundle, with an empty string as its
         * value.
         */
        fun actionGuestDACFragmentToGuestVoucherDetailFragment(offerId: String = ""): NavDirections =
            ActionGuestDACFragmentToGuestVoucherDetailFragment(offerId = offerId)

        /**
         * These parameterless actions produce directions with an empty arguments bundle, so the
         * destination receives only its defaults.
         */
        fun actionGlobalAccountTerminatedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * The imported ChooseBirthdayDirections is used here under its alias, and the selected
         * value is passed through unchanged.
         */
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
            ActionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
            ActionGlobalCommonBottomChooseGenderFragment(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
            ActionGlobalCommonChooseCountryFragment(selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        fun actionGuestDACFragmentToRaffleDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_guestDACFragment_to_raffleDetailFragment)

        fun actionGuestDACFragmentToSearchWinnersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_guestDACFragment_to_searchWinnersFragment)
    }

    /**
     * As a data class, two directions with the same offerId compare equal, and the action id is
     * the same for every instance.
     */
    data class ActionGuestDACFragmentToGuestVoucherDetailFragment(
        val offerId: String = ""
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_guestDACFragment_to_guestVoucherDetailFragment

        /**
         * The getter builds a new Bundle on each access, so changing a bundle that was returned
         * has no effect on later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("offerId", this.offerId)
                return result
            }
    }
}
