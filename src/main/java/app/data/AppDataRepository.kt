package app.data

import address.AddAddressUseCase
import app.analytics.AppEventLogger
import app.analytics.EventForwarder
import app.analytics.FallbackEventLogger
import app.data2.CursorLoader
import app.dataholder.AddressHolder
import app.dataholder.ResultHolder
import app.dataholder.ServiceOrSetHolder
import app.graphics.StrokeBuffer
import app.prefs.PreferencesManager
import app.repository.AppComponent
import app.services.DependencyHolder
import app.telemetry.TelemetryRequestHolder
import app.user.db.UpdateSecretUseCase
import app.wallet.IsReadyToPayOp
import app.wallet.PaymentDataOp
import device.DeviceIdProvider
import gift.GiftDialogStatus
import guide.DashboardGuideHolder
import messages.GetMessagesUseCase
import notification.DashboardNotification
import otp.GetOtpConfigUseCase
import payment.CreateAdyenPaymentSessionUseCase
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.BiometricAuthentic
import ph.com.talribex.model.preference.DacGuideFlag
import ph.com.talribex.model.preference.DashboardGuideFlag
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.user.response.CacheUser
import service.ServiceHolder
import userinfo.GetUserInfoUseCase
import version.SkipVersionHolder
import voucher.VoucherDaoProvider

/**
 * Each operation resolves its repository on every call by casting a holder's component to
 * AppComponent, so a holder whose component is another type throws ClassCastException only when
 * that operation is first used.
 */
