/*
 * Collects the navigation actions available from the SIM offer screen as companion factory
 * functions, each returning a NavDirections. Actions without arguments wrap a resource action id
 * in ActionOnlyNavDirections. Actions with arguments pass their values unchanged to direction
 * classes imported from app.di. The private constructor means callers can only reach these
 * companion functions and never an instance.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import ph.com.talribex.gomo.R

class OfferGuideFragmentDirections private constructor() {
    companion object {
        fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * isAppMaintenance defaults to true, so a call with no argument passes true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
            ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
            ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
            ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
            ChooseCountryDirections(selectedCountry)

        /**
         * The three strings are passed to ActionGlobalDeeplinkEmailVerificationFragment2 by
         * position, so their order must match that constructor's parameters.
         */
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String,
        ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * isForceRefresh defaults to false, so a caller must pass true explicitly to request a
         * forced refresh.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

        /**
         * This action and the two below use action ids scoped to the SIM offer screen rather than
         * global ones, and none of them carries arguments.
         */
        fun actionSimOfferFragmentToOfferDetailsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_simOfferFragment_to_OfferDetailsFragment)

        fun actionSimOfferFragmentToOfferListFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_simOfferFragment_to_offerListFragment)

        fun actionSimOfferFragmentToPortingFlowIntroductionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_simOfferFragment_to_portingFlowIntroductionFragment)
    }
}
