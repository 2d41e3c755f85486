/*
 * Groups the stored-value repositories behind one interface so a caller needs a single dependency.
 * It only exposes them as read-only properties.
 */
package app.prefs

import app.address.AddressPrefsRepository
import app.deviceid.DeviceIdRepository
import app.token.SessionApi
import app.usercache.UserCacheRepository
import biometric.BiometricPrefsRepository
import dashboard.notification.DashboardNotificationRepository
import gift.GiftRepository
import guide.pref.GuideFlagGateway

/**
 * The DataStore-backed repositories, one per kind of stored value.
 */
interface PreferencesManager {
    /**
     * Its type is SessionApi, not a prefs-repository type.
     */
    val tokenPrefsRepository: SessionApi
    val biometricPrefsRepository: BiometricPrefsRepository
    val addressPrefsRepository: AddressPrefsRepository
    val guideFlagPrefsRepository: GuideFlagGateway
    val userPrefsRepository: UserCacheRepository
    val deviceIdRepository: DeviceIdRepository
    val dashboardNotificationRepository: DashboardNotificationRepository
    val giftRepository: GiftRepository
}
