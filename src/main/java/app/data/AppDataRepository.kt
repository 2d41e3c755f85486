package app.data

import app.data.msisdn.MsisdnRepository
import app.prefs.PreferencesManager
import notification.DashboardNotification
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.BiometricAuthentic
import ph.com.talribex.model.preference.DacGuideFlag
import ph.com.talribex.model.preference.DashboardGuideFlag
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.user.response.CacheUser

/**
 * Each operation goes to the DataStore repository that holds its value; the numbers that have set
 * up biometrics are kept in the msisdn history table.
 */
class AppDataRepository(
    private val preferencesManager: PreferencesManager,
    private val msisdnRepository: MsisdnRepository,
) : PreferenceDomainManager {

    override suspend fun getApiToken(): String? = preferencesManager.tokenPrefsRepository.getApiToken().value

    override suspend fun getRefreshToken(): String? = preferencesManager.tokenPrefsRepository.getRefreshToken()

    /**
     * Removes the stored tokens, which signs the user out on this device.
     */
    override suspend fun clearPreferences() = preferencesManager.tokenPrefsRepository.clearTokens()

    override suspend fun getUserId(): String? = preferencesManager.userPrefsRepository.getUser()?.userId

    /**
     * A missing cached user comes back as null rather than as an LfResult error.
     */
    override suspend fun getCacheUser(): CacheUser? = preferencesManager.userPrefsRepository.getUser()

    override suspend fun storeCacheUser(cacheUser: CacheUser) = preferencesManager.userPrefsRepository.saveUser(cacheUser)

    override suspend fun clearUserCache() = preferencesManager.userPrefsRepository.clearUser()

    override suspend fun getDeviceId(): String = preferencesManager.deviceIdRepository.getDeviceId()

    override suspend fun getInputAddress(): LfResult<InputAddress, LocalError> = preferencesManager.addressPrefsRepository.loadAddress()

    override suspend fun saveInputAddress(address: InputAddress) = preferencesManager.addressPrefsRepository.saveAddress(address)

    override suspend fun getDashboardGuideFlag(): LfResult<DashboardGuideFlag, LocalError> =
        preferencesManager.guideFlagPrefsRepository.getDashboardGuideFlag()

    override suspend fun saveDashboardGuideFlag(dashboardGuideFlag: DashboardGuideFlag) =
        preferencesManager.guideFlagPrefsRepository.saveDashboardGuideFlag(dashboardGuideFlag)

    override suspend fun loadDacGuideFlag(): LfResult<DacGuideFlag, LocalError> = preferencesManager.guideFlagPrefsRepository.getDacGuideFlag()

    override suspend fun saveDacGuideFlag(guideFlag: DacGuideFlag) = preferencesManager.guideFlagPrefsRepository.saveDacGuideFlag(guideFlag)

    override suspend fun getDashboardNotification(): DashboardNotification =
        preferencesManager.dashboardNotificationRepository.loadNotification()

    override suspend fun saveDashboardNotification(content: String, close: Boolean) =
        preferencesManager.dashboardNotificationRepository.saveNotification(content, close)

    /**
     * The skipped update version is what UserCacheRepository keeps under getToken/saveToken.
     */
    override suspend fun getSavedVersion(): String = preferencesManager.userPrefsRepository.getToken()

    override suspend fun updateSkipVersion(version: String) = preferencesManager.userPrefsRepository.saveToken(version)

    override suspend fun storeMsisdn(msisdn: String) = msisdnRepository.saveMsisdn(msisdn)

    /**
     * No stored entry for the account means biometrics were never set up for it.
     */
    override suspend fun isFirstTimeOfBiometric(account: String): Boolean = msisdnRepository.findByMsisdn(account) == null

    override suspend fun storeBiometricAuthentic(biometricAuthentic: BiometricAuthentic) =
        preferencesManager.biometricPrefsRepository.saveBiometricAuthentic(biometricAuthentic)

    override suspend fun getBiometricAuthentic(): LfResult<BiometricAuthentic, LocalError> =
        preferencesManager.biometricPrefsRepository.getBiometricAuthentic()

    override suspend fun clearBiometricAuthentic() = preferencesManager.biometricPrefsRepository.clearBiometricAuthentic()
}
