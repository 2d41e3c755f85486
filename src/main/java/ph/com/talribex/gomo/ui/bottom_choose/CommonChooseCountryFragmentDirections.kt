/*
 * Gives callers typed NavDirections for the global actions reachable from the country chooser,
 * through functions on a companion of a class that cannot be instantiated. Actions with no
 * arguments are built as ActionOnlyNavDirections from an R.id action; actions with arguments are
 * built from matching NavDirections classes that take those arguments. Callers pass the returned
 * object to navigation instead of using raw action ids.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

class CommonChooseCountryFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * With no argument, isForceRefresh is false.
     */
    fun actionGlobalHome(
      isForceRefresh: Boolean = false
    ): NavDirections = ActionGlobalHome(isForceRefresh)

    /**
     * Unlike actionGlobalHome, the default here is true, so a bare call passes isAppMaintenance =
     * true.
     */
    fun actionGlobalAppMaintenanceFragment(
      isAppMaintenance: Boolean = true
    ): NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(
      selectedBirthday: String
    ): NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(
      selectedGender: String
    ): NavDirections = ChooseGenderDirections(selectedGender)

    /**
     * selectedCountry is non-null here, while CommonChooseCountryFragmentArgs holds it as String?,
     * so this route cannot send a null country.
     */
    fun actionGlobalCommonChooseCountryFragment(
      selectedCountry: String
    ): NavDirections = ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * All three strings are required and are passed on in the same order: email, otpCode,
     * challengeId.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(
      title: String,
      url: String
    ): NavDirections = ActionGlobalWebViewFragment(title, url)
  }
}
