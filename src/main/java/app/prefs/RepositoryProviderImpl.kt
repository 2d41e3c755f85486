/*
 * Implements PreferencesManager purely by holding the eight stores passed in, with no logic of its
 * own. Each store is fixed at construction and exposed as a read-only property, and
 * RefreshTokenUseCase, for one, reads and writes tokens through tokenPrefsRepository.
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

internal class RepositoryProviderImpl(
    override val tokenPrefsRepository: SessionApi,
    override val biometricPrefsRepository: BiometricPrefsRepository,
    override val addressPrefsRepository: AddressPrefsRepository,
    override val guideFlagPrefsRepository: GuideFlagGateway,
    override val userPrefsRepository: UserCacheRepository,
    override val deviceIdRepository: DeviceIdRepository,
    override val dashboardNotificationRepository: DashboardNotificationRepository,
    override val giftRepository: GiftRepository,
) : PreferencesManager
