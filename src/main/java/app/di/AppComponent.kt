/*
 * Builds and caches the objects the app shares: OkHttp clients, Retrofit instances, API services,
 * local data stores, the Room database, and the repositories and managers built on them. Each
 * provider field wraps a numbered SwitchingProvider in DoubleCheck, and init builds nothing. The
 * first get() on a field runs the matching branch of SwitchingProvider.get(), which pulls its own
 * dependencies through other fields, and the result is kept for every later get(). The xxxCall()
 * methods and companion helpers build a new call or manager object each time, over those cached
 * API services and the single PreferencesManager. Token refresh uses its own client, so the main
 * client can depend on the token repository without a loop.
 */
package app.di

import address.AddressDomainManager
import address.AddressRepository
import address2.AddressInfoQuery
import address2.BarangayInfoQuery
import address3.AddAddressHandler
import address3.GetAddressHandler
import address3.QueryAddressInfoHandler
import address3.QueryBarangayInfoHandler
import address3.RemoveAddressRepository
import address3.UpdateAddressRepository
import androidx.room.Room
import app.address.AddressDataSource
import app.address.AddressPrefsRepository
import app.address.AddressRepositoryImpl
import app.address2.AddressApi
import app.address2.AddressService
import app.auth.AuthApiService
import app.auth.RefreshTokenRepository
import app.auth.RefreshTokenRepositoryImpl
import app.auth.RefreshTokenUseCase
import app.auth.TokenApiService
import app.auth3.AddAccountUseCase
import app.auth3.CreateEmailVerificationUseCase
import app.auth3.GetLoginOtpUseCase
import app.auth3.RegisterLoginUseCase
import app.auth3.RegisterUseCase
import app.auth3.VerifyChallengeUseCase
import app.auth4.NetworkConnectionInterceptor
import app.auth4.NetworkService
import app.auth4.PassThroughInterceptor
import app.auth4.ServiceRegistry
import app.auth4.TokenRefreshInterceptor
import app.auth5.AddAccountRepository
import app.auth5.AddSubscriberService
import app.auth5.CreateEmailVerificationService
import app.auth5.GetLoginOtpService
import app.auth5.LogoutUseCase
import app.auth5.RegisterRepository
import app.auth5.RegisterRepository2
import app.auth5.VerifyChallengeRepository
import app.balance.GetBalancesApi
import app.balance.GetBalancesRepository
import app.balance2.BalanceRepository
import app.calnetra.PriladexService
import app.calnetra.RewardApi
import app.calnetra.RewardRepository
import app.catalog.TargetedOffersRepository
import app.config.GetConfigurationApiService
import app.config.GetConfigurationRepository
import app.config.GetConfigurationRepositoryImpl
import app.config2.ConfigFetcher
import app.connectivity.NetworkStatusProvider
import app.data.AppDataRepository
import app.data.PreferenceDomainManager
import app.data.msisdn.MsisdnDao
import app.data.msisdn.MsisdnRepositoryImpl
import app.deviceid.DeviceIdRepository
import app.deviceid.DeviceIdRepositoryImpl
import app.deviceid.DeviceIdStore
import app.di.ServiceComponentBuilder
import app.domain.pageconfig.PageConfigsFetcher
import app.domain.pageconfig.PageConfigsFetcherAlt
import app.domain.pageconfig.PageConfigsFetcherRetry
import app.event.EventApi
import app.event.EventRepository
import app.event.EventRepositoryImpl
import app.event.usecase.SubmitEventAltUseCase
import app.event.usecase.SubmitEventUseCase
import app.event.usecase.UnregisterEventAltUseCase
import app.event.usecase.UnregisterEventUseCase
import app.offers.OffersAndSimApi
import app.offers.SimServiceImpl
import app.offers.api.OffersRepository
import app.offers2.OffersApi
import app.offers2.OffersRepositoryImpl
import app.order.OrderApi
import app.order.OrderServiceImpl
import app.order.network.CancelPreProvisionedOrder
import app.order.network.CreateOrder
import app.order.network.GetAllOrders
import app.order.network.OrderStatusPoller
import app.pageconfig.PageConfigsApi
import app.pageconfig.PageConfigsRepositoryImpl
import app.payment.AdyenPaymentRepository
import app.payment.PaymentDomainManager
import app.payment3.PaymentApi
import app.payment3.PaymentGateway
import app.payment3.PaymentRepositoryImpl
import app.porting.GetPortInInfoUseCase
import app.porting.InitiatePortInUseCase
import app.porting.PortInEligibilityUseCase
import app.porting.PortingRepository
import app.porting.data.PortInRepository
import app.porting.data.PortInRepositoryImpl
import app.prefs.PreferencesManager
import app.prefs.RepositoryProviderImpl
import app.raffle.RaffleTicketFetcher
import app.scr.ScrDomainRepository
import app.scr2.ScrApi
import app.scr2.ScrRepositoryImpl
import app.scr2.UploadScrApi
import app.sim.CreatePortInOtpRepository
import app.sim.CreateUpdateEmailOtpRepository
import app.sim.ForgotPinRepository
import app.sim.ForgotPinRepository2
import app.sim.GetAllOffersRepository
import app.sim.GetOtpCodeRepository
import app.sim.InternalOtpRepository
import app.sim.OfferPurchasableRepository
import app.sim.ScrOtpRepository
import app.sim.SwapSimRepository
import app.sim.VerifyInternalOtpRepository
import app.sim.VerifyPortInOtpRepository
import app.sim.VerifySCROtpRepository
import app.sim.VerifyUpdateEmailOtpNetwork
import app.strapi.pageconfig.PageConfigFetcher
import app.strapi.pageconfig.RaffleWinnerFetcher
import app.strapi.pageconfig.RoamingRegionFetcher
import app.token.SessionApi
import app.token.TokenDataSource
import app.token.TokenRepository
import app.user.UserRepository
import app.user.UserRepositoryImpl
import app.user.db.GomoUserDataUpdater
import app.user.db.GomoUserRepository
import app.user.db.UpdateSecretUseCase
import app.user.db.UserDao
import app.user.network.UserApi
import app.user.network.UserService
import app.usercache.UserCache
import app.usercache.UserCacheRepository
import app.usercache.UserDataStoreRepository
import app.voucher.api.VoucherRepository
import app.voucher2.VoucherApi
import app.voucher2.VoucherRedeemService
import app.voucher3.ReassignVoucherCodeRepository
import app.voucher3.UseVoucherCodeRepository
import app.voucher3.VoucherCodesRepository
import auth.AuthDomainManager
import auth.AuthRepositoryImpl
import authservice.AuthApiService2
import authservice.AuthServiceImpl
import biometric.BiometricDataStore
import biometric.BiometricPrefsRepository
import biometric.BiometricRepositoryImpl
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dashboard.notification.DashboardNotificationDataStore
import dashboard.notification.DashboardNotificationRepository
import dashboard.notification.DashboardNotificationRepository2
import deviceid.DeviceIdDao
import event.AnalyticsEventRepository
import event.EventDomainManager
import gift.GiftDataStore
import gift.GiftRepository
import gift.GiftRepositoryImpl
import gomo.repository.ProfileService
import guide.pref.GuideFlagGateway
import guide.pref.GuideFlagRepository
import guide.pref.GuideFlagStore
import inbox.InboxApi
import inbox.InboxRepository
import inbox.InboxRepository2
import inbox2.DeleteMessages
import inbox2.FetchMessages
import inbox2.MarkMessagesRead
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import networkcall.CheckRewardEligibleNetworkCall
import networkcall.RedeemRewardNetworkCall
import offers.GetAllOffersUseCase
import okhttp3.OkHttpClient
import order.CancelPreProvisionedOrderUseCase
import order.CreateOrderUseCase
import order.OrderDomainManager
import order.OrderDomainManagerImpl
import order.OrderRepository
import otp.InitialScrSender
import otp.InternalOtpCreator
import otp.OfferListLoader
import otp.OtpCodeFetcher
import otp.PortInOtpCreator
import otp.UpdateEmailOtpCreator
import payment2.CreateAdyenPaymentSessionCall
import payment2.FetchPaymentSessionDataCall
import payment2.InitialOrderRepository
import payment2.PaymentDetailsSubmitter
import payment2.PaymentMethodSubmitter
import paymentsession.GetPaymentSessionCall
import ph.com.talribex.data.db.GomoDatabase
import ph.com.talribex.gomo.ui.biometric.CryptographyManagerImpl_Factory
import ph.com.talribex.gomo.ui.biometric.CryptographyManagerImpl_MembersInjector
import ph.com.talribex.gomo.ui.biometric.GomoBiometricManager
import ph.com.talribex.gomo.ui.biometric.GomoBiometricManager_Factory
import ph.com.talribex.gomo.ui.biometric.GomoBiometricManager_MembersInjector
import ph.com.talribex.gomo.ui.otp.OtpCountdownManager
import portin.PortInInfoFetcher
import porting.PortingApi
import porting.PortingRepositoryImpl
import raffle2.GetRaffleTicketsImpl
import raffle2.RaffleTicketsApi
import referral.ReferralApi
import referral.ReferralDomainManager
import referral.ReferralRepositoryImpl
import referral2.GetReferralCodeRepository
import referral2.GetReferralHistoryUseCase
import referral2.PayoutHistoryRepository
import referral2.ValidateReferralUseCase
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import scr.BulkUpsertRequestUseCase
import scr.CheckSimRegistrationStatusUseCase
import scr.CustomerTokenRepository
import scr.ProofUploader
import scr.ScrStatusPoller
import sim.SimDomainManager
import sim.SimRepository
import strapi.StrapiDomainManager
import strapi.StrapiDomainManagerImpl
import user.GetSubscriberUseCase
import user.UpdateUserUseCase
import user.repository.NotificationInfoRepository
import user.repository.SecretRepository
import user.repository.SubscriberInfoRepository
import user.repository.UserInfoRepository
import voucher.VoucherDao
import voucher.VoucherRepositoryImpl

