package notification

import app.data.PreferenceDomainManager
import app.di.UserSession
import app.user.UserRepository
import deviceid.DeviceIdDao
import ph.com.talribex.data.db.device_id.DeviceIdEntity
import ph.com.talribex.gomo.NotificationService
import ph.com.talribex.model.user.response.UpdateNotificationInfoParams

/**
 * Syncs device/notification info to the backend.
 *
 * The call is a silent no-op if no user is logged in or no FCM token is available yet.
 * Errors are swallowed; the device id is only stored after a successful update.
 */
suspend fun syncDeviceInfo(
    userRepository: UserRepository,
    deviceIdDao: DeviceIdDao,
    preferenceDomainManager: PreferenceDomainManager
) {
    val user = UserSession.user ?: return
    if (NotificationService.fcmToken.isNullOrEmpty()) return

    // A device id already stored for this user wins; otherwise the preference device id is used.
    val deviceInfo = deviceIdDao.findDeviceId(user.userId)
        ?.deviceId
        ?.let { DeviceIdEntity(user.userId, it, NotificationService.fcmToken) }
        ?: DeviceIdEntity(user.userId, preferenceDomainManager.getDeviceId(), NotificationService.fcmToken)

    // A null device id is sent as an empty string.
    val result = userRepository
        .updateNotificationInfo(
            UpdateNotificationInfoParams(
                target_id                    = user.userId,
                notification_identifier      = deviceInfo.deviceId ?: "",
                notification_identifier_type = "device_id",
                push_token                   = NotificationService.fcmToken,
                application_id               = "YOUR_PLATFORM_TOKEN_ID"
            )
        )
    // On failure nothing is stored, so the next sync rebuilds the same entity.
    if (result.error == null) {
        deviceIdDao.saveDeviceId(deviceInfo)
    }
}
