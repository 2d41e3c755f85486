/*
 * Builds NavDirections values, each an action id plus an argument Bundle, for navigating away from
 * the start-porting screen. The nested data class carries the three values for the porting summary
 * review destination and turns them into a Bundle each time its arguments are read. The companion
 * functions either construct that class, wrap a bare action id in ActionOnlyNavDirections, or
 * delegate to the imported direction classes, passing their parameters through unchanged.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ph.com.talribex.gomo.R
import ph.com.talribex.model.porting.domain.PortInInfo
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2 as ActionGlobalDeeplinkEmailVerificationFragmentDirections
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment as ActionGlobalWebViewFragmentDirections
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections

/**
 * The private constructor blocks instances, so the class is only reached through its nested type
 * and companion functions.
 */
class StartPortingFragmentDirections private constructor() {
    data class ActionStartPortingFragmentToPortingApplicationSummaryReviewFragment(
        val portInInfo: PortInInfo,

        val msisdn: String,

        val userIdentifier: String
    ) : NavDirections {
        /**
         * The id comes from the generated R class, so it has to match an action defined in the
         * navigation resources.
         */
        override val actionId: Int = R.id.action_startPortingFragment_to_portingApplicationSummaryReviewFragment

        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle are not kept
         * by this object.
         */
        override val arguments: Bundle
            /**
             * The cast can look impossible to the compiler when PortInInfo does not declare the
             * interface; the runtime isAssignableFrom checks decide which cast actually runs.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type that implements both interfaces is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(PortInInfo::class.java)) {
                    result.putParcelable("portInInfo", this.portInInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PortInInfo::class.java)) {
                    result.putSerializable("portInInfo", this.portInInfo as Serializable)
                } else {
                    // This failure happens when arguments is read, not when the object is
                    // constructed.
                    throw UnsupportedOperationException("${PortInInfo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // The receiving side must read these same key strings.
                result.putString("msisdn", this.msisdn)
                result.putString("userIdentifier", this.userIdentifier)
                return result
            }
    }

    companion object {
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections =
            ActionGlobalDeeplinkEmailVerificationFragmentDirections(
                email,
                otpCode,
                challengeId
            )

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
            ActionGlobalWebViewFragmentDirections(title, url)

        fun actionGlobalAccountTerminatedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * Without an argument, isAppMaintenance is true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
            ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        /**
         * A null selection is passed through as is.
         */
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
            ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
            ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
            ChooseCountryDirections(selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        /**
         * The return type is NavDirections, so callers see only the action id and arguments, not
         * the data class fields.
         */
        fun actionStartPortingFragmentToPortingApplicationSummaryReviewFragment(
            portInInfo: PortInInfo,
            msisdn: String,
            userIdentifier: String
        ): NavDirections =
            ActionStartPortingFragmentToPortingApplicationSummaryReviewFragment(portInInfo, msisdn,
                userIdentifier)
    }
}