/**
 * Application-wide object graph. It holds one Provider per binding, and the code that builds each
 * binding sits in SwitchingProvider.get() under a numeric id. applicationContextModule is read
 * wherever a data store, the database, an HTTP client or the biometric manager is built.
 */
class AppComponent(
    val applicationContextModule: ApplicationContextModule
) : BaseInjectedService() {
    /**
     * The same object as this. It is kept as a field so the builder overrides below can pass the
     * component on by name.
     */
    val component: AppComponent = this
    /**
     * Every lateinit provider below is assigned in init. Reading one before init has finished
     * throws UninitializedPropertyAccessException. This one holds the PassThroughInterceptor that
     * both the main client (3) and the SCR client (67) receive.
     */
    lateinit var demoInterceptorProvider: Provider<PassThroughInterceptor>
    lateinit var connectivityInterceptorProvider: Provider<NetworkConnectionInterceptor>
    lateinit var authOkHttpClientProvider: Provider<OkHttpClient>
    lateinit var authRetrofitProvider: Provider<Retrofit>
    lateinit var tokenApiServiceProvider: Provider<TokenApiService>
    lateinit var tokenDataSourceProvider: Provider<TokenDataSource>
    /**
     * Each xxxSwitchingProvider field holds the raw provider, which does no caching. Only the
     * DoubleCheck wrapper on the next line caches. Calling get() on the raw field runs its branch
     * again and returns a new object.
     */
    lateinit var sessionRepositorySwitchingProvider: SwitchingProvider<SessionApi>
    lateinit var sessionRepositoryProvider: Provider<SessionApi>
    lateinit var biometricDataStoreProvider: Provider<BiometricDataStore>
    lateinit var biometricRepositorySwitchingProvider: SwitchingProvider<BiometricPrefsRepository>
    lateinit var biometricRepositoryProvider: Provider<BiometricPrefsRepository>
    lateinit var addressDataSourceProvider: Provider<AddressDataSource>
    lateinit var addressPrefsRepositorySwitchingProvider: SwitchingProvider<AddressPrefsRepository>
    lateinit var addressPrefsRepositoryProvider: Provider<AddressPrefsRepository>
    lateinit var guideFlagStoreProvider: Provider<GuideFlagStore>
    lateinit var guideFlagRepositorySwitchingProvider: SwitchingProvider<GuideFlagGateway>
    lateinit var guideFlagRepositoryProvider: Provider<GuideFlagGateway>
    lateinit var userCacheProvider: Provider<UserCache>
    lateinit var userCacheRepositorySwitchingProvider: SwitchingProvider<UserCacheRepository>
    lateinit var userCacheRepositoryProvider: Provider<UserCacheRepository>
    lateinit var deviceIdRepositorySwitchingProvider: SwitchingProvider<DeviceIdRepository>
    lateinit var deviceIdRepositoryProvider: Provider<DeviceIdRepository>
    lateinit var notificationRepositorySwitchingProvider: SwitchingProvider<DashboardNotificationRepository>
    lateinit var notificationRepositoryProvider: Provider<DashboardNotificationRepository>
    lateinit var giftRepositorySwitchingProvider: SwitchingProvider<GiftRepository>
    lateinit var giftRepositoryProvider: Provider<GiftRepository>
    lateinit var preferencesManagerSwitchingProvider: SwitchingProvider<PreferencesManager>
    lateinit var preferencesManagerProvider: Provider<PreferencesManager>
    lateinit var tokenServiceSwitchingProvider: SwitchingProvider<RefreshTokenRepository>
    lateinit var tokenServiceProvider: Provider<RefreshTokenRepository>
    lateinit var tokenInterceptorProvider: Provider<TokenRefreshInterceptor>
    lateinit var okHttpClientProvider: Provider<OkHttpClient>
    lateinit var retrofitProvider: Provider<Retrofit>
    lateinit var userApiServiceProvider: Provider<UserApi>
    lateinit var userRemoteDataSourceSwitchingProvider: SwitchingProvider<UserService>
    lateinit var userRemoteDataSourceProvider: Provider<UserService>
    /**
     * One database is cached here. Id 28 also stores it in a static instance, so the DAO providers
     * 27, 31, 32 and 33 all read the same database.
     */
    lateinit var gomoDatabaseProvider: Provider<GomoDatabase>
    lateinit var userDaoProvider: Provider<UserDao>
    lateinit var profileApiServiceProvider: Provider<UserApi>
    internal lateinit var profileRemoteDataSourceSwitchingProvider: SwitchingProvider<ProfileService>
    internal lateinit var profileRemoteDataSourceProvider: Provider<ProfileService>
    lateinit var voucherDaoProvider: Provider<VoucherDao>
    lateinit var msisdnDaoProvider: Provider<MsisdnDao>
    /**
     * Two different DeviceIdDao types appear in this class. The fully qualified data.deviceid one
     * here comes from the database. The imported deviceid.DeviceIdDao is what the companion's
     * deviceIdManager returns.
     */
    lateinit var deviceIdDaoProvider: Provider<data.deviceid.DeviceIdDao>
    /**
     * app.repository.AppComponent is a different type from this class even though the simple name
     * is the same. It bundles the four local data sources that id 26 builds.
     */
    lateinit var databaseRepositorySwitchingProvider: SwitchingProvider<app.repository.AppComponent>
    lateinit var databaseRepositoryProvider: Provider<app.repository.AppComponent>
    lateinit var preferenceDomainManagerSwitchingProvider: SwitchingProvider<PreferenceDomainManager>
    lateinit var preferenceDomainManagerProvider: Provider<PreferenceDomainManager>
    /**
     * One biometric manager for the whole app once it is built. Its first get() runs id 34 and,
     * through PreferenceDomainManager, opens the database.
     */
    lateinit var biometricManager: Provider<GomoBiometricManager>
    lateinit var eventApiServiceProvider: Provider<EventApi>
    lateinit var eventRemoteDataSourceSwitchingProvider: SwitchingProvider<EventRepository>
    lateinit var eventRemoteDataSourceProvider: Provider<EventRepository>
    lateinit var authApiServiceProvider: Provider<AuthApiService>
    lateinit var authRemoteDataSourceSwitchingProvider: SwitchingProvider<AuthApiService2>
    lateinit var authRemoteDataSourceProvider: Provider<AuthApiService2>
    lateinit var addressApiServiceProvider: Provider<AddressApi>
    lateinit var addressRemoteDataSourceSwitchingProvider: SwitchingProvider<AddressService>
    lateinit var addressRemoteDataSourceProvider: Provider<AddressService>
    lateinit var simApiServiceProvider: Provider<OffersAndSimApi>
    lateinit var orderApiServiceProvider: Provider<OrderApi>
    lateinit var configurationApiServiceProvider: Provider<GetConfigurationApiService>
    lateinit var referralApiServiceProvider: Provider<ReferralApi>
    lateinit var balanceApiServiceProvider: Provider<GetBalancesApi>
    lateinit var catalogApiServiceProvider: Provider<OffersApi>
    lateinit var portingApiServiceProvider: Provider<PortingApi>
    lateinit var contentRetrofitProvider: Provider<Retrofit>
    lateinit var contentApiServiceProvider: Provider<PageConfigsApi>
    lateinit var raffleApiServiceProvider: Provider<RaffleTicketsApi>
    /**
     * NetworkService is built once (41) and bundles twelve remote data sources. The companion's
     * sim, strapi, address, catalog, order and porting helpers all reach it through this field.
     */
    lateinit var networkServiceSwitchingProvider: SwitchingProvider<NetworkService>
    lateinit var networkServiceProvider: Provider<NetworkService>
    lateinit var configurationRepositorySwitchingProvider: SwitchingProvider<GetConfigurationRepository>
    lateinit var configurationRepositoryProvider: Provider<GetConfigurationRepository>
    lateinit var inboxApiProvider: Provider<InboxApi>
    lateinit var inboxRepositorySwitchingProvider: SwitchingProvider<InboxRepository>
    lateinit var inboxRepositoryProvider: Provider<InboxRepository>
    lateinit var otpCountdownManager: Provider<OtpCountdownManager>
    lateinit var rewardApiProvider: Provider<RewardApi>
    lateinit var priladexServiceSwitchingProvider: SwitchingProvider<PriladexService>
    lateinit var priladexServiceProvider: Provider<PriladexService>
    lateinit var referralRemoteDataSourceSwitchingProvider: SwitchingProvider<ReferralDomainManager>
    lateinit var referralRemoteDataSourceProvider: Provider<ReferralDomainManager>
    lateinit var voucherApiProvider: Provider<VoucherApi>
    lateinit var voucherRedeemServiceSwitchingProvider: SwitchingProvider<VoucherRedeemService>
    lateinit var voucherRedeemServiceProvider: Provider<VoucherRedeemService>
    lateinit var paymentApiProvider: Provider<PaymentApi>
    lateinit var paymentRepositorySwitchingProvider: SwitchingProvider<PaymentGateway>
    lateinit var paymentRepositoryProvider: Provider<PaymentGateway>
    lateinit var scrApiProvider: Provider<ScrApi>
    /**
     * The SCR upload path has its own client (67) and Retrofit (66). scrApiProvider (64), by
     * contrast, is built on the main Retrofit.
     */
    lateinit var scrOkHttpClientProvider: Provider<OkHttpClient>
    lateinit var scrRetrofitProvider: Provider<Retrofit>
    lateinit var scrUploadApiProvider: Provider<UploadScrApi>
    lateinit var scrRepositorySwitchingProvider: SwitchingProvider<app.scr2.ScrRepository>
    lateinit var scrRepositoryProvider: Provider<app.scr2.ScrRepository>

    /**
     * No get() runs while these assignments happen, so the order of lines here does not decide the
     * build order. What is built, and in which order, follows from the first get() made on a field
     * after construction. A new field only has to be assigned here before anything outside reads
     * it.
     */
    init {
        // Each binding is created by SwitchingProvider under the id passed here.
        demoInterceptorProvider = DoubleCheck.provider(SwitchingProvider(this, 4))
        connectivityInterceptorProvider = DoubleCheck.provider(SwitchingProvider(this, 5))
        // Ids do not follow field order. Ids 10, 9 and 8 form the token path that the main
        // client's interceptor depends on. The first get() on any of them builds only the part of
        // that chain it needs.
        authOkHttpClientProvider = DoubleCheck.provider(SwitchingProvider(this, 10))
        authRetrofitProvider = DoubleCheck.provider(SwitchingProvider(this, 9))
        tokenApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 8))
        // The token data store (13) is separate from the token API (8). The store feeds the
        // session repository (12), and PreferencesManager holds that repository as its first
        // argument.
        tokenDataSourceProvider = DoubleCheck.provider(SwitchingProvider(this, 13))
        sessionRepositorySwitchingProvider = SwitchingProvider(this, 12)
        // DoubleCheck.provider keeps the first value the switching provider returns, with locking
        // on first use, so every later get() returns that same SessionApi. Each repository,
        // remote data source and manager provider below follows this pattern.
        sessionRepositoryProvider = DoubleCheck.provider(sessionRepositorySwitchingProvider)
        biometricDataStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 15))
        biometricRepositorySwitchingProvider = SwitchingProvider(this, 14)
        biometricRepositoryProvider = DoubleCheck.provider(biometricRepositorySwitchingProvider)
        addressDataSourceProvider = DoubleCheck.provider(SwitchingProvider(this, 17))
        addressPrefsRepositorySwitchingProvider = SwitchingProvider(this, 16)
        addressPrefsRepositoryProvider = DoubleCheck.provider(addressPrefsRepositorySwitchingProvider)
        guideFlagStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 19))
        guideFlagRepositorySwitchingProvider = SwitchingProvider(this, 18)
        guideFlagRepositoryProvider = DoubleCheck.provider(guideFlagRepositorySwitchingProvider)
        userCacheProvider = DoubleCheck.provider(SwitchingProvider(this, 21))
        userCacheRepositorySwitchingProvider = SwitchingProvider(this, 20)
        userCacheRepositoryProvider = DoubleCheck.provider(userCacheRepositorySwitchingProvider)
        // The device id, notification and gift repositories have no separate data-store provider.
        // Their branches (22 to 24) build the store inline, once each, because the repository
        // itself is cached.
        deviceIdRepositorySwitchingProvider = SwitchingProvider(this, 22)
        deviceIdRepositoryProvider = DoubleCheck.provider(deviceIdRepositorySwitchingProvider)
        notificationRepositorySwitchingProvider = SwitchingProvider(this, 23)
        notificationRepositoryProvider = DoubleCheck.provider(notificationRepositorySwitchingProvider)
        giftRepositorySwitchingProvider = SwitchingProvider(this, 24)
        giftRepositoryProvider = DoubleCheck.provider(giftRepositorySwitchingProvider)
        // PreferencesManager (id 11) reads all eight repository providers above when it is first
        // built.
        preferencesManagerSwitchingProvider = SwitchingProvider(this, 11)
        preferencesManagerProvider = DoubleCheck.provider(preferencesManagerSwitchingProvider)
        // RefreshTokenRepository (7) reads PreferencesManager when it is built, and the token
        // interceptor (6) then wraps it. Neither one touches the main client, which is what lets
        // the main client (3) include the interceptor.
        tokenServiceSwitchingProvider = SwitchingProvider(this, 7)
        tokenServiceProvider = DoubleCheck.provider(tokenServiceSwitchingProvider)
        tokenInterceptorProvider = DoubleCheck.provider(SwitchingProvider(this, 6))
        // The main client (3) and its Retrofit (2) sit under almost every API service below. The
        // first get() on any such service therefore builds the whole token and preference chain as
        // well.
        okHttpClientProvider = DoubleCheck.provider(SwitchingProvider(this, 3))
        retrofitProvider = DoubleCheck.provider(SwitchingProvider(this, 2))
        // userApiServiceProvider (1) and profileApiServiceProvider (30) each hold their own
        // UserApi. Both are created from the same main Retrofit.
        userApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 1))
        userRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 0)
        userRemoteDataSourceProvider = DoubleCheck.provider(userRemoteDataSourceSwitchingProvider)
        // The database (28) is reached by the four DAO providers. Through id 26 it is also reached
        // by preferenceDomainManager, biometricManager, voucherManager and deviceIdManager.
        gomoDatabaseProvider = DoubleCheck.provider(SwitchingProvider(this, 28))
        userDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 27))
        profileApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 30))
        profileRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 29)
        profileRemoteDataSourceProvider = DoubleCheck.provider(profileRemoteDataSourceSwitchingProvider)
        voucherDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 31))
        msisdnDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 32))
        deviceIdDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 33))
        databaseRepositorySwitchingProvider = SwitchingProvider(this, 26)
        databaseRepositoryProvider = DoubleCheck.provider(databaseRepositorySwitchingProvider)
        preferenceDomainManagerSwitchingProvider = SwitchingProvider(this, 25)
        preferenceDomainManagerProvider = DoubleCheck.provider(preferenceDomainManagerSwitchingProvider)
        biometricManager = DoubleCheck.provider(SwitchingProvider(this, 34))
        // Event calls are built by id 35. Callers reach them only through eventManager and its
        // alias provideEventDomainManager.
        eventApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 36))
        eventRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 35)
        eventRemoteDataSourceProvider = DoubleCheck.provider(eventRemoteDataSourceSwitchingProvider)
        // The auth API (38) is built on the main Retrofit. The token API (8) is the only service
        // built on the auth client.
        authApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 38))
        authRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 37)
        authRemoteDataSourceProvider = DoubleCheck.provider(authRemoteDataSourceSwitchingProvider)
        addressApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 40))
        addressRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 39)
        addressRemoteDataSourceProvider = DoubleCheck.provider(addressRemoteDataSourceSwitchingProvider)
        simApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 42))
        orderApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 43))
        configurationApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 44))
        referralApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 45))
        balanceApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 46))
        catalogApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 47))
        portingApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 48))
        // contentRetrofit (50) is a second Retrofit over the main client. Only PageConfigsApi (49)
        // is created from it.
        contentRetrofitProvider = DoubleCheck.provider(SwitchingProvider(this, 50))
        contentApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 49))
        raffleApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 51))
        // NetworkService (41) reads providers 30, 42 to 49 and 51, PreferencesManager, and the
        // auth, address, referral and configuration call methods. All of those fields are assigned
        // before the first get() can happen.
        networkServiceSwitchingProvider = SwitchingProvider(this, 41)
        networkServiceProvider = DoubleCheck.provider(networkServiceSwitchingProvider)
        configurationRepositorySwitchingProvider = SwitchingProvider(this, 52)
        configurationRepositoryProvider = DoubleCheck.provider(configurationRepositorySwitchingProvider)
        inboxApiProvider = DoubleCheck.provider(SwitchingProvider(this, 54))
        inboxRepositorySwitchingProvider = SwitchingProvider(this, 53)
        inboxRepositoryProvider = DoubleCheck.provider(inboxRepositorySwitchingProvider)
        // Branch 55 makes a new OtpCountdownManager on every call, but this DoubleCheck wrapper
        // keeps the first one. Every injection of otpCountdownManager therefore shares one
        // countdown object.
        otpCountdownManager = DoubleCheck.provider(SwitchingProvider(this, 55))
        rewardApiProvider = DoubleCheck.provider(SwitchingProvider(this, 57))
        priladexServiceSwitchingProvider = SwitchingProvider(this, 56)
        priladexServiceProvider = DoubleCheck.provider(priladexServiceSwitchingProvider)
        referralRemoteDataSourceSwitchingProvider = SwitchingProvider(this, 58)
        referralRemoteDataSourceProvider = DoubleCheck.provider(referralRemoteDataSourceSwitchingProvider)
        voucherApiProvider = DoubleCheck.provider(SwitchingProvider(this, 60))
        voucherRedeemServiceSwitchingProvider = SwitchingProvider(this, 59)
        voucherRedeemServiceProvider = DoubleCheck.provider(voucherRedeemServiceSwitchingProvider)
        paymentApiProvider = DoubleCheck.provider(SwitchingProvider(this, 62))
        paymentRepositorySwitchingProvider = SwitchingProvider(this, 61)
        paymentRepositoryProvider = DoubleCheck.provider(paymentRepositorySwitchingProvider)
        scrApiProvider = DoubleCheck.provider(SwitchingProvider(this, 64))
        // The SCR client (67) also takes the token interceptor, so its first build pulls in
        // RefreshTokenRepository, the token API and PreferencesManager too.
        scrOkHttpClientProvider = DoubleCheck.provider(SwitchingProvider(this, 67))
        scrRetrofitProvider = DoubleCheck.provider(SwitchingProvider(this, 66))
        scrUploadApiProvider = DoubleCheck.provider(SwitchingProvider(this, 65))
        scrRepositorySwitchingProvider = SwitchingProvider(this, 63)
        scrRepositoryProvider = DoubleCheck.provider(scrRepositorySwitchingProvider)
    }

    /**
     * Each call to this method builds a new RegisterRepository. Only the API service and PreferencesManager
     * inside it are shared, through their providers. The same holds for every other xxxCall()
     * method in this class.
     */
    fun registerNetworkCall(): RegisterRepository {
        // authApiServiceProvider.get() returns the cached AuthApiService (38). On the very first
        // call it builds the main Retrofit, the client, the token chain and PreferencesManager;
        // later calls only allocate the new RegisterRepository. Ids 37 and 41 both call this
        // method, so once both are built there are two separate RegisterRepository objects.
        return RegisterRepository(authApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Called by id 37 and again by id 41, so each of those two auth data sources holds its own
     * AddAccountRepository over the same AuthApiService.
     */
    fun addAccountNetworkCall(): AddAccountRepository {
        return AddAccountRepository(authApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Used by id 39 and id 41. The two address data sources get separate handlers over the one
     * AddressApi (40).
     */
    fun addAddressNetworkCall(): AddAddressHandler {
        return AddAddressHandler(addressApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    fun addSubscriberNetworkCall(): AddSubscriberService {
        return AddSubscriberService(authApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Part of the nine auth calls. It is built twice in all, once for the cached AuthServiceImpl
     * (37) and once for the copy inside NetworkService (41).
     */
    fun createEmailVerificationNetworkCall(): CreateEmailVerificationService {
        return CreateEmailVerificationService(authApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    fun getAddAddressNetworkCall(): GetAddressHandler {
        return GetAddressHandler(addressApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Called by id 52 and again by id 41. The cached configuration repository and the one inside
     * NetworkService each fetch through their own ConfigFetcher, sharing
     * GetConfigurationApiService (44).
     */
    fun getConfigurationCall(): ConfigFetcher {
        return ConfigFetcher(configurationApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    fun verifyChallengeNetworkCall(): VerifyChallengeRepository {
        return VerifyChallengeRepository(authApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * The referral calls use ReferralApi (45). Id 58 and id 41 each receive their own set of four.
     */
    fun getPayoutHistoryNetworkCall(): PayoutHistoryRepository {
        return PayoutHistoryRepository(referralApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    fun getReferralCodeNetworkCall(): GetReferralCodeRepository {
        return GetReferralCodeRepository(referralApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    fun getReferralsCall(): GetReferralHistoryUseCase {
        return GetReferralHistoryUseCase(referralApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Id 37 and id 41 both pass the result as the second argument of AuthServiceImpl, after
     * registerNetworkCall().
     */
    fun loginNetworkCall(): RegisterRepository2 {
        return RegisterRepository2(authApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    fun getLoginOtpNetworkCall(): GetLoginOtpService {
        return GetLoginOtpService(authApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Empty override of the base class's invoke(). Calling it on this component has no effect.
     */
    override fun invoke() {}

    fun logoutNetworkCall(): LogoutUseCase {
        return LogoutUseCase(authApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Returns a new ServiceComponentBuilder on every call. Each one is bound to this same
     * component and so sees the same cached providers.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentBuilder(component)
    }

    fun queryAddressInfoNetworkCall(): QueryAddressInfoHandler {
        return QueryAddressInfoHandler(addressApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Always returns an empty, immutable set, so the base class gets no Boolean entries from this
     * component.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return Collections.emptySet()
    }

    fun queryBarangayInfoNetworkCall(): QueryBarangayInfoHandler {
        return QueryBarangayInfoHandler(addressApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Builds a new RetainedComponentBuilderImpl for each caller. All of them share this component
     * and its cached singletons.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return RetainedComponentBuilderImpl(component)
    }

    fun removeAddressNetworkCall(): RemoveAddressRepository {
        return RemoveAddressRepository(addressApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    fun updateAddressNetworkCall(): UpdateAddressRepository {
        return UpdateAddressRepository(addressApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    fun validateReferralNetworkCall(): ValidateReferralUseCase {
        return ValidateReferralUseCase(referralApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    /**
     * Returns the app.auth5 type. authManager uses a different app.auth3 class of the same simple
     * name, which wraps a whole data source.
     */
    fun verifyEmailVerificationNetworkCall(): app.auth5.VerifyEmailVerificationUseCase {
        return app.auth5.VerifyEmailVerificationUseCase(authApiServiceProvider.get(), preferencesManagerProvider.get())
    }

    companion object {
        @JvmStatic
        fun referralManager(component: AppComponent): ReferralDomainManager {
            // Unlike the other manager helpers, this returns the cached ReferralRepositoryImpl
            // (58) itself with no new wrapper, so every caller gets the same instance.
            return component.referralRemoteDataSourceProvider.get()
        }

        @JvmStatic
        fun scrManager(component: AppComponent): ScrDomainRepository {
            // Builds a new app.scr.ScrRepository wrapper on each call, around the one cached
            // ScrRepositoryImpl (63). The first call also creates ScrApi, the upload API, the SCR
            // Retrofit and the SCR client.
            return app.scr.ScrRepository(component.scrRepositoryProvider.get())
        }

        /**
         * All entries wrap the single NetworkService. The first call here builds it (id 41),
         * together with the SIM, order, balance, catalog, porting, content and raffle services.
         */
        @JvmStatic
        fun simManager(component: AppComponent): SimDomainManager {
            // Takes seven arguments in positional order. The first six are new wrappers made on
            // each call. The last is whatever getSimBusinessService() returns from the shared
            // NetworkService, not a new object made here.
            return SimRepository(
                OfferListLoader(component.networkServiceProvider.get()),
                InternalOtpCreator(component.networkServiceProvider.get()),
                PortInOtpCreator(component.networkServiceProvider.get()),
                OtpCodeFetcher(component.networkServiceProvider.get()),
                UpdateEmailOtpCreator(component.networkServiceProvider.get()),
                InitialScrSender(component.networkServiceProvider.get()),
                component.networkServiceProvider.get().getSimBusinessService()
            )
        }

        @JvmStatic
        fun strapiManager(component: AppComponent): StrapiDomainManager {
            // Three fetchers, each new per call, over the one NetworkService. They reach page
            // content through it rather than through contentApiServiceProvider directly.
            return StrapiDomainManagerImpl(
                PageConfigFetcher(component.networkServiceProvider.get()),
                RaffleWinnerFetcher(component.networkServiceProvider.get()),
                RoamingRegionFetcher(component.networkServiceProvider.get())
            )
        }

        @JvmStatic
        fun userManager(component: AppComponent): UserRepository {
            // All three arguments share the cached UserService (0). The first call builds UserApi
            // (1) and the whole main client chain, so it can be costly even though later calls
            // only allocate wrappers.
            return UserRepositoryImpl(
                component.userRemoteDataSourceProvider.get(),
                UpdateUserUseCase(component.userRemoteDataSourceProvider.get()),
                GetSubscriberUseCase(component.userRemoteDataSourceProvider.get())
            )
        }

        /**
         * Uses two repositories: VoucherRedeemService and the voucher repository of
         * app.repository.AppComponent.
         */
        @JvmStatic
        fun voucherManager(component: AppComponent): VoucherRepository {
            // The first call opens the database through ids 26 and 28. It also builds the voucher
            // network path (59, 60), because both repositories are read before the wrapper is
            // made.
            return app.voucher.api.VoucherRepositoryImpl(
                component.voucherRedeemServiceProvider.get(),
                component.databaseRepositoryProvider.get().voucherRepository
            )
        }

        /**
         * The first entry is AddressService (39). The last two wrap NetworkService, which holds its
         * own separate app.address2.AddressRepository (see id 41).
         */
        @JvmStatic
        fun addressManager(component: AppComponent): AddressDomainManager {
            return AddressRepository(
                component.addressRemoteDataSourceProvider.get(),
                AddressInfoQuery(component.networkServiceProvider.get()),
                BarangayInfoQuery(component.networkServiceProvider.get())
            )
        }

        @JvmStatic
        fun authManager(component: AppComponent): AuthDomainManager {
            // Takes nine arguments. Seven are use cases, each wrapping the one cached
            // AuthServiceImpl (37), and that same instance is then passed again for the last two
            // parameters. Every argument here therefore reaches the same nine call objects.
            return AuthRepositoryImpl(
                RegisterUseCase(component.authRemoteDataSourceProvider.get()),
                RegisterLoginUseCase(component.authRemoteDataSourceProvider.get()),
                GetLoginOtpUseCase(component.authRemoteDataSourceProvider.get()),
                VerifyChallengeUseCase(component.authRemoteDataSourceProvider.get()),
                CreateEmailVerificationUseCase(component.authRemoteDataSourceProvider.get()),
                app.auth3.VerifyEmailVerificationUseCase(component.authRemoteDataSourceProvider.get()),
                AddAccountUseCase(component.authRemoteDataSourceProvider.get()),
                component.authRemoteDataSourceProvider.get(),
                component.authRemoteDataSourceProvider.get()
            )
        }

        @JvmStatic
        fun catalogManager(component: AppComponent): OffersRepository {
            // Both arguments rely on the one NetworkService. The second argument is the service
            // itself.
            return app.offers.api.OffersRepositoryImpl(
                GetAllOffersUseCase(component.networkServiceProvider.get()),
                component.networkServiceProvider.get()
            )
        }

        /**
         * Alias for deviceIdManager. It returns a new repository over the same database DAO access
         * on every call.
         */
        @JvmStatic
        fun provideDeviceIdDao(component: AppComponent): DeviceIdDao = deviceIdManager(component)

        /**
         * Alias for paymentManager. It also wraps the cached PaymentRepositoryImpl (61) in a new
         * object each time.
         */
        @JvmStatic
        fun provideRepository(component: AppComponent): PaymentDomainManager = paymentManager(component)

        /**
         * Alias for eventManager. Each call makes a new AnalyticsEventRepository over the cached
         * EventRepositoryImpl (35).
         */
        @JvmStatic
        fun provideEventDomainManager(component: AppComponent): EventDomainManager = eventManager(component)

        /**
         * Alias for userManager. The cached UserService is underneath, with a new
         * UserRepositoryImpl on each call.
         */
        @JvmStatic
        fun provideProfileRepository(component: AppComponent): UserRepository = userManager(component)

        @JvmStatic
        fun deviceIdManager(component: AppComponent): DeviceIdDao {
            // deviceIdAccess comes from app.repository.AppComponent (26). The first call therefore
            // opens the database and also builds the profile API and ProfileService (29, 30).
            return deviceid.DeviceIdRepositoryImpl(component.databaseRepositoryProvider.get().deviceIdAccess)
        }

        @JvmStatic
        fun eventManager(component: AppComponent): EventDomainManager {
            // The first call builds the event API (36) and its four submit calls. Later calls only
            // add a new wrapper around that cached data source.
            return AnalyticsEventRepository(component.eventRemoteDataSourceProvider.get())
        }

        @JvmStatic
        fun orderManager(component: AppComponent): OrderDomainManager {
            // Four order operations, all going through the shared NetworkService. The order data
            // source exists only inside it.
            return OrderDomainManagerImpl(
                CreateOrder(component.networkServiceProvider.get()),
                GetAllOrders(component.networkServiceProvider.get()),
                CancelPreProvisionedOrder(component.networkServiceProvider.get()),
                OrderStatusPoller(component.networkServiceProvider.get())
            )
        }

        @JvmStatic
        fun paymentManager(component: AppComponent): PaymentDomainManager {
            // Wraps the cached PaymentRepositoryImpl (61). Its seven calls were built once, so
            // every PaymentDomainManager shares them.
            return AdyenPaymentRepository(component.paymentRepositoryProvider.get())
        }

        @JvmStatic
        fun portingManager(component: AppComponent): PortInRepository {
            // The first argument is the porting service held inside NetworkService. The second is
            // a new fetcher over that same NetworkService.
            return PortInRepositoryImpl(
                component.networkServiceProvider.get().getPortingService(),
                PortInInfoFetcher(component.networkServiceProvider.get())
            )
        }

        @JvmStatic
        internal fun reassignVoucherCodeCall(component: AppComponent): ReassignVoucherCodeRepository {
            // Internal, like the inbox helpers. Id 59 uses it as the second voucher call. Each
            // call builds a new object over VoucherApi (60) and PreferencesManager.
            return ReassignVoucherCodeRepository(component.voucherApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun redeemRewardNetworkCall(component: AppComponent): RedeemRewardNetworkCall {
            // Used by id 56 as the redeem call. It pairs RewardApi (57) with PreferencesManager
            // and is built new on each call.
            return RedeemRewardNetworkCall(component.rewardApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun submitAdyenPaymentCall(component: AppComponent): payment2.PaymentRepository {
            // Returns payment2.PaymentRepository, not the PaymentRepositoryImpl of id 61. That
            // class receives this object as its sixth argument.
            return payment2.PaymentRepository(component.paymentApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun submitPaymentDetailsNetworkCall(component: AppComponent): PaymentDetailsSubmitter {
            // Id 61 passes this as the fourth argument of PaymentRepositoryImpl.
            return PaymentDetailsSubmitter(component.paymentApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun submitPaymentMethodNetworkCall(component: AppComponent): PaymentMethodSubmitter {
            // Id 61 passes this as the third argument of PaymentRepositoryImpl.
            return PaymentMethodSubmitter(component.paymentApiProvider.get(), component.preferencesManagerProvider.get())
        }

        /**
         * Unlike the other calls, this one gets no PreferencesManager. Its API comes from the
         * separate SCR Retrofit (66) and client (67).
         */
        @JvmStatic
        fun uploadProofCall(component: AppComponent): ProofUploader {
            return ProofUploader(component.scrUploadApiProvider.get())
        }

        @JvmStatic
        fun useVoucherCodesCall(component: AppComponent): UseVoucherCodeRepository {
            // The third voucher call in id 59, after the get-codes and reassign calls.
            return UseVoucherCodeRepository(component.voucherApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun bulkUpsertRequestCall(component: AppComponent): BulkUpsertRequestUseCase {
            // The bulk upsert, SCR status, registration status and customer token calls all share
            // ScrApi (64). That API sits on the main Retrofit, unlike the upload call.
            return BulkUpsertRequestUseCase(component.scrApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun checkRewardEligibleNetworkCall(component: AppComponent): CheckRewardEligibleNetworkCall {
            // The first argument of RewardRepository in id 56. It uses the same RewardApi as the
            // redeem call.
            return CheckRewardEligibleNetworkCall(component.rewardApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun checkSimRegistrationStatusNetworkCall(component: AppComponent): CheckSimRegistrationStatusUseCase {
            return CheckSimRegistrationStatusUseCase(component.scrApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun createAdyenPaymentSessionCall(component: AppComponent): CreateAdyenPaymentSessionCall {
            // The fifth payment call in id 61.
            return CreateAdyenPaymentSessionCall(component.paymentApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        internal fun markMessagesRead(component: AppComponent): MarkMessagesRead {
            // Internal and new on each call. Id 53 builds it third but passes it as the second
            // argument of InboxRepository2.
            return MarkMessagesRead(component.inboxApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun fetchPaymentSessionDataCall(component: AppComponent): FetchPaymentSessionDataCall {
            // The second payment call in id 61.
            return FetchPaymentSessionDataCall(component.paymentApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun getCustomerTokenCall(component: AppComponent): CustomerTokenRepository {
            // The first SCR call in id 63.
            return CustomerTokenRepository(component.scrApiProvider.get(), component.preferencesManagerProvider.get())
        }


        @JvmStatic
        internal fun fetchMessages(component: AppComponent): FetchMessages {
            // The first InboxRepository2 argument in id 53.
            return FetchMessages(component.inboxApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun getPaymentSessionCall(component: AppComponent): GetPaymentSessionCall {
            // The seventh and last payment call in id 61.
            return GetPaymentSessionCall(component.paymentApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun getSCRStatusCall(component: AppComponent): ScrStatusPoller {
            // The third SCR call in id 63.
            return ScrStatusPoller(component.scrApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun getUserVoucherCodesCall(component: AppComponent): VoucherCodesRepository {
            // The first voucher call in id 59.
            return VoucherCodesRepository(component.voucherApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        fun initialOrderCall(component: AppComponent): InitialOrderRepository {
            // The first payment call in id 61.
            return InitialOrderRepository(component.paymentApiProvider.get(), component.preferencesManagerProvider.get())
        }

        @JvmStatic
        internal fun deleteMessages(component: AppComponent): DeleteMessages {
            // The third InboxRepository2 argument in id 53, although it is built second.
            return DeleteMessages(component.inboxApiProvider.get(), component.preferencesManagerProvider.get())
        }
    }

    // Builds the binding registered under [id] each time get() is called.
    class SwitchingProvider<T>(val component: AppComponent, val id: Int) : Provider<T> {

        /**
         * The cast to T is unchecked because of type erasure. If a field's declared type does not
         * match its branch, the ClassCastException appears where the caller uses the value, not in
         * this method.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Branches run only from get() on a provider field, after init has assigned every
            // field. Each branch pulls what it needs through those fields, so the first request
            // for one binding can build a long chain. For example, the first UserService (0)
            // builds 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 and 11, plus the eight preference repositories
            // (12, 14, 16, 18, 20, 22, 23, 24) and their separately provided data stores (13, 15,
            // 17, 19, 21).
            when (id) {
                // The five calls share one UserApi from provider 1 and one
                // PreferencesManager. userRemoteDataSourceProvider caches the resulting data source.
                0 -> {
                    // The local val shadows the property with the same object. The branches use it
                    // only as a shorter name.
                    val component = this.component
                    val getUserCall = UserInfoRepository(component.userApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    val updateUserCall = user.repository.UpdateUserUseCase(component.userApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    val updateNotificationInfoNetworkCall = NotificationInfoRepository(component.userApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    val updateSecretNetworkCall = SecretRepository(component.userApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    val getSubscriberNetworkCall = SubscriberInfoRepository(component.userApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    // Positional order is get user, update user, notification info, secret,
                    // subscriber. The constructor's parameter order must match it.
                    return app.user.network.UserRepositoryImpl(getUserCall, updateUserCall, updateNotificationInfoNetworkCall, updateSecretNetworkCall, getSubscriberNetworkCall) as T
                }
                // The result of retrofit.create is typed nullable. requireNonNull turns a
                // null into a NullPointerException with this message while the binding is built,
                // rather than a later failure at first use. The same check is repeated for every
                // API service below.
                1 -> {
                    val component = this.component
                    // Retrofit makes a new proxy on each create() call. The DoubleCheck around
                    // this branch keeps one UserApi, separate from the profile UserApi of id 30.
                    val userApiService = component.retrofitProvider.get().create(
                        UserApi::class.java
                    )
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
                    // Moshi is the only converter factory added here. Unlike the SCR Retrofit
                    // (66), there is no scalars converter.
                    builder.addConverterFactory(MoshiConverterFactory.create())
                    // The property is read once, when this branch first runs, so later changes to
                    // it do not reach the cached Retrofit. Retrofit rejects a base URL whose path
                    // does not end in a slash, so any override must keep the trailing slash.
                    builder.baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                    builder.client(okHttpClient)
                    return builder.build() as T
                }
                // Main client, used by retrofitProvider (2) and contentRetrofit (50) and so by
                // most API services. Building it pulls in TokenRefreshInterceptor, so it also needs
                // RefreshTokenRepository, PreferencesManager and all eight local repositories. OkHttp runs
                // application interceptors in the order they are added: pass-through, token,
                // connectivity. Responses pass back through them in reverse,
                // so reordering changes which interceptor sees a request first.
                3 -> {
                    val component = this.component
                    // All three interceptors are cached singletons. The main and SCR clients (3
                    // and 67) share the same pass-through, connectivity and token interceptor
                    // objects.
                    val demoInterceptor = this.component.demoInterceptorProvider.get()
                    val connectivityInterceptor = this.component.connectivityInterceptorProvider.get()
                    val tokenInterceptor = this.component.tokenInterceptorProvider.get()
                    val builder = OkHttpClient.Builder()
                    builder.addInterceptor(demoInterceptor)
                    builder.addInterceptor(tokenInterceptor)
                    builder.addInterceptor(connectivityInterceptor)
                    // Connect and read each time out after 60 seconds. The write timeout keeps
                    // OkHttp's default.
                    val unit = TimeUnit.SECONDS
                    builder.connectTimeout(60L, unit)
                    builder.readTimeout(60L, unit)
                    return builder.build() as T
                }
                4 -> {
                    // Has no dependencies. The one instance held through DoubleCheck is shared by
                    // clients 3 and 67.
                    return PassThroughInterceptor() as T
                }
                // The same NetworkConnectionInterceptor provider feeds the main, auth and SCR clients.
                5 -> {
                    val component = this.component
                    // The application context, not an activity context, is passed in, so the
                    // cached interceptor and its status provider hold no activity.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val networkStatusProvider = NetworkStatusProvider(context)
                    return NetworkConnectionInterceptor(networkStatusProvider) as T
                }
                // Needs RefreshTokenRepository, which needs the token API. Id 10 explains how that chain
                // avoids the main client.
                6 -> {
                    val tokenService = this.component.tokenServiceProvider.get()
                    return TokenRefreshInterceptor(tokenService) as T
                }
                // RefreshTokenUseCase is built inline and belongs to this RefreshTokenRepositoryImpl; no
                // other binding receives it.
                7 -> {
                    val component = this.component
                    // RefreshTokenUseCase reads PreferencesManager (11), which needs nothing from
                    // the network chain. This step can therefore finish before the main client
                    // exists.
                    val tokenRemoteDataSource = RefreshTokenUseCase(component.tokenApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    return RefreshTokenRepositoryImpl(tokenRemoteDataSource) as T
                }
                8 -> {
                    val component = this.component
                    // Created on authRetrofit (9), whose client (10) has no
                    // TokenRefreshInterceptor. Token requests are therefore not routed back
                    // through the interceptor that triggers them.
                    val tokenApiService = component.authRetrofitProvider.get().create(
                        TokenApiService::class.java
                    )
                    Objects.requireNonNull(tokenApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return tokenApiService as T
                }
                9 -> {
                    val component = this.component
                    // Uses the auth client (10). Otherwise it is built like id 2, with the same
                    // base URL property and Moshi converter.
                    val okHttpClient = component.authOkHttpClientProvider.get()
                    val builder = Retrofit.Builder()
                    builder.addConverterFactory(MoshiConverterFactory.create())
                    builder.baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                    builder.client(okHttpClient)
                    return builder.build() as T
                }
                // Client used only for the token endpoint. It has the connectivity interceptor, but
                // not the pass-through or token interceptors. Keeping TokenRefreshInterceptor out breaks a loop. The main client (3)
                // needs TokenRefreshInterceptor (6), which needs RefreshTokenRepository (7), which needs
                // TokenApiService (8). If 8 were built on the main Retrofit (2) instead of
                // authRetrofit (9), get() on 3 would call back into itself until the stack
                // overflows.
                10 -> {
                    val component = this.component
                    // Only the connectivity interceptor is added. The timeouts match the main
                    // client at 60 seconds for connect and read.
                    val connectivityInterceptor = this.component.connectivityInterceptorProvider.get()
                    val builder = OkHttpClient.Builder()
                    builder.addInterceptor(connectivityInterceptor)
                    val unit = TimeUnit.SECONDS
                    builder.connectTimeout(60L, unit)
                    builder.readTimeout(60L, unit)
                    return builder.build() as T
                }
                // Builds PreferencesManager from the eight local repositories only. RefreshTokenRepository (7)
                // and nearly every call in this class take PreferencesManager, and the main client
                // (3) already depends on RefreshTokenRepository. Giving this branch any dependency built on
                // the main client would therefore loop back to itself.
                11 -> {
                    // The eight repositories are read through their cached providers. Each first
                    // read builds a data store from the application context.
                    val sessionRepository = this.component.sessionRepositoryProvider.get()
                    val biometricRepository = this.component.biometricRepositoryProvider.get()
                    val addressPrefsRepository = this.component.addressPrefsRepositoryProvider.get()
                    val guideFlagRepository = this.component.guideFlagRepositoryProvider.get()
                    val userCacheRepository = this.component.userCacheRepositoryProvider.get()
                    val deviceIdRepository = this.component.deviceIdRepositoryProvider.get()
                    val notificationRepository = this.component.notificationRepositoryProvider.get()
                    val giftRepository = this.component.giftRepositoryProvider.get()
                    // The argument order must match RepositoryProviderImpl: session, biometric,
                    // address, guide flag, user cache, device id, notification, gift.
                    return RepositoryProviderImpl(
                        sessionRepository, biometricRepository, addressPrefsRepository, guideFlagRepository,
                        userCacheRepository, deviceIdRepository, notificationRepository, giftRepository
                    ) as T
                }
                // Token, biometric, address, guide flag and user cache data stores each have their
                // own provider (13, 15, 17, 19, 21). The device id, notification and gift data
                // stores (22 to 24) are built inline instead.
                12 -> {
                    // The token data store comes from id 13. This repository is what
                    // PreferencesManager receives first.
                    val dataStore = this.component.tokenDataSourceProvider.get()
                    return TokenRepository(dataStore) as T
                }
                13 -> {
                    // TokenDataSource takes the application context. Because id 13 is cached, only
                    // one exists.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    return TokenDataSource(context) as T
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
                    val dataStore = this.component.addressDataSourceProvider.get()
                    return AddressRepositoryImpl(dataStore) as T
                }
                17 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    return AddressDataSource(context) as T
                }
                18 -> {
                    val dataStore = this.component.guideFlagStoreProvider.get()
                    return GuideFlagRepository(dataStore) as T
                }
                19 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    return GuideFlagStore(context) as T
                }
                20 -> {
                    val dataStore = this.component.userCacheProvider.get()
                    return UserDataStoreRepository(dataStore) as T
                }
                21 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    return UserCache(context) as T
                }
                22 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    // Built once, because id 22 is wrapped in DoubleCheck. No other binding can
                    // get this DeviceIdStore.
                    val dataStore = DeviceIdStore(context)
                    return DeviceIdRepositoryImpl(dataStore) as T
                }
                23 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    // Like id 22, the data store lives only inside the cached repository and is
                    // created once.
                    val dataStore = DashboardNotificationDataStore(context)
                    return DashboardNotificationRepository2(dataStore) as T
                }
                24 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    val dataStore = GiftDataStore(context)
                    return GiftRepositoryImpl(dataStore) as T
                }
                // The msisdn history comes from app.repository.AppComponent, so the first get()
                // also opens the database and builds the profile API (see id 26).
                25 -> {
                    val component = this.component
                    return AppDataRepository(component.preferencesManagerProvider.get(), component.databaseRepositoryProvider.get().sessionStore) as T
                }
                // GomoUserRepository combines local and remote inputs: the user DAO, a new
                // GomoUserDataUpdater and the cached ProfileService (29). All four DAOs come
                // from the single database instance of id 28.
                26 -> {
                    val component = this.component
                    val userLocalDataSource = GomoUserRepository(
                        UpdateSecretUseCase(component.userDaoProvider.get()), GomoUserDataUpdater(),
                        component.profileRemoteDataSourceProvider.get()
                    )
                    // Each DAO comes from its own cached provider, and all of them read the single
                    // database of id 28.
                    val voucherLocalDataSource = VoucherRepositoryImpl(component.voucherDaoProvider.get())
                    val msisdnLocalDataSource = MsisdnRepositoryImpl(component.msisdnDaoProvider.get())
                    val deviceIdLocalDataSource = data.deviceid.DeviceIdRepositoryImpl(component.deviceIdDaoProvider.get())
                    // Passed as user, voucher, device id, msisdn, which is not the order they were
                    // built in. The constructor's parameter order decides what each slot receives.
                    return app.repository.RepositoryProviderImpl(userLocalDataSource, voucherLocalDataSource, deviceIdLocalDataSource, msisdnLocalDataSource) as T
                }
                27 -> {
                    val database = this.component.gomoDatabaseProvider.get()
                    // Room generates the DAO implementation. requireNonNull keeps the non-null
                    // contract for every caller of userDaoProvider.
                    val dao = database.userDao()
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                    return dao as T
                }
                28 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
                    val companion = GomoDatabase.Companion
                    // GomoDatabase.instance is a static slot shared with any other code that
                    // builds the database. If it is already set, this branch reuses that instance
                    // and does not open a second one.
                    var database = GomoDatabase.instance
                    // The first check runs without the lock, so no synchronization happens once
                    // the database exists.
                    if (database == null) {
                        synchronized(companion) {
                            // The second check runs inside the lock. If another thread built the
                            // database while this one waited, that instance is used and no second
                            // Room database is created.
                            database = GomoDatabase.instance
                            if (database == null) {
                                // With fallbackToDestructiveMigration, Room drops and recreates
                                // the tables when the schema version changes and no migration is
                                // supplied. All locally stored user, voucher, msisdn and device id
                                // rows are lost in that case.
                                val built = Room.databaseBuilder(context, GomoDatabase::class.java, "Globe.db")
                                    .fallbackToDestructiveMigration().build()
                                // The instance is stored before leaving the lock, so the inner
                                // check of the next thread to enter sees it.
                                GomoDatabase.instance = built
                                database = built
                            }
                        }
                    }
                    Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method")
                    return database as T
                }
                29 -> {
                    // This is the UserApi of id 30, built on the main Retrofit and distinct from
                    // the UserApi of id 1.
                    val profileApiService = this.component.profileApiServiceProvider.get()
                    // Here UpdateSecretUseCase takes the API service. In id 26 the same class
                    // takes the user DAO.
                    return ProfileService(UpdateSecretUseCase(profileApiService)) as T
                }
                30 -> {
                    val component = this.component
                    val profileApiService = component.retrofitProvider.get().create(
                        UserApi::class.java
                    )
                    Objects.requireNonNull(profileApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return profileApiService as T
                }
                31 -> {
                    // Reads the same cached database as 27, 32 and 33.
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
                    val dao = database.deviceIdDao()
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                    return dao as T
                }
                // The cryptography manager gets its PreferenceDomainManager before it is injected
                // into the biometric manager, so the biometric manager only receives a fully
                // injected one. PreferenceDomainManager (25) needs PreferencesManager and
                // app.repository.AppComponent, so building the first biometric manager also opens the
                // database.
                34 -> {
                    val component = this.component
                    // newInstance only constructs the manager. The members-injector calls below
                    // supply its cryptography manager afterwards.
                    val manager = GomoBiometricManager_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    val impl = CryptographyManagerImpl_Factory.newInstance()
                    CryptographyManagerImpl_MembersInjector.injectPreferenceDomainManager(impl, component.preferenceDomainManagerProvider.get())
                    GomoBiometricManager_MembersInjector.injectCryptographyManager(manager, impl)
                    return manager as T
                }
                35 -> {
                    val component = this.component
                    // Four calls over one EventApi (36). They are passed by position to
                    // EventRepositoryImpl in the order they are built.
                    val submitCreateAccountEventCall = SubmitEventUseCase(component.eventApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    val submitPurchaseEventCall = UnregisterEventAltUseCase(component.eventApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    val submitGuestRatingEventCall = UnregisterEventUseCase(component.eventApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    val submitLoginRatingEventCall = SubmitEventAltUseCase(component.eventApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    return EventRepositoryImpl(submitCreateAccountEventCall, submitPurchaseEventCall, submitGuestRatingEventCall, submitLoginRatingEventCall) as T
                }
                36 -> {
                    val component = this.component
                    // The event API is built on the main Retrofit, so event submissions go through
                    // the token interceptor.
                    val eventApiService = component.retrofitProvider.get().create(
                        EventApi::class.java
                    )
                    Objects.requireNonNull(eventApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return eventApiService as T
                }
                // Uses the component's factory methods, so each of the nine calls is a new object.
                // They share one AuthApiService (38) and one PreferencesManager.
                37 -> {
                    val registerNetworkCall = this.component.registerNetworkCall()
                    val loginNetworkCall = this.component.loginNetworkCall()
                    val verifyChallengeNetworkCall = this.component.verifyChallengeNetworkCall()
                    val getLoginOtpNetworkCall = this.component.getLoginOtpNetworkCall()
                    val createEmailVerificationNetworkCall = this.component.createEmailVerificationNetworkCall()
                    val verifyEmailVerificationNetworkCall = this.component.verifyEmailVerificationNetworkCall()
                    val addAccountNetworkCall = this.component.addAccountNetworkCall()
                    val addSubscriberNetworkCall = this.component.addSubscriberNetworkCall()
                    val logoutNetworkCall = this.component.logoutNetworkCall()
                    // Nine positional arguments. Id 41 builds a second AuthServiceImpl with the
                    // same order.
                    return AuthServiceImpl(
                        registerNetworkCall, loginNetworkCall, verifyChallengeNetworkCall, getLoginOtpNetworkCall, createEmailVerificationNetworkCall,
                        verifyEmailVerificationNetworkCall, addAccountNetworkCall, addSubscriberNetworkCall, logoutNetworkCall
                    ) as T
                }
                // Built on the main retrofitProvider (2), so every auth call except the token API
                // goes through the client that carries TokenRefreshInterceptor.
                38 -> {
                    val component = this.component
                    val authApiService = component.retrofitProvider.get().create(
                        AuthApiService::class.java
                    )
                    Objects.requireNonNull(authApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return authApiService as T
                }
                39 -> {
                    // Six handlers, each new, over AddressApi (40). Id 41 calls the same six
                    // methods again for its own AddressRepository.
                    val addAddressNetworkCall = this.component.addAddressNetworkCall()
                    val getAddAddressNetworkCall = this.component.getAddAddressNetworkCall()
                    val updateAddressNetworkCall = this.component.updateAddressNetworkCall()
                    val removeAddressNetworkCall = this.component.removeAddressNetworkCall()
                    val queryAddressInfoNetworkCall = this.component.queryAddressInfoNetworkCall()
                    val queryBarangayInfoNetworkCall = this.component.queryBarangayInfoNetworkCall()
                    // Positional order is add, get, update, remove, address info, barangay info.
                    return app.address2.AddressRepository(
                        addAddressNetworkCall, getAddAddressNetworkCall, updateAddressNetworkCall, removeAddressNetworkCall, queryAddressInfoNetworkCall, queryBarangayInfoNetworkCall
                    ) as T
                }
                40 -> {
                    val component = this.component
                    // The address API is built on the main Retrofit and shared by both address
                    // data sources.
                    val addressApiService = component.retrofitProvider.get().create(
                        AddressApi::class.java
                    )
                    Objects.requireNonNull(addressApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return addressApiService as T
                }
                41 -> {
                    // NetworkService does not use profileRemoteDataSourceProvider (29). It
                    // builds its own ProfileService over the same UserApi.
                    // Likewise, the auth, address, referral and configuration data sources below
                    // are new objects, separate from those cached for ids 37, 39, 58 and 52.
                    // Whatever one of them holds is not seen through the other.
                    val profileApiService = this.component.profileApiServiceProvider.get()
                    val profileRemoteDataSource = ProfileService(UpdateSecretUseCase(profileApiService))
                    val component = this.component
                    // Fourteen SIM and OTP calls, each new, all on the one OffersAndSimApi (42)
                    // with PreferencesManager, passed by position.
                    val simRemoteDataSource = SimServiceImpl(
                        GetAllOffersRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        OfferPurchasableRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        InternalOtpRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        VerifyInternalOtpRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        CreatePortInOtpRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        VerifyPortInOtpRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        GetOtpCodeRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        ForgotPinRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        ForgotPinRepository2(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        SwapSimRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        CreateUpdateEmailOtpRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        VerifyUpdateEmailOtpNetwork(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        ScrOtpRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        VerifySCROtpRepository(component.simApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    )
                    // A second AuthServiceImpl with nine new calls, separate from the cached one
                    // of id 37 that authManager uses.
                    val authRemoteDataSource = AuthServiceImpl(
                        component.registerNetworkCall(), component.loginNetworkCall(), component.verifyChallengeNetworkCall(),
                        component.getLoginOtpNetworkCall(), component.createEmailVerificationNetworkCall(), component.verifyEmailVerificationNetworkCall(),
                        component.addAccountNetworkCall(), component.addSubscriberNetworkCall(), component.logoutNetworkCall()
                    )
                    // The order, balance, catalog, porting and raffle data sources exist only
                    // inside NetworkService; no provider field holds them.
                    val orderRemoteDataSource = OrderServiceImpl(
                        CancelPreProvisionedOrderUseCase(component.orderApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        OrderRepository(component.orderApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        CreateOrderUseCase(component.orderApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    )
                    // A new ConfigFetcher from getConfigurationCall(), separate from the one
                    // inside configurationRepositoryProvider (52).
                    val configurationRemoteDataSource = GetConfigurationRepositoryImpl(component.getConfigurationCall())
                    val addressRemoteDataSource = app.address2.AddressRepository(
                        component.addAddressNetworkCall(), component.getAddAddressNetworkCall(), component.updateAddressNetworkCall(),
                        component.removeAddressNetworkCall(), component.queryAddressInfoNetworkCall(), component.queryBarangayInfoNetworkCall()
                    )
                    // A referral data source of four new calls, separate from the cached one (58)
                    // that referralManager returns.
                    val referralRemoteDataSource = ReferralRepositoryImpl(
                        component.getReferralCodeNetworkCall(), component.getReferralsCall(),
                        component.validateReferralNetworkCall(), component.getPayoutHistoryNetworkCall()
                    )
                    // The balance and catalog calls use their own API services (46, 47), both on
                    // the main Retrofit.
                    val balanceRemoteDataSource = GetBalancesRepository(
                        BalanceRepository(component.balanceApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    )
                    val catalogRemoteDataSource = OffersRepositoryImpl(
                        app.catalog.OffersRepository(component.catalogApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        TargetedOffersRepository(component.catalogApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    )
                    // Four porting calls over PortingApi (48), with PreferencesManager, passed by
                    // position.
                    val portingRemoteDataSource = PortingRepositoryImpl(
                        PortInEligibilityUseCase(component.portingApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        InitiatePortInUseCase(component.portingApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        GetPortInInfoUseCase(component.portingApiServiceProvider.get(), component.preferencesManagerProvider.get()),
                        PortingRepository(component.portingApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    )
                    // The content calls take only the API service, with no PreferencesManager.
                    val contentRemoteDataSource = PageConfigsRepositoryImpl(
                        PageConfigsFetcher(component.contentApiServiceProvider.get()),
                        PageConfigsFetcherAlt(component.contentApiServiceProvider.get()),
                        PageConfigsFetcherRetry(component.contentApiServiceProvider.get())
                    )
                    // A raffle fetcher over RaffleTicketsApi (51) plus PreferencesManager.
                    val raffleRemoteDataSource = GetRaffleTicketsImpl(
                        RaffleTicketFetcher(component.raffleApiServiceProvider.get(), component.preferencesManagerProvider.get())
                    )
                    // Twelve data sources in ServiceRegistry's parameter order. The registry is
                    // the NetworkService that every companion helper using networkServiceProvider
                    // reaches.
                    return ServiceRegistry(
                        profileRemoteDataSource, simRemoteDataSource, authRemoteDataSource, orderRemoteDataSource,
                        configurationRemoteDataSource, addressRemoteDataSource, referralRemoteDataSource,
                        balanceRemoteDataSource, catalogRemoteDataSource, portingRemoteDataSource,
                        contentRemoteDataSource, raffleRemoteDataSource
                    ) as T
                }
                42 -> {
                    val component = this.component
                    // The SIM and offers API, on the main Retrofit. All fourteen SIM calls of id
                    // 41 share it.
                    val simApiService = component.retrofitProvider.get().create(
                        OffersAndSimApi::class.java
                    )
                    Objects.requireNonNull(simApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return simApiService as T
                }
                43 -> {
                    val component = this.component
                    // Used only by the three order calls inside id 41.
                    val orderApiService = component.retrofitProvider.get().create(
                        OrderApi::class.java
                    )
                    Objects.requireNonNull(orderApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return orderApiService as T
                }
                44 -> {
                    val component = this.component
                    // Read by ConfigFetcher through getConfigurationCall(), both for id 52 and for
                    // id 41.
                    val configurationApiService = component.retrofitProvider.get().create(
                        GetConfigurationApiService::class.java
                    )
                    Objects.requireNonNull(configurationApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return configurationApiService as T
                }
                45 -> {
                    val component = this.component
                    // Shared by the referral calls of ids 58 and 41.
                    val referralApiService = component.retrofitProvider.get().create(
                        ReferralApi::class.java
                    )
                    Objects.requireNonNull(referralApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return referralApiService as T
                }
                46 -> {
                    val component = this.component
                    // Used only inside NetworkService (41), by BalanceRepository.
                    val balanceApiService = component.retrofitProvider.get().create(
                        GetBalancesApi::class.java
                    )
                    Objects.requireNonNull(balanceApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return balanceApiService as T
                }
                47 -> {
                    val component = this.component
                    // Used only inside NetworkService (41), by the two catalog repositories.
                    val catalogApiService = component.retrofitProvider.get().create(
                        OffersApi::class.java
                    )
                    Objects.requireNonNull(catalogApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return catalogApiService as T
                }
                48 -> {
                    val component = this.component
                    // Used only inside NetworkService (41), by the four porting calls.
                    val portingApiService = component.retrofitProvider.get().create(
                        PortingApi::class.java
                    )
                    Objects.requireNonNull(portingApiService, "Cannot return null from a non-@Nullable @Provides method")
                    return portingApiService as T
                }
                49 -> {
                    val component = this.component
                    // Built on contentRetrofit (50) rather than the main Retrofit. Both use the
                    // main client, so content calls pass through the same three interceptors.
                    return component.contentRetrofitProvider.get().create(PageConfigsApi::class.java) as T
                }
                50 -> {
                    val component = this.component
                    // A second Retrofit with the same converter, base URL and client as id 2. Only
                    // PageConfigsApi (49) uses it.
                    val builder = Retrofit.Builder()
                    builder.addConverterFactory(MoshiConverterFactory.create())
                    builder.baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                    builder.client(component.okHttpClientProvider.get())
                    return builder.build() as T
                }
                51 -> {
                    val component = this.component
                    // The raffle API, on the main Retrofit. Only the raffle fetcher inside id 41
                    // uses it.
                    return component.retrofitProvider.get().create(RaffleTicketsApi::class.java) as T
                }
                52 -> {
                    // A new ConfigFetcher on each run of this branch, but the DoubleCheck on 52
                    // keeps one cached repository.
                    val getConfigurationCall = this.component.getConfigurationCall()
                    return GetConfigurationRepositoryImpl(getConfigurationCall) as T
                }
                // The inbox calls come from the companion helpers. Each is a new object over the
                // shared InboxApi (54) and PreferencesManager.
                53 -> {
                    val fetchMessages = AppComponent.fetchMessages(this.component)
                    val deleteMessages = AppComponent.deleteMessages(this.component)
                    val markMessagesRead = AppComponent.markMessagesRead(this.component)
                    // Arguments are fetch, mark read, delete. The different construction order
                    // above has no effect on which slot each one fills.
                    return InboxRepository2(fetchMessages, markMessagesRead, deleteMessages) as T
                }
                54 -> {
                    val component = this.component
                    // One cached InboxApi on the main Retrofit, shared by the three inbox calls.
                    return component.retrofitProvider.get().create(InboxApi::class.java) as T
                }
                // This branch makes a new OtpCountdownManager on every call. Whether it is shared
                // depends on how otpCountdownManager was created.
                55 -> return OtpCountdownManager() as T
                // Reward calls come from the companion helpers, over rewardApiProvider (57) and
                // PreferencesManager.
                56 -> {
                    val checkRewardEligibleNetworkCall = AppComponent.checkRewardEligibleNetworkCall(this.component)
                    val redeemRewardNetworkCall = AppComponent.redeemRewardNetworkCall(this.component)
                    // Positional: the eligibility check first, the redeem call second.
                    return RewardRepository(checkRewardEligibleNetworkCall, redeemRewardNetworkCall) as T
                }
                57 -> {
                    val component = this.component
                    // Shared by both reward calls of id 56.
                    return component.retrofitProvider.get().create(RewardApi::class.java) as T
                }
                58 -> {
                    // Four new referral calls over ReferralApi (45). This cached repository is
                    // what referralManager returns directly.
                    val getReferralCodeNetworkCall = this.component.getReferralCodeNetworkCall()
                    val getReferralsCall = this.component.getReferralsCall()
                    val validateReferralNetworkCall = this.component.validateReferralNetworkCall()
                    val getPayoutHistoryNetworkCall = this.component.getPayoutHistoryNetworkCall()
                    // Positional: code, history, validate, payout history.
                    return ReferralRepositoryImpl(getReferralCodeNetworkCall, getReferralsCall, validateReferralNetworkCall, getPayoutHistoryNetworkCall) as T
                }
                // Voucher calls come from the companion helpers. Each is new, over the shared
                // VoucherApi (60).
                59 -> {
                    val getUserVoucherCodesCall = AppComponent.getUserVoucherCodesCall(this.component)
                    val reassignVoucherCodeCall = AppComponent.reassignVoucherCodeCall(this.component)
                    val useVoucherCodesCall = AppComponent.useVoucherCodesCall(this.component)
                    // Positional: get codes, reassign, use.
                    return app.voucher2.VoucherRepositoryImpl(getUserVoucherCodesCall, reassignVoucherCodeCall, useVoucherCodesCall) as T
                }
                60 -> {
                    val component = this.component
                    // One VoucherApi, shared by the three voucher calls of id 59.
                    return component.retrofitProvider.get().create(VoucherApi::class.java) as T
                }
                // Seven payment calls, each new, all over the one PaymentApi (62) and
                // PreferencesManager. They are passed by position, so the order must match
                // PaymentRepositoryImpl.
                61 -> {
                    val initialOrderCall = AppComponent.initialOrderCall(this.component)
                    val fetchPaymentSessionDataCall = AppComponent.fetchPaymentSessionDataCall(this.component)
                    val submitPaymentMethodNetworkCall = AppComponent.submitPaymentMethodNetworkCall(this.component)
                    val submitPaymentDetailsNetworkCall = AppComponent.submitPaymentDetailsNetworkCall(this.component)
                    val createAdyenPaymentSessionCall = AppComponent.createAdyenPaymentSessionCall(this.component)
                    val submitAdyenPaymentCall = AppComponent.submitAdyenPaymentCall(this.component)
                    val getPaymentSessionCall = AppComponent.getPaymentSessionCall(this.component)
                    return PaymentRepositoryImpl(
                        initialOrderCall, fetchPaymentSessionDataCall, submitPaymentMethodNetworkCall, submitPaymentDetailsNetworkCall,
                        createAdyenPaymentSessionCall, submitAdyenPaymentCall, getPaymentSessionCall
                    ) as T
                }
                62 -> {
                    val component = this.component
                    // One PaymentApi on the main Retrofit, shared by all seven payment calls.
                    return component.retrofitProvider.get().create(PaymentApi::class.java) as T
                }
                63 -> {
                    // Four calls use ScrApi (64) and PreferencesManager. Only uploadProofCall
                    // takes UploadScrApi (65), which pulls in the SCR Retrofit and client.
                    val getCustomerTokenCall = AppComponent.getCustomerTokenCall(this.component)
                    val bulkUpsertRequestCall = AppComponent.bulkUpsertRequestCall(this.component)
                    val getSCRStatusCall = AppComponent.getSCRStatusCall(this.component)
                    val checkSimRegistrationStatusNetworkCall = AppComponent.checkSimRegistrationStatusNetworkCall(this.component)
                    val uploadProofCall = AppComponent.uploadProofCall(this.component)
                    // Positional: customer token, bulk upsert, status, registration status,
                    // upload.
                    return ScrRepositoryImpl(getCustomerTokenCall, bulkUpsertRequestCall, getSCRStatusCall, checkSimRegistrationStatusNetworkCall, uploadProofCall) as T
                }
                64 -> {
                    val component = this.component
                    // ScrApi is built on the main Retrofit and client, not on the SCR client of id
                    // 67.
                    return component.retrofitProvider.get().create(ScrApi::class.java) as T
                }
                65 -> {
                    val component = this.component
                    // The only API built on the SCR Retrofit (66).
                    return component.scrRetrofitProvider.get().create(UploadScrApi::class.java) as T
                }
                66 -> {
                    val component = this.component
                    val builder = Retrofit.Builder()
                    // The upload body is the data URI itself, sent as text/plain.
                    builder.addConverterFactory(ScalarsConverterFactory.create())
                    // Retrofit tries converter factories in the order they are added. String and
                    // primitive bodies go to the scalars converter, and everything else falls
                    // through to Moshi.
                    builder.addConverterFactory(MoshiConverterFactory.create())
                    // Uses the same base URL property as the main Retrofit. Only the client
                    // differs.
                    builder.baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                    builder.client(component.scrOkHttpClientProvider.get())
                    return builder.build() as T
                }
                67 -> {
                    // The interceptor order here is pass-through, connectivity, token, so
                    // connectivity runs before the token interceptor, the reverse of the main
                    // client. No timeouts are set, so OkHttp's defaults apply.
                    return OkHttpClient.Builder()
                        .addInterceptor(this.component.demoInterceptorProvider.get()).addInterceptor(this.component.connectivityInterceptorProvider.get())
                        .addInterceptor(this.component.tokenInterceptorProvider.get())
                        .build() as T
                }
                else -> {
                    // Reached only for an id that has no branch above, for example a new
                    // DoubleCheck.provider(SwitchingProvider(this, 68)) with no matching case. The AssertionError
                    // carries the id so the missing branch can be found.
                    val id = this.id
                    throw AssertionError(id)
                }
            }
        }
    }
}
