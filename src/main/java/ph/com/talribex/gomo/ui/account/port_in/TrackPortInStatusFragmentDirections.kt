/*
 * Builds the NavDirections for each navigation action reachable from the port-in status screen.
 * Global actions either delegate to shared direction classes from app.di or wrap only an action id
 * in ActionOnlyNavDirections. The single local action, to the porting start screen, packs its
 * three strings into a Bundle. The class cannot be instantiated, so callers use the companion
 * functions directly.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalHome
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import ph.com.talribex.gomo.R

class TrackPortInStatusFragmentDirections private constructor() {
    companion object {
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: kotlin.String,
            otpCode: kotlin.String,
            challengeId: kotlin.String
        ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalWebViewFragment(title: kotlin.String, url: kotlin.String):
                NavDirections =
        ActionGlobalWebViewFragment(title, url)

        /**
         * Carries only the action id with no arguments, so the destination must need none.
         */
        fun actionGlobalAccountTerminatedFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * Defaults to true, so a bare call requests the maintenance state.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
                ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
                NavDirections = ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?):
                NavDirections = ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
                ChooseCountryDirections(selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * Defaults to false, so the home screen is not asked to force a refresh unless the caller
         * passes true.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
                ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        fun actionTrackPortInStatusFragmentToStartPorting(
            portInCode: String,
            msisdn: String,
            userIdentifier: String
        ): NavDirections = ActionTrackPortInStatusFragmentToStartPorting(
            portInCode,
            msisdn, userIdentifier
        )
    }

    /**
     * As a data class, two instances with the same three strings are equal, which lets callers
     * compare pending navigation requests by value.
     */
    data class ActionTrackPortInStatusFragmentToStartPorting(
        val portInCode: String,
        val msisdn: String,
        val userIdentifier: String
    ) : NavDirections {

        override val actionId: Int = R.id.action_trackPortInStatusFragment_to_startPorting

        /**
         * Builds a new Bundle on every access, keyed portInCode, msisdn and userIdentifier; the
         * destination must read these exact names, and changing one key here without changing the
         * reader breaks the navigation.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("portInCode", this.portInCode)
                result.putString("msisdn", this.msisdn)
                result.putString("userIdentifier", this.userIdentifier)
                return result
            }
    }
}
