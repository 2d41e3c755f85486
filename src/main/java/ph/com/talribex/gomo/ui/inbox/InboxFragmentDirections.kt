/*
 * Builds the navigation targets reachable from the inbox. The one nested class describes the move
 * to the detail screen carrying a Message, and it packs that message into the argument bundle. The
 * companion functions return ready NavDirections for global actions, either an argument-free
 * action id or an object that takes the given values. Callers use these functions rather than
 * building the objects directly.
 */
package ph.com.talribex.gomo.ui.inbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import java.io.Serializable
import ph.com.talribex.gomo.R

public class InboxFragmentDirections private constructor() {
  public data class ActionInboxFragmentToInboxDetailFragment(
    public val message: Message,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_inboxFragment_to_inboxDetailFragment

    /**
     * Rebuilt on each access under the key "message". The Message class is checked at run time,
     * trying Parcelable first and then Serializable. If it is neither, the exception is thrown
     * when the arguments are read, not when the object is constructed.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Message::class.java)) {
          result.putParcelable("message", this.message as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Message::class.java)) {
          result.putSerializable("message", this.message as Serializable)
        } else {
          throw UnsupportedOperationException(Message::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Defaults to true when no value is passed.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Defaults to false when no value is passed.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * InboxFragment uses this for both tapped and automatically opened messages.
     */
    public fun actionInboxFragmentToInboxDetailFragment(message: Message): NavDirections =
        ActionInboxFragmentToInboxDetailFragment(message)
  }
}
