/*
 * Collects connection status values and, holding the activity's mutex, sets a user session up once
 * per active period: the first true marks sessionActive, resets the session, rechecks the user and
 * clears ViewModels; later trues do nothing, and false re-arms it.
 */
package ph.com.talribex.gomo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import app.di.UserSession

class UserStatusCollector(
    private val activity: MainActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        syncUserStatus(value)
    }

    private suspend fun syncUserStatus(status: Boolean) {
        activity.userCheckMutex.withLock {
            if (status && !MainActivity.sessionActive) {
                // First active status of this session: set up the user once
                MainActivity.sessionActive = true
                UserSession.reset(activity.preferenceDomainManager)
                activity.userViewModel.checkUser()
                activity.clearAllViewModels()
            } else if (!status) {
                MainActivity.sessionActive = false
            }
        }
    }
}
