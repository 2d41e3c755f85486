/*
 * Maps a parsed deep link onto screens of the activity's navigation graph in nav_host_fragment.
 * Each action type picks one or more destinations and requests them in order through the
 * navigateSafely helpers, passing arguments as a Bundle. Most account-bound actions act only when
 * the user view model's status value is true, while the FAQ actions and the forgot-pin flow
 * navigate regardless. The Boolean result is false only when an e-mail verification link arrives
 * while the e-mail link screen is already shown; every other case reports true, including cases
 * that were skipped.
 */
package app.di

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.datetime.navigateSafely
import app.datetime.navigateSafelyWithArgs
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.DeepLinkAction
import ph.com.talribex.gomo.ui.base.DeepLinkObject
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.redeem.RedeemSource

/**
 * Called as a function with a DeepLinkObject; it keeps only the activity, whose nav controller and
 * userViewModel are read again on each call.
 */
internal class DeepLinkConsumer(private val activity: MainActivity) : (DeepLinkObject) -> Boolean {
	override fun invoke(deepLinkObject: DeepLinkObject): Boolean {
		when (val deepLinkAction = deepLinkObject.deepLinkAction) {
            is DeepLinkAction.EmailVerification -> {
                // A null current destination gives a null label, which differs from the fixed
                // string, so navigation still goes ahead.
                if (activity.findNavController(R.id.nav_host_fragment).currentDestination?.label != "SendEmailLinkFragment") {
                    activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                        R.id.deeplinkEmailVerificationFragment2,
                        bundleOf(
                            "email" to deepLinkAction.email,
                            "otpCode" to deepLinkAction.otpCode,
                            "challengeId" to deepLinkAction.challengeId
                        )
                    )
                    // Reports the link as consumed once the verification screen has been
                    // requested.
                    return true
                }
                // Already on the e-mail link screen, so the link is left unhandled
                return false
            }
            is DeepLinkAction.InBoxAction -> {
                // The check is == true, so a false or null status skips both calls, and the link
                // is still reported as handled at the end.
                if (activity.userViewModel.status.value == true) {
                    // Home is requested first and the inbox second, which receives the link's
                    // callerId.
                    activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_home)
                    activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                        R.id.nav_inbox,
                        bundleOf("callerId" to deepLinkAction.callerId)
                    )
                }
            }
            is DeepLinkAction.ForgotPinAction -> {
                // Signed-in users get account and then profile ahead of the verification screen;
                // otherwise the login screen with a null msisdn comes first.
                if (activity.userViewModel.status.value == true) {
                    activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_account)
                    activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_profile)
                } else {
                    activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                        R.id.nav_login,
                        bundleOf("msisdn" to null)
                    )
                }
                // Runs after either branch, so the msisdn verification screen, marked FORGOT_PIN,
                // is always the last destination requested for this action.
                activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                    R.id.nav_msisdn_verification,
                    bundleOf("otpVerificationWay" to OtpVerificationWay.FORGOT_PIN)
                )
            }
            is DeepLinkAction.AccountAction -> {
                if (activity.userViewModel.status.value == true) {
                    activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_account)
                }
            }
            is DeepLinkAction.MyActivitiesAction -> {
                // Account is requested before my activities.
                if (activity.userViewModel.status.value == true) {
                    activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_account)
                    activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_my_activities)
                }
            }
            is DeepLinkAction.HomeAction -> {
                if (activity.userViewModel.status.value == true) {
                    activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_home)

                }
            }
            is DeepLinkAction.MoCredsAction -> {
                // The link's quickTag value is stored under the argument key quickTab.
                if (activity.userViewModel.status.value == true) {
                    activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                        R.id.nav_cred,
                        bundleOf("quickTab" to deepLinkAction.quickTag)
                    )
                }
            }
            is DeepLinkAction.MyReferralsAction -> {
                if (activity.userViewModel.status.value == true) {
                    activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.referral)
                }
            }
            is DeepLinkAction.RedeemFreebieAction -> {
                // The referral screen is requested before redeem, whose source argument is
                // REFERRAL.
                if (activity.userViewModel.status.value == true) {
                    activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.referral)
                    activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                        R.id.redeem,
                        bundleOf("source" to RedeemSource.REFERRAL)
                    )
                }
            }
            is DeepLinkAction.FAQAction -> {
                // The four FAQ actions open the same web view titled Help Center without a sign-in
                // check; their URLs differ only in the part after the hash.
                activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                    R.id.webViewFragment,
                    bundleOf("title" to "Help Center", "url" to "https://www.help.example/faq?apptype=mobile")
                )
            }
            is DeepLinkAction.FAQSCRAction -> {
                activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                    R.id.webViewFragment,
                    bundleOf("title" to "Help Center", "url" to "https://www.help.example/faq?apptype=mobile#simregistrationact")
                )
            }
            is DeepLinkAction.FAQRaffleAction -> {
                activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                    R.id.webViewFragment,
                    bundleOf("title" to "Help Center", "url" to "https://www.help.example/faq?apptype=mobile#mo-creds-raffle")
                )
            }
            is DeepLinkAction.FAQRoamingAction -> {
                activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
                    R.id.webViewFragment,
                    bundleOf("title" to "Help Center", "url" to "https://www.help.example/faq?apptype=mobile#roaming")
                )
            }
        }
        // Reached by every branch except e-mail verification, including branches that navigated
        // nowhere because the user was not signed in, and by any action type the when does not
        // match.
        return true
    }

}