class AppDataRepository(
    private val getApiTokenUseCase : DeviceIdProvider,
    private val clearApiTokenUseCase : UpdateSecretUseCase,
    private val storeBiometricAuthenticUseCase : ServiceHolder,
    private val getBiometricAuthenticUseCase : ServiceOrSetHolder,
    private val clearBiometricAuthenticUseCase : VoucherDaoProvider,
    private val storeAddressUseCase : DependencyHolder,
    private val getAddressUseCase : AddressHolder,
    private val storeDacGuideUseCase : CreateAdyenPaymentSessionUseCase,
    private val getDacGuideUseCase : GetMessagesUseCase,
    private val storeDashboardGuideUseCase : DashboardGuideHolder,
    private val getDashboardGuideUseCase : ResultHolder,
    private val storeCacheUserUseCase : GetUserInfoUseCase ,
    private val getCacheUserUseCase : FallbackEventLogger,
    private val clearCacheUserUseCase : StrokeBuffer ,
    private val isFirstTimeOfBiometricUseCase : PaymentDataOp,
    private val updateFirstTimeOfBiometricUseCase : GetOtpConfigUseCase,
    private val getDeviceIdUseCase : CursorLoader,
    private val getSkipVersionUseCase : AppEventLogger,
    private val updateSkipVersionUseCase : SkipVersionHolder,
    private val getDashboardNotificationUseCase : AddAddressUseCase,
    private val updateDashboardNotificationUseCase : TelemetryRequestHolder,
    private val getGiftDialogStatusUseCase : IsReadyToPayOp,
    private val updateGiftDialogStatusUseCase : EventForwarder
)  : PreferenceDomainManager{

    override suspend fun storeApiToken(apiToken: String, rememberDevice: Boolean) {
        (updateDashboardNotificationUseCase.component as AppComponent).dashboardNotificationRepository().updateDashboardNotification(apiToken, rememberDevice)
    }

    override suspend fun storeBiometricAuthentic(biometricAuthentic: BiometricAuthentic) {
        (storeBiometricAuthenticUseCase.component as AppComponent).biometricRepository().storeBiometricAuthentic(biometricAuthentic)
    }

    override suspend fun storeDashboardGuide(dashboardGuideFlag: DashboardGuideFlag) {
        (storeDashboardGuideUseCase.component as AppComponent).guideRepository().storeDashboardGuide(dashboardGuideFlag)
    }

    override suspend fun clearApiToken() {
        (clearApiTokenUseCase.component as AppComponent).apiTokenRepository().clearApiToken()
    }

    override suspend fun storeAddress(address: InputAddress) {
        (storeAddressUseCase.component as AppComponent).addressRepository().storeAddress(address)
    }

    override suspend fun clearBiometricAuthentic() {
        // The first-time marker is written before the stored biometric data is cleared, so if this
        // call throws, the biometric data stays in place.
        updateFirstTimeOfBiometricUseCase.execute("")
        (clearBiometricAuthenticUseCase.component as AppComponent).biometricRepository().clearBiometricAuthentic()
    }

    override suspend fun storeDacGuide(guideFlag: DacGuideFlag) {
        (storeDacGuideUseCase.component as AppComponent).guideRepository().storeDacGuide(guideFlag)
    }

    override suspend fun updateSkipVersion(version: String) {
        (updateSkipVersionUseCase.component as AppComponent).userRepository().updateSkipVersion(version)
    }

    override suspend fun clearCacheUser() {
        (clearCacheUserUseCase.component as AppComponent).userRepository().clearCacheUser()
    }

    override suspend fun storeCacheUser(cacheUser: CacheUser) {
        (storeCacheUserUseCase.component as AppComponent).userRepository().storeCacheUser(cacheUser)
    }
    /**
     * Unlike the other lookups, this casts the holder's preferences, not its component, to
     * PreferencesManager.
     */
    override suspend fun isFirstTimeOfBiometric(account: String): Boolean {
        // No stored entry for the account means biometrics were never set up for it
        return (isFirstTimeOfBiometricUseCase.preferences as PreferencesManager).biometricAccountRepository().find(account) == null
    }

    override suspend fun updateGiftDialogStatus(statusKey: String) {
        // Any value returned by fetch is discarded, so the caller cannot tell whether the status
        // key was recorded.
        updateGiftDialogStatusUseCase.fetch(statusKey)
    }


    override suspend fun getAddress(): LfResult<InputAddress, LocalError> {
        return (getAddressUseCase.component as AppComponent).addressRepository().getAddress()
    }

    override suspend fun getGiftDialogStatus(): GiftDialogStatus {
        return (getGiftDialogStatusUseCase.component as AppComponent).giftDialogRepository().getGiftDialogStatus()
    }

    override suspend fun getDashboardGuide(): LfResult<DashboardGuideFlag, LocalError> {
        return (getDashboardGuideUseCase.component as AppComponent).guideRepository().getDashboardGuide()
    }

    override suspend fun getDacGuide(): LfResult<DacGuideFlag, LocalError> {
        return (getDacGuideUseCase.component as AppComponent).guideRepository().getDacGuide()
    }

    override suspend fun getDashboardNotification(): DashboardNotification {
        return (getDashboardNotificationUseCase.component as AppComponent).dashboardNotificationRepository().getDashboardNotification()
    }

    /**
     * Null from the loader is passed on unchanged, so callers must handle a missing device id.
     */
    override suspend fun getDeviceId(): String? {
        return getDeviceIdUseCase.load()
    }

    override suspend fun getSkipVersion(): String {
        return  (getSkipVersionUseCase.component as AppComponent).userRepository().getSkipVersion()
    }

    override suspend fun getApiToken(): String {
        return getApiTokenUseCase.fetchDeviceId()
    }

    override suspend fun getBiometricAuthentic(): LfResult<BiometricAuthentic, LocalError> {
        return (getBiometricAuthenticUseCase.component as AppComponent).biometricRepository().getBiometricAuthentic()
    }

    /**
     * clearBiometricAuthentic calls this same use case with an empty string, so both paths write
     * through one entry point.
     */
    override suspend fun updateFirstTimeOfBiometric(uuid: String) {
        updateFirstTimeOfBiometricUseCase.execute(uuid)
    }

    /**
     * A missing cached user comes back as null rather than as an LfResult error.
     */
    override suspend fun getCacheUser(): CacheUser? {
        return (getCacheUserUseCase.component as AppComponent).userRepository().getCacheUser()
    }
}
