/*
 * Observer with two roles chosen by kind: kind 0 reacts to UserCreateData on MainActivity, and any
 * other kind hands a OneTimeEvent's content to a callback through consume.
 */
package app.di

import androidx.lifecycle.Observer
import app.datetime.OneTimeEvent
import app.datetime.UnitConsumerLambda
import ph.com.talribex.common.errors.user.GetSubscriberError
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.ui.scr.UserCreateData

class UserStatusObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) { when (kind) {
        0 -> {
            val activity = target as MainActivity
            val it = value as UserCreateData
            if (!activity.isResumed && !activity.hasPendingDeepLink) {
                when {
                    // NoInternet, Timeout and General errors log out; any other error, or a
                    // createTime with no error, shows navigation.
                    it.error is GetSubscriberError.NoInternet ||
                            it.error is GetSubscriberError.Timeout ||
                            it.error is GetSubscriberError.General -> activity.logout()
                    it.error != null || it.createTime != null -> { activity.navVisibleState.value = true }
                }
            }
        }
        else -> {
            // The cast to a function type is only partly checked at runtime because generics are
            // erased.
            val callback = target as (Any?) -> Unit
            val it = value as OneTimeEvent<Any?>
            it.consume(UnitConsumerLambda(callback))
        }
    } }
}
