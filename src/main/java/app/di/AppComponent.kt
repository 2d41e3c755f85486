package app.di

import account.AccountDataStore
import account.AccountRepository
import account.AccountRepositoryImpl
import address.AddressApiService
import address.AddressRemoteDataSource
import address.AddressRemoteDataSourceImpl
import addresscalls.AddAddressCall
import addresscalls.DeleteAddressCall
import addresscalls.GetAddressesCall
import addresscalls.GetCitiesCall
import addresscalls.GetProvincesCall
import addresscalls.UpdateAddressCall
import addressui.AddressDependencies
import addressusecases.GetAddressSuggestionsUseCase
import addressusecases.ValidateAddressUseCase
import androidx.room.Room
import apifactories.InboxApiFactory
import apifactories.LoyaltyApiFactory
import auth.AuthApiService
import auth.AuthRemoteDataSource
import auth.AuthRemoteDataSourceImpl
import authcalls.ChangePasswordCall
import authcalls.DeleteAccountCall
import authcalls.LoginCall
import authcalls.LogoutCall
import authcalls.RefreshSessionCall
import authcalls.RegisterCall
import authcalls.RequestOtpCall
import authcalls.ResetPasswordCall
import authcalls.VerifyOtpCall
import authui.AuthDependencies
import authusecases.ChangePasswordUseCase
import authusecases.LoginUseCase
import app.auth5.LogoutUseCase
import app.auth3.RegisterUseCase
import authusecases.RequestOtpUseCase
import authusecases.ResetPasswordUseCase
import authusecases.VerifyOtpUseCase
import balance.BalanceApiService
import balance.BalanceRemoteDataSource
import balancecalls.GetBalancesCall
import biometric.BiometricDataStore
import biometric.BiometricRepository
import biometric.BiometricRepositoryImpl
import cache.CacheDao
import cache.CacheLocalDataSource
import catalog.CatalogApiService
import catalog.CatalogRemoteDataSource
import catalogcalls.GetOffersCall
import catalogcalls.GetTargetedOffersCall
import checkout.CheckoutDependencies
import configuration.ConfigurationApiService
import configuration.ConfigurationRemoteDataSource
import configuration.ConfigurationRemoteDataSourceImpl
import configurationcalls.GetConfigurationCall
import connectivity.NetworkStatusProvider
import content.ContentApiService
import content.ContentRemoteDataSource
import contentcalls.GetContentCall
import contentcalls.GetContentDetailsCall
import contentcalls.GetContentItemsCall
import creation.CreateUseCase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import app.di.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dashboard.DashboardDependencies
import dashboardusecases.GetAddressUseCase
import dashboardusecases.GetBalanceUseCase
import dashboardusecases.GetConfigurationUseCase
import dashboardusecases.GetContentUseCase
import dashboardusecases.GetOffersUseCase
import dashboardusecases.GetOrdersUseCase
import dashboardusecases.GetPortingStatusUseCase
import dashboardusecases.GetProfileUseCase
import dashboardusecases.GetRaffleUseCase
import dashboardusecases.GetReferralsUseCase
import dashboardusecases.GetSimUseCase
import database.DatabaseModule
import deviceid.DeviceIdDataStore
import app.deviceid.DeviceIdRepository
import deviceid.DeviceIdRepositoryImpl
import device.DeviceIdProvider
import event.EventApiService
import event.EventRemoteDataSource
import event.EventRemoteDataSourceImpl
import eventcalls.GetEventsCall
import eventcalls.RegisterEventCall
import eventcalls.SubmitEventCall
import eventcalls.UnregisterEventCall
import eventui.EventDependencies
import gift.GiftDataStore
import gift.GiftRepository
import gift.GiftRepositoryImpl
import inbox.InboxApi
import inbox.InboxRepository
import inbox.InboxRepositoryImpl
import inboxcalls.ClearMessages
import inbox2.DeleteMessages
import inbox2.FetchMessages
import inbox2.MarkMessagesRead
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import loan.LoanApi
import loan.LoanRepository
import loan.LoanRepositoryImpl
import loancalls.LoanRequestCall
import loancalls.LoanStatusCall
import local.LocalDataManager
import local.LocalDataManagerImpl
import loyalty.LoyaltyApi
import loyalty.LoyaltyRepository
import loyalty.LoyaltyRepositoryImpl
import loyaltycalls.GetLoyaltyHistoryCall
import loyaltycalls.GetLoyaltyPointsCall
import loyaltycalls.RedeemLoyaltyPointsCall
import loyaltyui.LoyaltyDependencies
import app.data.msisdn.MsisdnDao
import msisdn.MsisdnLocalDataSource
import mutation.CheckUseCase
import mutation.RemoveUseCase
import mutation.SetUseCase
import network.NetworkModule
import networkfactories.ContentRetrofitFactory
import networkfactories.LoanApiFactory
import networkfactories.RaffleApiServiceFactory
import networkfactories.ScrApiFactory
import networkfactories.ScrOkHttpClientFactory
import networkfactories.ScrRetrofitFactory
import networkfactories.ScrUploadApiFactory
import notification.NotificationDataStore
import notification.NotificationRepository
import notification.NotificationRepositoryImpl
import observation.ObserveUseCase
import okhttp3.OkHttpClient
import onboarding.OnboardingDataStore
import onboarding.OnboardingRepository
import onboarding.OnboardingRepositoryImpl
import order.OrderApiService
import order.OrderRemoteDataSource
import ordercalls.CreateOrderCall
import ordercalls.GetOrderCall
import ordercalls.GetOrdersCall
import orderui.OrderDependencies
import order.CreateOrderUseCase
import orderusecases.GetOrderStatusUseCase
import app.payment3.PaymentApi
import payment2.PaymentRepository
import app.payment3.PaymentRepositoryImpl
import paymentcalls.CancelPaymentCall
import paymentcalls.CreatePaymentCall
import paymentcalls.GetPaymentHistoryCall
import paymentcalls.GetPaymentMethodsCall
import paymentcalls.GetPaymentStatusCall
import paymentcalls.SubmitPaymentDetailsCall
import paymentsession.GetPaymentSessionCall
import paymentsession.SyncUseCase
import paymentui.PaymentDependencies
import paymentusecases.CancelPaymentUseCase
import paymentusecases.GetPaymentOptionsUseCase
import paymentusecases.GetPaymentResultUseCase
import paymentusecases.PayUseCase
import persistence.ClearUseCase
import persistence.LoadUseCase
import persistence.SaveUseCase
import ph.com.talribex.data.db.GomoDatabase
import ph.com.talribex.gomo.ui.biometric.CryptographyManagerImpl_Factory
import ph.com.talribex.gomo.ui.biometric.CryptographyManagerImpl_MembersInjector
import ph.com.talribex.gomo.ui.biometric.GomoBiometricManager
import ph.com.talribex.gomo.ui.biometric.GomoBiometricManager_Factory
import ph.com.talribex.gomo.ui.biometric.GomoBiometricManager_MembersInjector
import ph.com.talribex.gomo.ui.otp.OtpCountdownManager
import porting.PortingApiService
import porting.PortingRemoteDataSource
import portingcalls.CancelPortInCall
import portingcalls.CheckPortInEligibilityCall
import portingcalls.GetPortInInfoCall
import portingcalls.InitiatePortInCall
import portingui.PortingDependencies
import portingusecases.PortInUseCase
import app.data.PreferenceDomainManager
import preferences.PreferenceDomainManagerImpl
import profile.ProfileApiService
import profile.ProfileRemoteDataSource
import profile.ProfileRemoteDataSourceImpl
import promo.PromoDependencies
import promousecases.ApplyPromoUseCase
import promousecases.GetPromoDetailsUseCase
import promousecases.GetPromosUseCase
import raffle.RaffleApiService
import raffle.RaffleRemoteDataSource
import rafflecalls.GetRaffleTicketsCall
import referral.ReferralApiService
import referral.ReferralRemoteDataSource
import referral.ReferralRemoteDataSourceImpl
import referralcalls.ApplyReferralCodeCall
import referralcalls.ClaimReferralRewardCall
import referralcalls.GetReferralCodeCall
import referralcalls.GetReferralsCall
import refresh.RefreshUseCase
import remote.ConnectivityInterceptor
import remote.DemoInterceptor
import remote.NetworkDataManager
import remote.NetworkDataManagerImpl
import remote.TokenInterceptor
import reset.ResetUseCase
import retrieval.RetrieveUseCase
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.scr2.ScrApi
import scr.ScrRepository
import app.scr2.ScrRepositoryImpl
import scr.ScrUploadApi
import scrcalls.CheckScrEligibilityCall
import scrcalls.GetScrStatusCall
import scrcalls.SubmitScrCall
import scrcalls.UpdateScrCall
import scrcalls.UploadScrDocumentCall
import scrui.ScrDependencies
import sending.SendUseCase
import session.SessionDataStore
import session.SessionRepository
import session.SessionRepositoryImpl
import settings.SettingsDataStore
import settings.SettingsRepository
import settings.SettingsRepositoryImpl
import settingsui.SettingsDependencies
import sim.SimApiService
import sim.SimRemoteDataSource
import simcalls.ActivateSimCall
import simcalls.AddSimCall
import simcalls.BlockSimCall
import simcalls.ChangeSimPlanCall
import simcalls.CheckSimCall
import simcalls.GetSimDetailsCall
import simcalls.GetSimOffersCall
import simcalls.GetSimStatusCall
import simcalls.GetSimUsageCall
import simcalls.GetSimsCall
import simcalls.ReplaceSimCall
import simcalls.ResumeSimCall
import simcalls.SuspendSimCall
import simcalls.UnblockSimCall
import storage.ReadUseCase
import storage.StoreUseCase
import submission.SubmitUseCase
import support.RetrofitServices
import support.ScopedProviders
import app.auth.TokenApiService
import token.TokenRemoteDataSource
import token.TokenService
import token.TokenServiceImpl
import updates.UpdateUseCase
import user.UserApiService
import user.UserRemoteDataSource
import user.UserRemoteDataSourceImpl
import usercalls.DeleteUserCall
import usercalls.GetUserCall
import usercalls.GetUserPreferencesCall
import usercalls.UpdateUserCall
import usercalls.UpdateUserPreferencesCall
import userdata.FetchUseCase
import app.user.db.UserDao
import userdata.UserEntityMapper
import userdata.UserLocalDataSource
import userui.UserDependencies
import userusecases.GetUserProfileUseCase
import userusecases.UpdateUserProfileUseCase
import validation.ValidateUseCase
import verification.VerifyUseCase
import voucherdata.QueryUseCase
import voucherdata.VoucherDao
import voucherdata.VoucherLocalDataSource
import walletui.WalletDependencies

