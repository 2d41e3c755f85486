/*
 * Implements NetworkService by handing back constructor-injected repository objects as their API
 * interface types, with no logic of its own. A caller gets a service through NetworkService, and
 * each getter simply returns the stored object, so the object's lifetime is set by whoever builds
 * this registry.
 */
package app.auth4

import app.address2.AddressRepository
import app.address2.AddressService
import app.balance.BalanceApi
import app.balance.GetBalancesRepository
import app.config.GetConfigurationRepositoryImpl
import app.offers.SimActivationApi
import app.offers.SimServiceImpl
import app.offers2.CatalogApi
import app.offers2.OffersRepositoryImpl
import app.order.OrderApi2
import app.order.OrderServiceImpl
import app.pageconfig.PageConfigsRepositoryImpl
import app.pageconfig.StrapiApi
import gomo.repository.ProfileService
import porting.PortInInfoApi
import porting.PortingRepositoryImpl
import raffle2.GetRaffleTicketsImpl
import raffle2.RaffleApi
import referral.ReferralRepositoryImpl
import authservice.AuthApiService2

/**
 * Exposes the injected implementations through NetworkService. Each getter returns the same
 * instance on every call, typed as its interface. Only the parameters stored as properties can be
 * reached through a getter.
 */
internal class ServiceRegistry(
    profileService: ProfileService,
    private val simBusinessService: SimServiceImpl,
    authService: AuthApiService2,
    private val orderService: OrderServiceImpl,
    configurationService: GetConfigurationRepositoryImpl,
    private val addressService: AddressRepository,
    referralService: ReferralRepositoryImpl,
    private val balanceService: GetBalancesRepository,
    private val catalogService: OffersRepositoryImpl,
    private val portingService: PortingRepositoryImpl,
    private val strapiService: PageConfigsRepositoryImpl,
    private val raffleService: GetRaffleTicketsImpl
) : NetworkService {

    /**
     * PageConfigsRepositoryImpl is returned as StrapiApi, so it has to implement that interface;
     * changing either type breaks this getter.
     */
    override fun getStrapiService(): StrapiApi {
        return strapiService
    }
    override fun getRaffleService(): RaffleApi {
        return raffleService
    }
    override fun getPortingService(): PortInInfoApi {
        return portingService
    }
    /**
     * GetBalancesRepository is exposed as BalanceApi, so callers see only the members that
     * interface declares.
     */
    override fun getBalanceService(): BalanceApi {
        return balanceService
    }

    override fun getSimBusinessService(): SimActivationApi {
        return simBusinessService
    }

    /**
     * OrderServiceImpl is returned as OrderApi2, so it has to implement that interface.
     */
    override fun getOrderService(): OrderApi2 {
        return orderService
    }

    override fun getCatalogService(): CatalogApi {
        return catalogService
    }

    /**
     * The stored AddressRepository is returned as AddressService, so that type has to implement
     * AddressService.
     */
    override fun getAddressService(): AddressService {
        return addressService
    }
}
