/*
 * Exposes global navigation actions that this fragment can use to reach app-wide destinations,
 * each returned as NavDirections for a NavController. Three of them carry only an action id
 * through ActionOnlyNavDirections and take no arguments. The others pass their arguments to types
 * imported from app.di, three of them under import aliases.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections as ActionGlobalCommonBottomChooseBirthdayFragment
import app.di.ChooseGenderDirections as ActionGlobalCommonBottomChooseGenderFragment
import app.di.ChooseCountryDirections as ActionGlobalCommonChooseCountryFragment
import app.di.ActionGlobalHome
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment


import ph.com.talribex.gomo.R

/**
 * The private constructor leaves the companion's functions as the only way to use this class.
 */
class PrePortInFillApplicationConfirmFragmentDirections private constructor() {
    companion object {
        /**
         * All three strings are passed on in order, without checks.
         */
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

        fun actionGlobalAccountTerminatedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * When called with no argument, this passes isAppMaintenance = true.
         */
        fun actionGlobalAppMaintenanceFragment(
            isAppMaintenance: Boolean = true
        ):
                NavDirections =
            ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        /**
         * The selected value may be null and is passed on unchanged. The call goes to
         * ChooseBirthdayDirections under its imported alias, and the gender and country actions do
         * the same with their own aliases.
         */
        fun actionGlobalCommonBottomChooseBirthdayFragment(
            selectedBirthday: String?
        ): NavDirections =
            ActionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(
            selectedGender: String?
        ): NavDirections =
            ActionGlobalCommonBottomChooseGenderFragment(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(
            selectedCountry: String?
        ): NavDirections =
            ActionGlobalCommonChooseCountryFragment(selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * Defaults to isForceRefresh = false when called without an argument.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
    }
}
