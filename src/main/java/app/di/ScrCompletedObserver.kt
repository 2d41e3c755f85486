/*
 * Observer whose kind picks its role: kind 0 drives MainActivity through account setup steps based
 * on an SCRCompletedStatusData, and any other kind forwards a Boolean to HomeFragment's bottom-nav
 * visibility handler. target and value are cast with as, so mismatched types throw
 * ClassCastException.
 */
package app.di

import androidx.lifecycle.Observer
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.ui.home.HomeFragment
import ph.com.talribex.gomo.ui.scr.SCRCompletedStatusData

class ScrCompletedObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) { when (kind) {
        0 -> {
            val activity = target as MainActivity
            val it = value as SCRCompletedStatusData
            // Nothing happens while the activity is resumed or a deep link is pending.
            if (!activity.isResumed && !activity.hasPendingDeepLink) {
                when {
                    // An error takes priority over any scrCompleted value.
                    it.error != null -> { activity.logout() }
                    // A null scrCompleted with no error does nothing.
                    it.scrCompleted != null -> when(it.scrCompleted) {
                        true -> {
                            when {
                                // With no accountId yet, createAccount gets msisdn, or an empty
                                // string if the user or msisdn is null.
                                UserSession.currentUser?.accountId.isNullOrEmpty() -> {
                                    // create account
                                    activity.registerAccountViewModel.createAccount(
                                        UserSession.currentUser?.msisdn ?: ""
                                    )
                                }
                                // The account exists but there is no subscriber id, so
                                // addSubscriber gets accountId and msisdn.
                                UserSession.currentUser?.subscriberId.isNullOrEmpty() -> {
                                    // add subscriber
                                    activity.registerAccountViewModel.addSubscriber(
                                        UserSession.currentUser?.accountId ?: "",
                                        UserSession.currentUser?.msisdn ?: ""
                                    )
                                }
                                else -> { if (!activity.isResumed && !activity.hasPendingDeepLink) { activity.resetNavigation() } }
                            }
                        }
                        false -> when {
                            // If SCR is incomplete and there is no subscriber, navigation is
                            // shown; if there is one, getSubscriber is called.
                            UserSession.currentUser?.subscriberId.isNullOrEmpty() -> { if (!activity.isResumed && !activity.hasPendingDeepLink) { activity.navVisibleState.value = true } }
                            else -> { activity.scrServiceViewModel.getSubscriber() }
                        }
                    }
                }
            }
        }
        else -> {
            // Any kind other than 0 takes this path.
            val fragment = target as HomeFragment
            val it = value as Boolean
            HomeFragment.onBottomNavVisibilityChanged(fragment, it)
        }
    } }
}
