/*
 * Suspends while syncDeviceInfo runs with the activity's user domain manager, device id DAO and
 * preference domain manager.
 */
package app.di

import notification.syncDeviceInfo
import ph.com.talribex.gomo.MainActivity

internal class DomainSyncCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        syncDeviceInfo(
            activity.userDomainManager,
            activity.deviceIdDao,
            activity.preferenceDomainManager,
        )
    }
}
