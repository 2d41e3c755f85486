package app.data

import notification.DashboardNotification
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.BiometricAuthentic
import ph.com.talribex.model.preference.DacGuideFlag
import ph.com.talribex.model.preference.DashboardGuideFlag
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.user.response.CacheUser

/**
 * What the view models read and write on the device: session tokens, the cached user, the device
 * id, the delivery address, guide flags, the dashboard notice, the skipped update version and the
 * numbers that have set up biometrics.
 */
interface PreferenceDomainManager {
    suspend fun getApiToken(): String?
    suspend fun getRefreshToken(): String?
    suspend fun clearPreferences()
    suspend fun getUserId(): String?
    suspend fun getCacheUser(): CacheUser?
    suspend fun storeCacheUser(cacheUser: CacheUser)
    suspend fun clearUserCache()
    suspend fun getDeviceId(): String
    suspend fun getInputAddress(): LfResult<InputAddress, LocalError>
    suspend fun saveInputAddress(address: InputAddress)
    suspend fun getDashboardGuideFlag(): LfResult<DashboardGuideFlag, LocalError>
    suspend fun saveDashboardGuideFlag(dashboardGuideFlag: DashboardGuideFlag)
    suspend fun loadDacGuideFlag(): LfResult<DacGuideFlag, LocalError>
    suspend fun saveDacGuideFlag(guideFlag: DacGuideFlag)
    suspend fun getDashboardNotification(): DashboardNotification
    suspend fun saveDashboardNotification(content: String, close: Boolean)
    suspend fun getSavedVersion(): String
    suspend fun updateSkipVersion(version: String)
    suspend fun storeMsisdn(msisdn: String)
    suspend fun isFirstTimeOfBiometric(account: String): Boolean
    suspend fun storeBiometricAuthentic(biometricAuthentic: BiometricAuthentic)
    suspend fun getBiometricAuthentic(): LfResult<BiometricAuthentic, LocalError>
    suspend fun clearBiometricAuthentic()
}
