/*
 * Reacts to login state in MainActivity. Unless a deep link is pending or the activity is resumed,
 * a logged-in user gets Firebase messaging set up and possibly an SCR status request, and a
 * logged-out user is sent to welcomeFragment.
 */
package app.di

import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.datetime.navigateSafely
import app.notifications.TaskCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R

class UserStatusListener(
    private val activity: MainActivity,
    private val navController: NavController
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val isLoggedIn = value as Boolean?

        activity.firstDraw.compareAndSet(true, false)
        if (!(activity.hasPendingDeepLink || activity.isResumed)) {
            // A null value fails the !! assertion with a NullPointerException.
            if (isLoggedIn!!) {
                // Initialize Firebase and request the current FCM token
                try {
                    FirebaseApp.initializeApp(activity)
                    // The token result goes to TaskCompleteListener with kind 1, and any setup
                    // exception is only printed.
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener(TaskCompleteListener(activity, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val label = navController.currentDestination?.label
                // Runs only when a current destination exists and its label lacks the scr_ prefix.
                if (label != null && !label.startsWith("scr_")) {
                    activity.scrServiceViewModel.getScrStatus(false)
                }
            } else {
                navController.popBackStack(R.id.registerOptionsFragment, true)
                navController.navigateSafely(R.id.welcomeFragment)
                activity.consumeIntentDeepLink()
            }
        }

    }
}