/**
 * Application-wide object graph. It holds one Provider per binding, and the code that builds each
 * binding sits in SwitchingProvider.get() under a numeric id. applicationContextModule is read
 * wherever a data store, the database, an HTTP client or the biometric manager is built.
 * networkModule is passed to every API factory.
 */
class AppComponent(
    val applicationContextModule: ApplicationContextModule,
    val databaseModule: DatabaseModule,
    val networkModule: NetworkModule
) : BaseInjectedService() {
    /**
     * Refers to this same object; handed to the child component builders.
     */
    val component: AppComponent = this
    lateinit var demoInterceptorProvider: Provider<DemoInterceptor>
    lateinit var connectivityInterceptorProvider: Provider<ConnectivityInterceptor>
    lateinit var authOkHttpClientProvider: Provider<OkHttpClient>
    lateinit var authRetrofitProvider: Provider<Retrofit>
    lateinit var tokenApiServiceProvider: Provider<TokenApiService>
    lateinit var sessionDataStoreProvider: Provider<SessionDataStore>
    lateinit var sessionRepositorySwitchingProvider: SwitchingProvider<SessionRepository>
    lateinit var sessionRepositoryProvider: Provider<SessionRepository>
    lateinit var biometricDataStoreProvider: Provider<BiometricDataStore>
    lateinit var biometricRepositorySwitchingProvider: SwitchingProvider<BiometricRepository>
    lateinit var biometricRepositoryProvider: Provider<BiometricRepository>
    lateinit var settingsDataStoreProvider: Provider<SettingsDataStore>
    lateinit var settingsRepositorySwitchingProvider: SwitchingProvider<SettingsRepository>
    lateinit var settingsRepositoryProvider: Provider<SettingsRepository>
    lateinit var accountDataStoreProvider: Provider<AccountDataStore>
    lateinit var accountRepositorySwitchingProvider: SwitchingProvider<AccountRepository>
    lateinit var accountRepositoryProvider: Provider<AccountRepository>
    lateinit var onboardingDataStoreProvider: Provider<OnboardingDataStore>
    lateinit var onboardingRepositorySwitchingProvider: SwitchingProvider<OnboardingRepository>
    lateinit var onboardingRepositoryProvider: Provider<OnboardingRepository>
    lateinit var deviceIdRepositorySwitchingProvider: SwitchingProvider<DeviceIdRepository>
    lateinit var deviceIdRepositoryProvider: Provider<DeviceIdRepository>
    lateinit var notificationRepositorySwitchingProvider: SwitchingProvider<NotificationRepository>
    lateinit var notificationRepositoryProvider: Provider<NotificationRepository>
    lateinit var giftRepositorySwitchingProvider: SwitchingProvider<GiftRepository>
    lateinit var giftRepositoryProvider: Provider<GiftRepository>
    lateinit var localDataManagerSwitchingProvider: SwitchingProvider<LocalDataManager>
    lateinit var localDataManagerProvider: Provider<LocalDataManager>
    lateinit var tokenServiceSwitchingProvider: SwitchingProvider<TokenService>
    lateinit var tokenServiceProvider: Provider<TokenService>
    lateinit var tokenInterceptorProvider: Provider<TokenInterceptor>
    lateinit var okHttpClientProvider: Provider<OkHttpClient>
    lateinit var retrofitProvider: Provider<Retrofit>
    lateinit var userApiServiceProvider: Provider<UserApiService>
    lateinit var userRemoteDataSourceSwitchingProvider: SwitchingProvider<UserRemoteDataSource>
    lateinit var userRemoteDataSourceProvider: Provider<UserRemoteDataSource>
    lateinit var gomoDatabaseProvider: Provider<GomoDatabase>
    lateinit var userDaoProvider: Provider<UserDao>
    lateinit var profileApiServiceProvider: Provider<ProfileApiService>
    lateinit var profileRemoteDataSourceSwitchingProvider: SwitchingProvider<ProfileRemoteDataSource>
    lateinit var profileRemoteDataSourceProvider: Provider<ProfileRemoteDataSource>
    lateinit var voucherDaoProvider: Provider<VoucherDao>
    lateinit var msisdnDaoProvider: Provider<MsisdnDao>
    lateinit var cacheDaoProvider: Provider<CacheDao>
    lateinit var databaseRepositorySwitchingProvider: SwitchingProvider<DatabaseRepository>
    lateinit var databaseRepositoryProvider: Provider<DatabaseRepository>
    lateinit var preferenceDomainManagerSwitchingProvider: SwitchingProvider<PreferenceDomainManager>
    lateinit var preferenceDomainManagerProvider: Provider<PreferenceDomainManager>
    lateinit var gomoBiometricManagerProvider: Provider<GomoBiometricManager>
    lateinit var eventApiServiceProvider: Provider<EventApiService>
    lateinit var eventRemoteDataSourceSwitchingProvider: SwitchingProvider<EventRemoteDataSource>
    lateinit var eventRemoteDataSourceProvider: Provider<EventRemoteDataSource>
    lateinit var authApiServiceProvider: Provider<AuthApiService>
    lateinit var authRemoteDataSourceSwitchingProvider: SwitchingProvider<AuthRemoteDataSource>
    lateinit var authRemoteDataSourceProvider: Provider<AuthRemoteDataSource>
    lateinit var addressApiServiceProvider: Provider<AddressApiService>
    lateinit var addressRemoteDataSourceSwitchingProvider: SwitchingProvider<AddressRemoteDataSource>
    lateinit var addressRemoteDataSourceProvider: Provider<AddressRemoteDataSource>
    lateinit var simApiServiceProvider: Provider<SimApiService>
    lateinit var orderApiServiceProvider: Provider<OrderApiService>
    lateinit var configurationApiServiceProvider: Provider<ConfigurationApiService>
    lateinit var referralApiServiceProvider: Provider<ReferralApiService>
    lateinit var balanceApiServiceProvider: Provider<BalanceApiService>
    lateinit var catalogApiServiceProvider: Provider<CatalogApiService>
    lateinit var portingApiServiceProvider: Provider<PortingApiService>
    lateinit var contentRetrofitProvider: Provider<Retrofit>
    lateinit var contentApiServiceProvider: Provider<ContentApiService>
    lateinit var raffleApiServiceProvider: Provider<RaffleApiService>
    lateinit var networkDataManagerSwitchingProvider: SwitchingProvider<NetworkDataManager>
    lateinit var networkDataManagerProvider: Provider<NetworkDataManager>
    lateinit var configurationRemoteDataSourceSwitchingProvider: SwitchingProvider<ConfigurationRemoteDataSource>
    lateinit var configurationRemoteDataSourceProvider: Provider<ConfigurationRemoteDataSource>
    lateinit var inboxApiProvider: Provider<InboxApi>
    lateinit var inboxRepositorySwitchingProvider: SwitchingProvider<InboxRepository>
    lateinit var inboxRepositoryProvider: Provider<InboxRepository>
    lateinit var otpCountdownManagerProvider: Provider<OtpCountdownManager>
    lateinit var loanApiProvider: Provider<LoanApi>
    lateinit var loanRepositorySwitchingProvider: SwitchingProvider<LoanRepository>
    lateinit var loanRepositoryProvider: Provider<LoanRepository>
    lateinit var referralRemoteDataSourceSwitchingProvider: SwitchingProvider<ReferralRemoteDataSource>
    lateinit var referralRemoteDataSourceProvider: Provider<ReferralRemoteDataSource>
    lateinit var loyaltyApiProvider: Provider<LoyaltyApi>
    lateinit var loyaltyRepositorySwitchingProvider: SwitchingProvider<LoyaltyRepository>
    lateinit var loyaltyRepositoryProvider: Provider<LoyaltyRepository>
    lateinit var paymentApiProvider: Provider<PaymentApi>
    lateinit var paymentRepositorySwitchingProvider: SwitchingProvider<PaymentRepository>
    lateinit var paymentRepositoryProvider: Provider<PaymentRepository>
    lateinit var scrApiProvider: Provider<ScrApi>
    lateinit var scrOkHttpClientProvider: Provider<OkHttpClient>
    lateinit var scrRetrofitProvider: Provider<Retrofit>
    lateinit var scrUploadApiProvider: Provider<ScrUploadApi>
    lateinit var scrRepositorySwitchingProvider: SwitchingProvider<ScrRepository>
    lateinit var scrRepositoryProvider: Provider<ScrRepository>

    /**
     * No get() runs in this block; it only wires providers, so a provider may refer to a field
     * assigned further down. The order of assignments does not decide build order; the order of
     * get() calls does. A get() added here before the last assignment would read an uninitialized
     * lateinit field and throw UninitializedPropertyAccessException.
     */
    init {
        // Each binding is created by SwitchingProvider under the id passed here.
        demoInterceptorProvider = ScopedProviders.create(this, 4)
        connectivityInterceptorProvider = ScopedProviders.create(this, 5)
        authOkHttpClientProvider = ScopedProviders.create(this, 10)
        authRetrofitProvider = ScopedProviders.create(this, 9)
        tokenApiServiceProvider = ScopedProviders.create(this, 8)
        sessionDataStoreProvider = ScopedProviders.create(this, 13)
        sessionRepositorySwitchingProvider = SwitchingProvider(this, 12)
        // DoubleCheck.provider keeps the first value the switching provider returns, with locking
        // on first use, so every later get() returns that same SessionRepository. Each repository,
        // remote data source and manager provider below follows this pattern.
        sessionRepositoryProvider = DoubleCheck.provider(sessionRepositorySwitchingProvider)
        biometricDataStoreProvider = ScopedProviders.create(this, 15)
        biometricRepositorySwitchingProvider = SwitchingProvider(this, 14)
        biometricRepositoryProvider = DoubleCheck.provider(biometricRepositorySwitchingProvider)
        settingsDataStoreProvider = ScopedProviders.create(this, 17)
        settingsRepositorySwitchingProvider = SwitchingProvider(this, 16)
        settingsRepositoryProvider = DoubleCheck.provider(settingsRepositorySwitchingProvider)
        accountDataStoreProvider = ScopedProviders.create(this, 19)
        accountRepositorySwitchingProvider = SwitchingProvider(this, 18)
        accountRepositoryProvider = DoubleCheck.provider(accountRepositorySwitchingProvider)
        onboardingDataStoreProvider = ScopedProviders.create(this, 21)
        onboardingRepositorySwitchingProvider = SwitchingProvider(this, 20)
        onboardingRepositoryProvider = DoubleCheck.provider(onboardingRepositorySwitchingProvider)
        deviceIdRepositorySwitchingProvider = SwitchingProvider(this, 22)
        deviceIdRepositoryProvider = DoubleCheck.provider(deviceIdRepositorySwitchingProvider)
        notificationRepositorySwitchingProvider = SwitchingProvider(this, 23)
        notificationRepositoryProvider = DoubleCheck.provider(notificationRepositorySwitchingProvider)
        giftRepositorySwitchingProvider = SwitchingProvider(this, 24)
        giftRepositoryProvider = DoubleCheck.provider(giftRepositorySwitchingProvider)
        // LocalDataManager (id 11) reads all eight repository providers above when it is first
        // built.
        localDataManagerSwitchingProvider = SwitchingProvider(this, 11)
        localDataManagerProvider = DoubleCheck.provider(localDataManagerSwitchingProvider)
        tokenServiceSwitchingProvider = SwitchingProvider(this, 7)
        tokenServiceProvider = DoubleCheck.provider(tokenServiceSwitchingProvider)
        // Ids count down along the dependency chain. The user API service (1) needs retrofit (2),
        // which needs the main client (3), which needs the interceptors (4, 5, 6).
        tokenInterceptorProvider = ScopedProviders.create(this, 6)
        okHttpClientProvider = ScopedProviders.create(this, 3)
        retrofitProvider = ScopedProviders.create(this, 2)
        userApiServiceProvider = ScopedProviders.create(this, 1)
        userRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 0)
        userRemoteDataSourceProvider = DoubleCheck.provider(userRemoteDataSourceSwitchingProvider)
        // One database instance backs all four DAO providers (27, 31, 32, 33).
        gomoDatabaseProvider = ScopedProviders.create(this, 28)
        userDaoProvider = ScopedProviders.create(this, 27)
        profileApiServiceProvider = ScopedProviders.create(this, 30)
        profileRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 29)
        profileRemoteDataSourceProvider = DoubleCheck.provider(profileRemoteDataSourceSwitchingProvider)
        voucherDaoProvider = ScopedProviders.create(this, 31)
        msisdnDaoProvider = ScopedProviders.create(this, 32)
        cacheDaoProvider = ScopedProviders.create(this, 33)
        databaseRepositorySwitchingProvider = SwitchingProvider(this, 26)
        databaseRepositoryProvider = DoubleCheck.provider(databaseRepositorySwitchingProvider)
        preferenceDomainManagerSwitchingProvider = SwitchingProvider(this, 25)
        preferenceDomainManagerProvider = DoubleCheck.provider(preferenceDomainManagerSwitchingProvider)
        gomoBiometricManagerProvider = ScopedProviders.create(this, 34)
        eventApiServiceProvider = ScopedProviders.create(this, 36)
        eventRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 35)
        eventRemoteDataSourceProvider = DoubleCheck.provider(eventRemoteDataSourceSwitchingProvider)
        authApiServiceProvider = ScopedProviders.create(this, 38)
        authRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 37)
        authRemoteDataSourceProvider = DoubleCheck.provider(authRemoteDataSourceSwitchingProvider)
        addressApiServiceProvider = ScopedProviders.create(this, 40)
        addressRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 39)
        addressRemoteDataSourceProvider = DoubleCheck.provider(addressRemoteDataSourceSwitchingProvider)
        simApiServiceProvider = ScopedProviders.create(this, 42)
        orderApiServiceProvider = ScopedProviders.create(this, 43)
        configurationApiServiceProvider = ScopedProviders.create(this, 44)
        referralApiServiceProvider = ScopedProviders.create(this, 45)
        balanceApiServiceProvider = ScopedProviders.create(this, 46)
        catalogApiServiceProvider = ScopedProviders.create(this, 47)
        portingApiServiceProvider = ScopedProviders.create(this, 48)
        // contentRetrofit (50) is assigned before the content API service (49) that uses it. As
        // elsewhere in this block, only the order of get() calls matters.
        contentRetrofitProvider = ScopedProviders.create(this, 50)
        contentApiServiceProvider = ScopedProviders.create(this, 49)
        raffleApiServiceProvider = ScopedProviders.create(this, 51)
        networkDataManagerSwitchingProvider = SwitchingProvider(this, 41)
        networkDataManagerProvider = DoubleCheck.provider(networkDataManagerSwitchingProvider)
        configurationRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 52)
        configurationRemoteDataSourceProvider = DoubleCheck.provider(configurationRemoteDataSourceSwitchingProvider)
        inboxApiProvider = ScopedProviders.create(this, 54)
        inboxRepositorySwitchingProvider = SwitchingProvider(this, 53)
        inboxRepositoryProvider = DoubleCheck.provider(inboxRepositorySwitchingProvider)
        otpCountdownManagerProvider = ScopedProviders.create(this, 55)
        loanApiProvider = ScopedProviders.create(this, 57)
        loanRepositorySwitchingProvider = SwitchingProvider(this, 56)
        loanRepositoryProvider = DoubleCheck.provider(loanRepositorySwitchingProvider)
        referralRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 58)
        referralRemoteDataSourceProvider = DoubleCheck.provider(referralRemoteDataSourceSwitchingProvider)
        loyaltyApiProvider = ScopedProviders.create(this, 60)
        loyaltyRepositorySwitchingProvider = SwitchingProvider(this, 59)
        loyaltyRepositoryProvider = DoubleCheck.provider(loyaltyRepositorySwitchingProvider)
        paymentApiProvider = ScopedProviders.create(this, 62)
        paymentRepositorySwitchingProvider = SwitchingProvider(this, 61)
        paymentRepositoryProvider = DoubleCheck.provider(paymentRepositorySwitchingProvider)
        scrApiProvider = ScopedProviders.create(this, 64)
        // The SCR upload API (65) uses its own Retrofit (66) and client (67). The other SCR API
        // (64) uses the shared retrofitProvider.
        scrOkHttpClientProvider = ScopedProviders.create(this, 67)
        scrRetrofitProvider = ScopedProviders.create(this, 66)
        scrUploadApiProvider = ScopedProviders.create(this, 65)
        scrRepositorySwitchingProvider = SwitchingProvider(this, 63)
        scrRepositoryProvider = DoubleCheck.provider(scrRepositorySwitchingProvider)
    }

    /**
     * Each call to this method builds a new LoginCall. Only the API service and LocalDataManager
     * inside it are shared, through their providers. The same holds for every other xxxCall()
     * method in this class.
     */
    fun loginCall(): LoginCall {
        return LoginCall(authApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun logoutCall(): LogoutCall {
        return LogoutCall(authApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun getAddressesCall(): GetAddressesCall {
        return GetAddressesCall(addressApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun registerCall(): RegisterCall {
        return RegisterCall(authApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun verifyOtpCall(): VerifyOtpCall {
        return VerifyOtpCall(authApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun addAddressCall(): AddAddressCall {
        return AddAddressCall(addressApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun getConfigurationCall(): GetConfigurationCall {
        return GetConfigurationCall(configurationApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun requestOtpCall(): RequestOtpCall {
        return RequestOtpCall(authApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun getReferralCodeCall(): GetReferralCodeCall {
        return GetReferralCodeCall(referralApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun applyReferralCodeCall(): ApplyReferralCodeCall {
        return ApplyReferralCodeCall(referralApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun getReferralsCall(): GetReferralsCall {
        return GetReferralsCall(referralApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun refreshSessionCall(): RefreshSessionCall {
        return RefreshSessionCall(authApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun resetPasswordCall(): ResetPasswordCall {
        return ResetPasswordCall(authApiServiceProvider.get(), localDataManagerProvider.get())
    }

    /**
     * The body is empty, so nothing is injected into the application object here.
     */
    override fun invoke() {}

    fun changePasswordCall(): ChangePasswordCall {
        return ChangePasswordCall(authApiServiceProvider.get(), localDataManagerProvider.get())
    }

    /**
     * Returns a new builder, bound to this component, on every call.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentBuilder(component)
    }

    fun updateAddressCall(): UpdateAddressCall {
        return UpdateAddressCall(addressApiServiceProvider.get(), localDataManagerProvider.get())
    }

    /**
     * No value is bound for this flag, so an empty set is returned.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return Collections.emptySet()
    }

    fun deleteAddressCall(): DeleteAddressCall {
        return DeleteAddressCall(addressApiServiceProvider.get(), localDataManagerProvider.get())
    }

    /**
     * Returns a new builder, bound to this component, on every call.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return RetainedComponentBuilderImpl(component)
    }

    fun getProvincesCall(): GetProvincesCall {
        return GetProvincesCall(addressApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun getCitiesCall(): GetCitiesCall {
        return GetCitiesCall(addressApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun claimReferralRewardCall(): ClaimReferralRewardCall {
        return ClaimReferralRewardCall(referralApiServiceProvider.get(), localDataManagerProvider.get())
    }

    fun deleteAccountCall(): DeleteAccountCall {
        return DeleteAccountCall(authApiServiceProvider.get(), localDataManagerProvider.get())
    }

    /**
     * Static helpers that take the component as an argument. Each call returns a new holder or
     * call object. The repositories and data sources inside come from DoubleCheck providers, so
     * all use cases share one instance per repository, within a holder and across calls.
     */
    companion object {
        @JvmStatic
        fun checkoutDependencies(component: AppComponent): CheckoutDependencies {
            return CheckoutDependencies(
                ClearUseCase(component.referralRemoteDataSourceProvider.get()),
                RetrieveUseCase(component.referralRemoteDataSourceProvider.get()),
                NetworkModule(component.referralRemoteDataSourceProvider.get()),
                SaveUseCase(component.referralRemoteDataSourceProvider.get())
            )
        }

        @JvmStatic
        fun scrDependencies(component: AppComponent): ScrDependencies {
            return ScrDependencies(
                SubmitUseCase(component.scrRepositoryProvider.get()),
                ReadUseCase(component.scrRepositoryProvider.get()),
                ObserveUseCase(component.scrRepositoryProvider.get()),
                StoreUseCase(component.scrRepositoryProvider.get()),
                CreateUseCase(component.scrRepositoryProvider.get())
            )
        }

        /**
         * All fifteen entries wrap the single NetworkDataManager. The first call here builds it
         * (id 41), together with the SIM, order, balance, catalog, porting, content and raffle
         * data sources.
         */
        @JvmStatic
        fun dashboardDependencies(component: AppComponent): DashboardDependencies {
            return DashboardDependencies(
                GetBalanceUseCase(component.networkDataManagerProvider.get()),
                GetOffersUseCase(component.networkDataManagerProvider.get()),
                SyncUseCase(component.networkDataManagerProvider.get()),
                GetProfileUseCase(component.networkDataManagerProvider.get()),
                GetOrdersUseCase(component.networkDataManagerProvider.get()),
                GetConfigurationUseCase(component.networkDataManagerProvider.get()),
                GetPortingStatusUseCase(component.networkDataManagerProvider.get()),
                GetContentUseCase(component.networkDataManagerProvider.get()),
                GetAddressUseCase(component.networkDataManagerProvider.get()),
                CancelPaymentCall(component.networkDataManagerProvider.get()),
                ClearMessages(component.networkDataManagerProvider.get()),
                GetSimUseCase(component.networkDataManagerProvider.get()),
                CheckUseCase(component.networkDataManagerProvider.get()),
                GetReferralsUseCase(component.networkDataManagerProvider.get()),
                GetRaffleUseCase(component.networkDataManagerProvider.get())
            )
        }

        @JvmStatic
        fun promoDependencies(component: AppComponent): PromoDependencies {
            return PromoDependencies(
                GetPromosUseCase(component.networkDataManagerProvider.get()),
                ApplyPromoUseCase(component.networkDataManagerProvider.get()),
                GetPromoDetailsUseCase(component.networkDataManagerProvider.get())
            )
        }

        @JvmStatic
        fun userDependencies(component: AppComponent): UserDependencies {
            return UserDependencies(
                UpdateUseCase(component.userRemoteDataSourceProvider.get()),
                GetUserProfileUseCase(component.userRemoteDataSourceProvider.get()),
                VerifyUseCase(component.userRemoteDataSourceProvider.get()),
                FetchUseCase(component.userRemoteDataSourceProvider.get()),
                UpdateUserProfileUseCase(component.userRemoteDataSourceProvider.get())
            )
        }

        /**
         * Uses two repositories: the first four use cases get LoyaltyRepository and the last three
         * get DatabaseRepository.
         */
        @JvmStatic
        fun loyaltyDependencies(component: AppComponent): LoyaltyDependencies {
            return LoyaltyDependencies(
                SaveUseCase(component.loyaltyRepositoryProvider.get()),
                RefreshUseCase(component.loyaltyRepositoryProvider.get()),
                ReadUseCase(component.loyaltyRepositoryProvider.get()),
                RetrieveUseCase(component.loyaltyRepositoryProvider.get()),
                LoadUseCase(component.databaseRepositoryProvider.get()),
                NetworkModule(component.databaseRepositoryProvider.get()),
                ClearUseCase(component.databaseRepositoryProvider.get())
            )
        }

        /**
         * The first four entries wrap AddressRemoteDataSource (39). The last two wrap
         * NetworkDataManager, which holds its own separate AddressRemoteDataSourceImpl (see id
         * 41).
         */
        @JvmStatic
        fun addressDependencies(component: AppComponent): AddressDependencies {
            return AddressDependencies(
                NetworkModule(component.addressRemoteDataSourceProvider.get()),
                RefreshUseCase(component.addressRemoteDataSourceProvider.get()),
                StoreUseCase(component.addressRemoteDataSourceProvider.get()),
                ReadUseCase(component.addressRemoteDataSourceProvider.get()),
                GetAddressSuggestionsUseCase(component.networkDataManagerProvider.get()),
                ValidateAddressUseCase(component.networkDataManagerProvider.get())
            )
        }

        @JvmStatic
        fun authDependencies(component: AppComponent): AuthDependencies {
            return AuthDependencies(
                LoginUseCase(component.authRemoteDataSourceProvider.get()),
                LogoutUseCase(component.authRemoteDataSourceProvider.get()),
                RegisterUseCase(component.authRemoteDataSourceProvider.get()),
                VerifyOtpUseCase(component.authRemoteDataSourceProvider.get()),
                RequestOtpUseCase(component.authRemoteDataSourceProvider.get()),
                ResetPasswordUseCase(component.authRemoteDataSourceProvider.get()),
                ChangePasswordUseCase(component.authRemoteDataSourceProvider.get()),
                SubmitUseCase(component.authRemoteDataSourceProvider.get()),
                ObserveUseCase(component.authRemoteDataSourceProvider.get())
            )
        }

        @JvmStatic
        fun orderDependencies(component: AppComponent): OrderDependencies {
            return OrderDependencies(
                CreateOrderUseCase(component.networkDataManagerProvider.get()),
                GetOrderStatusUseCase(component.networkDataManagerProvider.get())
            )
        }

        @JvmStatic
        fun settingsDependencies(component: AppComponent): SettingsDependencies {
            return SettingsDependencies(
                RemoveUseCase(component.databaseRepositoryProvider.get()),
                ResetUseCase(component.databaseRepositoryProvider.get())
            )
        }

        @JvmStatic
        fun eventDependencies(component: AppComponent): EventDependencies {
            return EventDependencies(
                SetUseCase(component.eventRemoteDataSourceProvider.get()),
                FetchUseCase(component.eventRemoteDataSourceProvider.get()),
                UpdateUseCase(component.eventRemoteDataSourceProvider.get()),
                VerifyUseCase(component.eventRemoteDataSourceProvider.get())
            )
        }

        @JvmStatic
        fun paymentDependencies(component: AppComponent): PaymentDependencies {
            return PaymentDependencies(
                GetPaymentOptionsUseCase(component.networkDataManagerProvider.get()),
                PayUseCase(component.networkDataManagerProvider.get()),
                GetPaymentResultUseCase(component.networkDataManagerProvider.get()),
                CancelPaymentUseCase(component.networkDataManagerProvider.get())
            )
        }

        /**
         * All seven use cases share the one PaymentRepository held by paymentRepositoryProvider.
         */
        @JvmStatic
        fun walletDependencies(component: AppComponent): WalletDependencies {
            return WalletDependencies(
                SendUseCase(component.paymentRepositoryProvider.get()),
                ValidateUseCase(component.paymentRepositoryProvider.get()),
                ResetUseCase(component.paymentRepositoryProvider.get()),
                RemoveUseCase(component.paymentRepositoryProvider.get()),
                CreateUseCase(component.paymentRepositoryProvider.get()),
                SyncUseCase(component.paymentRepositoryProvider.get()),
                ObserveUseCase(component.paymentRepositoryProvider.get())
            )
        }

        @JvmStatic
        fun portingDependencies(component: AppComponent): PortingDependencies {
            return PortingDependencies(
                VerifyUseCase(component.networkDataManagerProvider.get()),
                UpdateUseCase(component.networkDataManagerProvider.get()),
                PortInUseCase(component.networkDataManagerProvider.get()),
                SetUseCase(component.networkDataManagerProvider.get())
            )
        }

        @JvmStatic
        fun redeemLoyaltyPointsCall(component: AppComponent): RedeemLoyaltyPointsCall {
            return RedeemLoyaltyPointsCall(component.loyaltyApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun loanStatusCall(component: AppComponent): LoanStatusCall {
            return LoanStatusCall(component.loanApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun getPaymentHistoryCall(component: AppComponent): GetPaymentHistoryCall {
            return GetPaymentHistoryCall(component.paymentApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun getPaymentStatusCall(component: AppComponent): GetPaymentStatusCall {
            return GetPaymentStatusCall(component.paymentApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun submitPaymentDetailsCall(component: AppComponent): SubmitPaymentDetailsCall {
            return SubmitPaymentDetailsCall(component.paymentApiProvider.get(), component.localDataManagerProvider.get())
        }

        /**
         * Unlike the other calls, this one gets no LocalDataManager. Its API comes from the
         * separate SCR Retrofit (66) and client (67).
         */
        @JvmStatic
        fun uploadScrDocumentCall(component: AppComponent): UploadScrDocumentCall {
            return UploadScrDocumentCall(component.scrUploadApiProvider.get())
        }

        @JvmStatic
        fun getLoyaltyHistoryCall(component: AppComponent): GetLoyaltyHistoryCall {
            return GetLoyaltyHistoryCall(component.loyaltyApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun submitScrCall(component: AppComponent): SubmitScrCall {
            return SubmitScrCall(component.scrApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun loanRequestCall(component: AppComponent): LoanRequestCall {
            return LoanRequestCall(component.loanApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun checkScrEligibilityCall(component: AppComponent): CheckScrEligibilityCall {
            return CheckScrEligibilityCall(component.scrApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun cancelPaymentCall(component: AppComponent): CancelPaymentCall {
            return CancelPaymentCall(component.paymentApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun markMessagesRead(component: AppComponent): MarkMessagesRead {
            return MarkMessagesRead(component.inboxApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun createPaymentCall(component: AppComponent): CreatePaymentCall {
            return CreatePaymentCall(component.paymentApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun getScrStatusCall(component: AppComponent): GetScrStatusCall {
            return GetScrStatusCall(component.scrApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun clearMessages(component: AppComponent): ClearMessages {
            return ClearMessages(component.inboxApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun fetchMessages(component: AppComponent): FetchMessages {
            return FetchMessages(component.inboxApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun getPaymentSessionCall(component: AppComponent): GetPaymentSessionCall {
            return GetPaymentSessionCall(component.paymentApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun updateScrCall(component: AppComponent): UpdateScrCall {
            return UpdateScrCall(component.scrApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun getLoyaltyPointsCall(component: AppComponent): GetLoyaltyPointsCall {
            return GetLoyaltyPointsCall(component.loyaltyApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun getPaymentMethodsCall(component: AppComponent): GetPaymentMethodsCall {
            return GetPaymentMethodsCall(component.paymentApiProvider.get(), component.localDataManagerProvider.get())
        }

        @JvmStatic
        fun deleteMessages(component: AppComponent): DeleteMessages {
            return DeleteMessages(component.inboxApiProvider.get(), component.localDataManagerProvider.get())
        }
    }

    // Builds the binding registered under [id] each time get() is called.
    class SwitchingProvider<T>(val component: AppComponent, val id: Int) : Provider<T> {

        /**
         * The cast to T is unchecked because of type erasure. If an id's branch returns a type
         * other than the field's T, nothing fails here; the ClassCastException appears where the
         * caller first uses the value. Every id passed in init must have a branch below that
         * returns that field's type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // A fresh object is built on every call. Single instances come only from the
            // DoubleCheck wrappers made in init. Callers must go through the xxxProvider fields,
            // not the xxxSwitchingProvider fields, to share one instance.
            when (id) {
                // The five calls share one UserApiService from provider 1 and one
                // LocalDataManager. userRemoteDataSourceProvider caches the resulting data source.
                0 -> {
                    val component = this.component
                    val getUserCall = GetUserCall(component.userApiServiceProvider.get(), component.localDataManagerProvider.get())
                    val updateUserCall = UpdateUserCall(component.userApiServiceProvider.get(), component.localDataManagerProvider.get())
                    val getUserPreferencesCall = GetUserPreferencesCall(component.userApiServiceProvider.get(), component.localDataManagerProvider.get())
                    val updateUserPreferencesCall = UpdateUserPreferencesCall(component.userApiServiceProvider.get(), component.localDataManagerProvider.get())
                    val deleteUserCall = DeleteUserCall(component.userApiServiceProvider.get(), component.localDataManagerProvider.get())
                    return UserRemoteDataSourceImpl(getUserCall, updateUserCall, getUserPreferencesCall, updateUserPreferencesCall, deleteUserCall) as T
                }
                // The result of RetrofitServices.create is typed nullable. requireNonNull turns a
                // null into a NullPointerException with this message while the binding is built,
                // rather than a later failure at first use. The same check is repeated for every
                // API service below.
                1 -> {
                    val component = this.component
                    val userApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        UserApiService::class.java, "retrofit.create(UserApiService::class.java)"
                    ) as UserApiService?
                    Objects.requireNonNull(userApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return userApiService as T
                }
                // Retrofit used by most API services. It and authRetrofit (9) share the converter
                // and base URL and differ only in the client. The base URL is the system property
                // api.base.url (a run points it at the local stand-in), by default https://api.example/.
                2 -> {
                    val component = this.component
                    val okHttpClient = component.okHttpClientProvider.get()
                    val builder = Retrofit.Builder()
                    builder.addConverterFactory(MoshiConverterFactory.create())
                    builder.baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                    builder.client(okHttpClient)
                    return builder.build() as T
                }
                // Main client, used by retrofitProvider (2) and contentRetrofit (50) and so by
                // most API services. Building it pulls in TokenInterceptor, so it also needs
                // TokenService, LocalDataManager and all eight local repositories. OkHttp runs
                // application interceptors in the order they are added: networkModule.interceptor,
                // demo, token, context, connectivity. Responses pass back through them in reverse,
                // so reordering changes which interceptor sees a request first.
                3 -> {
                    val component = this.component
                    val networkModule = component.networkModule
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val demoInterceptor = this.component.demoInterceptorProvider.get()
                    val connectivityInterceptor = this.component.connectivityInterceptorProvider.get()
                    val tokenInterceptor = this.component.tokenInterceptorProvider.get()
                    val builder = OkHttpClient.Builder()
                    builder.addInterceptor(networkModule.interceptor)
                    builder.addInterceptor(demoInterceptor)
                    builder.addInterceptor(tokenInterceptor)
                    builder.addInterceptor(networkModule.contextInterceptor(context))
                    builder.addInterceptor(connectivityInterceptor)
                    // Connect and read timeouts are 60 seconds each. No write timeout is set here,
                    // so OkHttp's default of 10 seconds applies; the same holds for the client at
                    // id 10.
                    val unit = TimeUnit.SECONDS
                    builder.connectTimeout(60L, unit)
                    builder.readTimeout(60L, unit)
                    return builder.build() as T
                }
                4 -> {
                    return DemoInterceptor() as T
                }
                // The same ConnectivityInterceptor provider feeds the main, auth and SCR clients.
                5 -> {
                    val component = this.component
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val networkStatusProvider = NetworkStatusProvider(context)
                    return ConnectivityInterceptor(networkStatusProvider) as T
                }
                // Needs TokenService, which needs the token API. Id 10 explains how that chain
                // avoids the main client.
                6 -> {
                    val tokenService = this.component.tokenServiceProvider.get()
                    return TokenInterceptor(tokenService) as T
                }
                // TokenRemoteDataSource is built inline and belongs to this TokenServiceImpl; no
                // other binding receives it.
                7 -> {
                    val component = this.component
                    val tokenRemoteDataSource = TokenRemoteDataSource(component.tokenApiServiceProvider.get(), component.localDataManagerProvider.get())
                    return TokenServiceImpl(tokenRemoteDataSource) as T
                }
                // The token API is created on authRetrofitProvider (9), not retrofitProvider (2).
                // Moving it onto the shared Retrofit would close the loop described at id 10.
                8 -> {
                    val component = this.component
                    val tokenApiService = RetrofitServices.create(
                        component.networkModule, component.authRetrofitProvider.get(), "retrofit",
                        TokenApiService::class.java, "retrofit.create(TokenApiService::class.java)"
                    ) as TokenApiService?
                    Objects.requireNonNull(tokenApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return tokenApiService as T
                }
                9 -> {
                    val component = this.component
                    val okHttpClient = component.authOkHttpClientProvider.get()
                    val builder = Retrofit.Builder()
                    builder.addConverterFactory(MoshiConverterFactory.create())
                    builder.baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                    builder.client(okHttpClient)
                    return builder.build() as T
                }
                // Client used only for the token endpoint. It has networkModule.interceptor, the
                // context interceptor and the connectivity interceptor, but not the demo or token
                // interceptors. Keeping TokenInterceptor out breaks a loop. The main client (3)
                // needs TokenInterceptor (6), which needs TokenService (7), which needs
                // TokenApiService (8). If 8 were built on the main Retrofit (2) instead of
                // authRetrofit (9), get() on 3 would call back into itself until the stack
                // overflows.
                10 -> {
                    val component = this.component
                    val networkModule = component.networkModule
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val connectivityInterceptor = this.component.connectivityInterceptorProvider.get()
                    val builder = OkHttpClient.Builder()
                    builder.addInterceptor(networkModule.interceptor)
                    builder.addInterceptor(networkModule.contextInterceptor(context))
                    builder.addInterceptor(connectivityInterceptor)
                    val unit = TimeUnit.SECONDS
                    builder.connectTimeout(60L, unit)
                    builder.readTimeout(60L, unit)
                    return builder.build() as T
                }
                // Builds LocalDataManager from the eight local repositories only. TokenService (7)
                // and nearly every call in this class take LocalDataManager, and the main client
                // (3) already depends on TokenService. Giving this branch any dependency built on
                // the main client would therefore loop back to itself.
                11 -> {
                    val sessionRepository = this.component.sessionRepositoryProvider.get()
                    val biometricRepository = this.component.biometricRepositoryProvider.get()
                    val settingsRepository = this.component.settingsRepositoryProvider.get()
                    val accountRepository = this.component.accountRepositoryProvider.get()
                    val onboardingRepository = this.component.onboardingRepositoryProvider.get()
                    val deviceIdRepository = this.component.deviceIdRepositoryProvider.get()
                    val notificationRepository = this.component.notificationRepositoryProvider.get()
                    val giftRepository = this.component.giftRepositoryProvider.get()
                    return LocalDataManagerImpl(
                        sessionRepository, biometricRepository, settingsRepository, accountRepository,
                        onboardingRepository, deviceIdRepository, notificationRepository, giftRepository
                    ) as T
                }
                // Session, biometric, settings, account and onboarding data stores each have their
                // own provider (13, 15, 17, 19, 21). The device id, notification and gift data
                // stores (22 to 24) are built inline instead.
                12 -> {
                    val dataStore = this.component.sessionDataStoreProvider.get()
                    return SessionRepositoryImpl(dataStore) as T
                }
                13 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    return SessionDataStore(context) as T
                }
                14 -> {
                    val dataStore = this.component.biometricDataStoreProvider.get()
                    return BiometricRepositoryImpl(dataStore) as T
                }
                15 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    return BiometricDataStore(context) as T
                }
                16 -> {
                    val dataStore = this.component.settingsDataStoreProvider.get()
                    return SettingsRepositoryImpl(dataStore) as T
                }
                17 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    return SettingsDataStore(context) as T
                }
                18 -> {
                    val dataStore = this.component.accountDataStoreProvider.get()
                    return AccountRepositoryImpl(dataStore) as T
                }
                19 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    return AccountDataStore(context) as T
                }
                20 -> {
                    val dataStore = this.component.onboardingDataStoreProvider.get()
                    return OnboardingRepositoryImpl(dataStore) as T
                }
                21 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    return OnboardingDataStore(context) as T
                }
                // The data store is created here, not through its own provider, so this repository
                // is its only holder. deviceIdRepositoryProvider caches the pair; ids 23 and 24
                // follow the same shape.
                22 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    val dataStore = DeviceIdDataStore(context)
                    return DeviceIdRepositoryImpl(dataStore) as T
                }
                23 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    val dataStore = NotificationDataStore(context)
                    return NotificationRepositoryImpl(dataStore) as T
                }
                24 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    val dataStore = GiftDataStore(context)
                    return GiftRepositoryImpl(dataStore) as T
                }
                // Builds a DeviceIdProvider plus 22 use cases, passed by position, so the order
                // must match the PreferenceDomainManagerImpl constructor. All of them wrap
                // LocalDataManager except StoreUseCase and SyncUseCase, which wrap
                // DatabaseRepository. The first get() therefore also opens the database and builds
                // the profile API (see id 26).
                25 -> {
                    val component = this.component
                    val deviceIdProvider = DeviceIdProvider(component.localDataManagerProvider.get())
                    val fetchUseCase = FetchUseCase(component.localDataManagerProvider.get())
                    val observeUseCase = ObserveUseCase(component.localDataManagerProvider.get())
                    val saveUseCase = SaveUseCase(component.localDataManagerProvider.get())
                    val queryUseCase = QueryUseCase(component.localDataManagerProvider.get())
                    val submitUseCase = SubmitUseCase(component.localDataManagerProvider.get())
                    val loadUseCase = LoadUseCase(component.localDataManagerProvider.get())
                    val createUseCase = CreateUseCase(component.localDataManagerProvider.get())
                    val retrieveUseCase = RetrieveUseCase(component.localDataManagerProvider.get())
                    val validateUseCase = ValidateUseCase(component.localDataManagerProvider.get())
                    val clearUseCase = ClearUseCase(component.localDataManagerProvider.get())
                    val updateUseCase = UpdateUseCase(component.localDataManagerProvider.get())
                    val checkUseCase = CheckUseCase(component.localDataManagerProvider.get())
                    val resetUseCase = ResetUseCase(component.localDataManagerProvider.get())
                    val storeUseCase = StoreUseCase(component.databaseRepositoryProvider.get())
                    val syncUseCase = SyncUseCase(component.databaseRepositoryProvider.get())
                    val refreshUseCase = RefreshUseCase(component.localDataManagerProvider.get())
                    val setUseCase = SetUseCase(component.localDataManagerProvider.get())
                    val verifyUseCase = VerifyUseCase(component.localDataManagerProvider.get())
                    // This NetworkModule is a new object wrapping LocalDataManager, not the
                    // component's networkModule field.
                    val networkModule = NetworkModule(component.localDataManagerProvider.get())
                    val sendUseCase = SendUseCase(component.localDataManagerProvider.get())
                    val readUseCase = ReadUseCase(component.localDataManagerProvider.get())
                    val removeUseCase = RemoveUseCase(component.localDataManagerProvider.get())
                    return PreferenceDomainManagerImpl(
                        deviceIdProvider, fetchUseCase, observeUseCase, saveUseCase, queryUseCase, submitUseCase,
                        loadUseCase, createUseCase, retrieveUseCase, validateUseCase, clearUseCase, updateUseCase,
                        checkUseCase, resetUseCase, storeUseCase, syncUseCase, refreshUseCase, setUseCase,
                        verifyUseCase, networkModule, sendUseCase, readUseCase, removeUseCase
                    ) as T
                }
                // UserLocalDataSource combines local and remote inputs: the user DAO, a new
                // UserEntityMapper and the cached ProfileRemoteDataSource (29). All four DAOs come
                // from the single database instance of id 28.
                26 -> {
                    val component = this.component
                    val userLocalDataSource = UserLocalDataSource(
                        FetchUseCase(component.userDaoProvider.get()), UserEntityMapper(),
                        component.profileRemoteDataSourceProvider.get()
                    )
                    val voucherLocalDataSource = VoucherLocalDataSource(QueryUseCase(component.voucherDaoProvider.get()))
                    val msisdnLocalDataSource = MsisdnLocalDataSource(ObserveUseCase(component.msisdnDaoProvider.get()))
                    val cacheLocalDataSource = CacheLocalDataSource(component.cacheDaoProvider.get())
                    return DatabaseRepositoryImpl(userLocalDataSource, voucherLocalDataSource, msisdnLocalDataSource, cacheLocalDataSource) as T
                }
                // Asks the database for its DAO on every get(). requireNonNull rejects a null DAO
                // with a NullPointerException; ids 31 to 33 do the same for their DAOs.
                27 -> {
                    val database = this.component.gomoDatabaseProvider.get()
                    val dao = database.userDao()
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                    return dao as T
                }
                // Opens the one Room database. GomoDatabase.instance is checked once without a
                // lock and again inside synchronized(companion), so threads racing on first use
                // build only one database. The local variable is read again inside the lock
                // because another thread may have set instance while this one waited.
                28 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    val companion = GomoDatabase.Companion
                    var database = GomoDatabase.instance
                    if (database == null) {
                        synchronized(companion) {
                            database = GomoDatabase.instance
                            if (database == null) {
                                // fallbackToDestructiveMigration makes Room drop and recreate the
                                // tables when the stored schema version has no migration path.
                                // Raising the database version without adding a migration
                                // therefore erases all stored rows. The file name given here is
                                // how Room finds the existing database on the device; changing it
                                // starts from an empty file.
                                val built = Room.databaseBuilder(context, GomoDatabase::class.java, "Globe.db")
                                    .fallbackToDestructiveMigration().build()
                                GomoDatabase.instance = built
                                database = built
                            }
                        }
                    }
                    Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method")
                    return database as T
                }
                29 -> {
                    val profileApiService = this.component.profileApiServiceProvider.get()
                    return ProfileRemoteDataSourceImpl(FetchUseCase(profileApiService)) as T
                }
                30 -> {
                    val component = this.component
                    val profileApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        ProfileApiService::class.java, "retrofit.create(ProfileApiService::class.java)"
                    ) as ProfileApiService?
                    Objects.requireNonNull(profileApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return profileApiService as T
                }
                31 -> {
                    val database = this.component.gomoDatabaseProvider.get()
                    val dao = database.voucherDao()
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                    return dao as T
                }
                32 -> {
                    val database = this.component.gomoDatabaseProvider.get()
                    val dao = database.msisdnDao()
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                    return dao as T
                }
                33 -> {
                    val database = this.component.gomoDatabaseProvider.get()
                    val dao = database.cacheDao()
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                    return dao as T
                }
                // The cryptography manager gets its PreferenceDomainManager before it is injected
                // into the biometric manager, so the biometric manager only receives a fully
                // injected one. PreferenceDomainManager (25) needs LocalDataManager and
                // DatabaseRepository, so building the first biometric manager also opens the
                // database.
                34 -> {
                    val component = this.component
                    val manager = GomoBiometricManager_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    val impl = CryptographyManagerImpl_Factory.newInstance()
                    CryptographyManagerImpl_MembersInjector.injectPreferenceDomainManager(impl, component.preferenceDomainManagerProvider.get())
                    GomoBiometricManager_MembersInjector.injectCryptographyManager(manager, impl)
                    return manager as T
                }
                35 -> {
                    val component = this.component
                    val registerEventCall = RegisterEventCall(component.eventApiServiceProvider.get(), component.localDataManagerProvider.get())
                    val unregisterEventCall = UnregisterEventCall(component.eventApiServiceProvider.get(), component.localDataManagerProvider.get())
                    val submitEventCall = SubmitEventCall(component.eventApiServiceProvider.get(), component.localDataManagerProvider.get())
                    val getEventsCall = GetEventsCall(component.eventApiServiceProvider.get(), component.localDataManagerProvider.get())
                    return EventRemoteDataSourceImpl(registerEventCall, unregisterEventCall, submitEventCall, getEventsCall) as T
                }
                36 -> {
                    val component = this.component
                    val eventApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        EventApiService::class.java, "retrofit.create(EventApiService::class.java)"
                    ) as EventApiService?
                    Objects.requireNonNull(eventApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return eventApiService as T
                }
                // Uses the component's factory methods, so each of the nine calls is a new object.
                // They share one AuthApiService (38) and one LocalDataManager.
                37 -> {
                    val loginCall = this.component.loginCall()
                    val refreshSessionCall = this.component.refreshSessionCall()
                    val requestOtpCall = this.component.requestOtpCall()
                    val resetPasswordCall = this.component.resetPasswordCall()
                    val verifyOtpCall = this.component.verifyOtpCall()
                    val deleteAccountCall = this.component.deleteAccountCall()
                    val logoutCall = this.component.logoutCall()
                    val registerCall = this.component.registerCall()
                    val changePasswordCall = this.component.changePasswordCall()
                    return AuthRemoteDataSourceImpl(
                        loginCall, refreshSessionCall, requestOtpCall, resetPasswordCall, verifyOtpCall,
                        deleteAccountCall, logoutCall, registerCall, changePasswordCall
                    ) as T
                }
                // Built on the main retrofitProvider (2), so every auth call except the token API
                // goes through the client that carries TokenInterceptor.
                38 -> {
                    val component = this.component
                    val authApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        AuthApiService::class.java, "retrofit.create(AuthApiService::class.java)"
                    ) as AuthApiService?
                    Objects.requireNonNull(authApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return authApiService as T
                }
                39 -> {
                    val getAddressesCall = this.component.getAddressesCall()
                    val addAddressCall = this.component.addAddressCall()
                    val getCitiesCall = this.component.getCitiesCall()
                    val getProvincesCall = this.component.getProvincesCall()
                    val updateAddressCall = this.component.updateAddressCall()
                    val deleteAddressCall = this.component.deleteAddressCall()
                    return AddressRemoteDataSourceImpl(
                        getAddressesCall, addAddressCall, getCitiesCall, getProvincesCall, updateAddressCall, deleteAddressCall
                    ) as T
                }
                40 -> {
                    val component = this.component
                    val addressApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        AddressApiService::class.java, "retrofit.create(AddressApiService::class.java)"
                    ) as AddressApiService?
                    Objects.requireNonNull(addressApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return addressApiService as T
                }
                41 -> {
                    // NetworkDataManager does not use profileRemoteDataSourceProvider (29). It
                    // builds its own ProfileRemoteDataSourceImpl over the same ProfileApiService.
                    // Likewise, the auth, address, referral and configuration data sources below
                    // are new objects, separate from those cached for ids 37, 39, 58 and 52.
                    // Whatever one of them holds is not seen through the other.
                    val profileApiService = this.component.profileApiServiceProvider.get()
                    val profileRemoteDataSource = ProfileRemoteDataSourceImpl(FetchUseCase(profileApiService))
                    val component = this.component
                    val simRemoteDataSource = SimRemoteDataSource(
                        ActivateSimCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        GetSimDetailsCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        BlockSimCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        ReplaceSimCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        ChangeSimPlanCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        SuspendSimCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        GetSimUsageCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        AddSimCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        GetSimsCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        GetSimOffersCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        CheckSimCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        UnblockSimCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        GetSimStatusCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        ResumeSimCall(component.simApiServiceProvider.get(), component.localDataManagerProvider.get())
                    )
                    val authRemoteDataSource = AuthRemoteDataSourceImpl(
                        component.loginCall(), component.refreshSessionCall(), component.requestOtpCall(),
                        component.resetPasswordCall(), component.verifyOtpCall(), component.deleteAccountCall(),
                        component.logoutCall(), component.registerCall(), component.changePasswordCall()
                    )
                    // The order, balance, catalog, porting and raffle data sources exist only
                    // inside NetworkDataManager; no provider field holds them.
                    val orderRemoteDataSource = OrderRemoteDataSource(
                        CreateOrderCall(component.orderApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        GetOrderCall(component.orderApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        GetOrdersCall(component.orderApiServiceProvider.get(), component.localDataManagerProvider.get())
                    )
                    val configurationRemoteDataSource = ConfigurationRemoteDataSourceImpl(component.getConfigurationCall())
                    val addressRemoteDataSource = AddressRemoteDataSourceImpl(
                        component.getAddressesCall(), component.addAddressCall(), component.getCitiesCall(),
                        component.getProvincesCall(), component.updateAddressCall(), component.deleteAddressCall()
                    )
                    val referralRemoteDataSource = ReferralRemoteDataSourceImpl(
                        component.applyReferralCodeCall(), component.getReferralsCall(),
                        component.claimReferralRewardCall(), component.getReferralCodeCall()
                    )
                    val balanceRemoteDataSource = BalanceRemoteDataSource(
                        GetBalancesCall(component.balanceApiServiceProvider.get(), component.localDataManagerProvider.get())
                    )
                    val catalogRemoteDataSource = CatalogRemoteDataSource(
                        GetOffersCall(component.catalogApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        GetTargetedOffersCall(component.catalogApiServiceProvider.get(), component.localDataManagerProvider.get())
                    )
                    val portingRemoteDataSource = PortingRemoteDataSource(
                        GetPortInInfoCall(component.portingApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        InitiatePortInCall(component.portingApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        CheckPortInEligibilityCall(component.portingApiServiceProvider.get(), component.localDataManagerProvider.get()),
                        CancelPortInCall(component.portingApiServiceProvider.get(), component.localDataManagerProvider.get())
                    )
                    // The content calls take only the API service, with no LocalDataManager.
                    val contentRemoteDataSource = ContentRemoteDataSource(
                        GetContentCall(component.contentApiServiceProvider.get()),
                        GetContentItemsCall(component.contentApiServiceProvider.get()),
                        GetContentDetailsCall(component.contentApiServiceProvider.get())
                    )
                    val raffleRemoteDataSource = RaffleRemoteDataSource(
                        GetRaffleTicketsCall(component.raffleApiServiceProvider.get(), component.localDataManagerProvider.get())
                    )
                    return NetworkDataManagerImpl(
                        profileRemoteDataSource, simRemoteDataSource, authRemoteDataSource, orderRemoteDataSource,
                        configurationRemoteDataSource, addressRemoteDataSource, referralRemoteDataSource,
                        balanceRemoteDataSource, catalogRemoteDataSource, portingRemoteDataSource,
                        contentRemoteDataSource, raffleRemoteDataSource
                    ) as T
                }
                42 -> {
                    val component = this.component
                    val simApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        SimApiService::class.java, "retrofit.create(SimApiService::class.java)"
                    ) as SimApiService?
                    Objects.requireNonNull(simApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return simApiService as T
                }
                43 -> {
                    val component = this.component
                    val orderApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        OrderApiService::class.java, "retrofit.create(OrderApiService::class.java)"
                    ) as OrderApiService?
                    Objects.requireNonNull(orderApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return orderApiService as T
                }
                44 -> {
                    val component = this.component
                    val configurationApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        ConfigurationApiService::class.java, "retrofit.create(Configur\u2026onApiService::class.java)"
                    ) as ConfigurationApiService?
                    Objects.requireNonNull(configurationApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return configurationApiService as T
                }
                45 -> {
                    val component = this.component
                    val referralApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        ReferralApiService::class.java, "retrofit.create(ReferralApiService::class.java)"
                    ) as ReferralApiService?
                    Objects.requireNonNull(referralApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return referralApiService as T
                }
                46 -> {
                    val component = this.component
                    val balanceApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        BalanceApiService::class.java, "retrofit.create(BalanceApiService::class.java)"
                    ) as BalanceApiService?
                    Objects.requireNonNull(balanceApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return balanceApiService as T
                }
                47 -> {
                    val component = this.component
                    val catalogApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        CatalogApiService::class.java, "retrofit.create(CatalogApiService::class.java)"
                    ) as CatalogApiService?
                    Objects.requireNonNull(catalogApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return catalogApiService as T
                }
                48 -> {
                    val component = this.component
                    val portingApiService = RetrofitServices.create(
                        component.networkModule, component.retrofitProvider.get(), "retrofit",
                        PortingApiService::class.java, "retrofit.create(PortingApiService::class.java)"
                    ) as PortingApiService?
                    Objects.requireNonNull(portingApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return portingApiService as T
                }
                // Depends on contentRetrofitProvider (50), not retrofitProvider.
                49 -> {
                    val component = this.component
                    return b9.b.c(component.networkModule, component.contentRetrofitProvider.get()) as T
                }
                // Content Retrofit is built over the main client (3), so content requests pass
                // through the same interceptors as the rest.
                50 -> {
                    val component = this.component
                    return ContentRetrofitFactory.provide(component.networkModule, component.okHttpClientProvider.get()) as T
                }
                51 -> {
                    val component = this.component
                    return RaffleApiServiceFactory.provide(component.networkModule, component.retrofitProvider.get()) as T
                }
                52 -> {
                    val getConfigurationCall = this.component.getConfigurationCall()
                    return ConfigurationRemoteDataSourceImpl(getConfigurationCall) as T
                }
                // The inbox calls come from the companion helpers. Each is a new object over the
                // shared InboxApi (54) and LocalDataManager.
                53 -> {
                    val fetchMessages = AppComponent.fetchMessages(this.component)
                    val deleteMessages = AppComponent.deleteMessages(this.component)
                    val markMessagesRead = AppComponent.markMessagesRead(this.component)
                    val clearMessages = AppComponent.clearMessages(this.component)
                    return InboxRepositoryImpl(fetchMessages, deleteMessages, markMessagesRead, clearMessages) as T
                }
                54 -> {
                    val component = this.component
                    return InboxApiFactory.provide(component.networkModule, component.retrofitProvider.get()) as T
                }
                // This branch makes a new OtpCountdownManager on every call. Whether it is shared
                // depends on how otpCountdownManagerProvider was created.
                55 -> return OtpCountdownManager() as T
                // Loan calls come from the companion helpers, over loanApiProvider (57) and
                // LocalDataManager.
                56 -> {
                    val loanRequestCall = AppComponent.loanRequestCall(this.component)
                    val loanStatusCall = AppComponent.loanStatusCall(this.component)
                    return LoanRepositoryImpl(loanRequestCall, loanStatusCall) as T
                }
                57 -> {
                    val component = this.component
                    return LoanApiFactory.provide(component.networkModule, component.retrofitProvider.get()) as T
                }
                58 -> {
                    val applyReferralCodeCall = this.component.applyReferralCodeCall()
                    val getReferralsCall = this.component.getReferralsCall()
                    val claimReferralRewardCall = this.component.claimReferralRewardCall()
                    val getReferralCodeCall = this.component.getReferralCodeCall()
                    return ReferralRemoteDataSourceImpl(applyReferralCodeCall, getReferralsCall, claimReferralRewardCall, getReferralCodeCall) as T
                }
                // Loyalty calls come from the companion helpers. Each is new, over the shared
                // LoyaltyApi (60).
                59 -> {
                    val getLoyaltyPointsCall = AppComponent.getLoyaltyPointsCall(this.component)
                    val redeemLoyaltyPointsCall = AppComponent.redeemLoyaltyPointsCall(this.component)
                    val getLoyaltyHistoryCall = AppComponent.getLoyaltyHistoryCall(this.component)
                    return LoyaltyRepositoryImpl(getLoyaltyPointsCall, redeemLoyaltyPointsCall, getLoyaltyHistoryCall) as T
                }
                60 -> {
                    val component = this.component
                    return LoyaltyApiFactory.provide(component.networkModule, component.retrofitProvider.get()) as T
                }
                // Seven payment calls, each new, all over the one PaymentApi (62) and
                // LocalDataManager. They are passed by position, so the order must match
                // PaymentRepositoryImpl.
                61 -> {
                    val getPaymentMethodsCall = AppComponent.getPaymentMethodsCall(this.component)
                    val createPaymentCall = AppComponent.createPaymentCall(this.component)
                    val submitPaymentDetailsCall = AppComponent.submitPaymentDetailsCall(this.component)
                    val getPaymentStatusCall = AppComponent.getPaymentStatusCall(this.component)
                    val cancelPaymentCall = AppComponent.cancelPaymentCall(this.component)
                    val getPaymentHistoryCall = AppComponent.getPaymentHistoryCall(this.component)
                    val getPaymentSessionCall = AppComponent.getPaymentSessionCall(this.component)
                    return PaymentRepositoryImpl(
                        getPaymentMethodsCall, createPaymentCall, submitPaymentDetailsCall, getPaymentStatusCall,
                        cancelPaymentCall, getPaymentHistoryCall, getPaymentSessionCall
                    ) as T
                }
                // Payment API built from the main retrofitProvider (2).
                62 -> {
                    val component = this.component
                    return b9.b.b(component.networkModule, component.retrofitProvider.get()) as T
                }
                63 -> {
                    val getScrStatusCall = AppComponent.getScrStatusCall(this.component)
                    val submitScrCall = AppComponent.submitScrCall(this.component)
                    val updateScrCall = AppComponent.updateScrCall(this.component)
                    val checkScrEligibilityCall = AppComponent.checkScrEligibilityCall(this.component)
                    val uploadScrDocumentCall = AppComponent.uploadScrDocumentCall(this.component)
                    return ScrRepositoryImpl(getScrStatusCall, submitScrCall, updateScrCall, checkScrEligibilityCall, uploadScrDocumentCall) as T
                }
                // Unlike the upload API at id 65, this API uses the shared retrofitProvider (2).
                64 -> {
                    val component = this.component
                    return ScrApiFactory.provide(component.networkModule, component.retrofitProvider.get()) as T
                }
                // Built on scrRetrofitProvider (66), not on the shared Retrofit.
                65 -> {
                    val component = this.component
                    return ScrUploadApiFactory.provide(component.networkModule, component.scrRetrofitProvider.get()) as T
                }
                66 -> {
                    val component = this.component
                    return ScrRetrofitFactory.provide(component.networkModule, component.scrOkHttpClientProvider.get()) as T
                }
                // The SCR client receives the same demo, connectivity and token interceptor
                // instances as the main client, from the same providers.
                67 -> {
                    val component = this.component
                    return ScrOkHttpClientFactory.provide(
                        component.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                        this.component.demoInterceptorProvider.get(), this.component.connectivityInterceptorProvider.get(),
                        this.component.tokenInterceptorProvider.get()
                    ) as T
                }
                else -> {
                    // Reached only for an id that has no branch above, for example a new
                    // ScopedProviders.create(this, 68) with no matching case. The AssertionError
                    // carries the id so the missing branch can be found.
                    val id = this.id
                    throw AssertionError(id)
                }
            }
        }
    }
}
