/*
 * Builds the NavDirections objects that the Navigation component uses to leave the porting-way
 * screen for its destinations. The companion's factory methods do one of three things: wrap a bare
 * action id in ActionOnlyNavDirections, delegate to direction types from app.di (several imported
 * under aliases), or build one of the two nested data classes. The nested classes pack their
 * fields into a Bundle under string keys, and those keys must match the argument names the
 * destination reads. The private constructor leaves the companion as the only entry point.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections as ActionGlobalBottomChooseBirthdayFragment
import app.di.ChooseGenderDirections as ActionGlobalCommonBottomChooseGenderFragment
import app.di.ChooseCountryDirections as ActionGlobalCommonChooseCountryFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2 as ActionGlobalDeeplinkEmailVerificationFragment
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import ph.com.talribex.gomo.R

class PortingWayFragmentDirections private constructor() {
    companion object {
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment(
            email = email,
            otpCode = otpCode,
            challengeId = challengeId
        )

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
            ActionGlobalWebViewFragment(title = title, url = url)

        fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * Defaults to true, so calling with no argument passes a maintenance flag of true, and
         * callers must pass false explicitly to send anything else.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
            ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        fun actionPortingWayFragmentToPrePortInIntroductionFragment(
            msisdn: String,
            userIdentifier: String
        ): NavDirections = ActionPortingWayFragmentToPrePortInIntroductionFragment(
            msisdn = msisdn,
            userIdentifier = userIdentifier
        )

        /**
         * The nullable selection is handed to the aliased direction type unchanged, and this
         * method adds no null check of its own.
         */
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections
            = ActionGlobalBottomChooseBirthdayFragment(selectedBirthday = selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections
            = ActionGlobalCommonBottomChooseGenderFragment(selectedGender = selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections
            = ActionGlobalCommonChooseCountryFragment(selectedCountry = selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        /**
         * Defaults to false, so a forced refresh only happens when a caller asks for it.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        /**
         * The defaults of false here repeat the data class defaults, so calling with or without
         * the flags produces equal directions.
         */
        fun actionPortingWayFragmentToTrackPortInStatusFragment(
            msisdn: String,
            userIdentifier: String,
            isLink: Boolean = false,
            isGuest: Boolean = false
        ): NavDirections = ActionPortingWayFragmentToTrackPortInStatusFragment(
            msisdn = msisdn,
            userIdentifier = userIdentifier,
            isLink = isLink,
            isGuest = isGuest
        )
    }

    data class ActionPortingWayFragmentToPrePortInIntroductionFragment(
        val msisdn: String,
        val userIdentifier: String
    ) : NavDirections {
        /**
         * This is an action id rather than a destination id, so navigating with it only works from
         * a graph location where this action is defined.
         */
        override val actionId: Int = ph.com.talribex.gomo.R.id.action_portingWayFragment_to_prePortInIntroductionFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so a caller that edits one returned bundle
                // does not change later reads, and equality of the data class depends only on its
                // fields.
                val result = Bundle()
                result.putString("msisdn", msisdn)
                result.putString("userIdentifier", userIdentifier)
                return result
            }
    }

    data class ActionPortingWayFragmentToTrackPortInStatusFragment(
        val msisdn: String,
        val userIdentifier: String,
        val isLink: Boolean = false,
        val isGuest: Boolean = false
    ) : NavDirections {
        override val actionId: Int = ph.com.talribex.gomo.R.id.action_portingWayFragment_to_trackPortInStatusFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("msisdn", msisdn)
                result.putString("userIdentifier", userIdentifier)
                // The flags are stored with putBoolean, so the destination must read them as
                // booleans under exactly these keys, or it will not see the values.
                result.putBoolean("isLink", isLink)
                result.putBoolean("isGuest", isGuest)
                return result
            }
    }
}
