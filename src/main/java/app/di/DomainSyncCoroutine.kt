package app.di

import notification.DeviceInfoSync
import ph.com.talribex.gomo.MainActivity

internal class DomainSyncCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        // Device info is synced using the activity's user, device id and preference managers.
        DeviceInfoSync.syncDeviceInfo(
            activity.userDomainManager,
            activity.deviceIdDomainManager,
            activity.preferenceDomainManager,
        )
    }
}
