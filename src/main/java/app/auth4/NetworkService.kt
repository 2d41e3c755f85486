/*
 * Lets callers depend on one interface for eight API objects; getter names and return types differ
 * in places, for example getSimBusinessService returns SimActivationApi and getPortingService
 * returns PortInInfoApi.
 */
package app.auth4

import app.address2.AddressService
import app.balance.BalanceApi
import app.offers.SimActivationApi
import app.offers2.CatalogApi
import app.order.OrderApi2
import app.pageconfig.StrapiApi
import porting.PortInInfoApi
import raffle2.RaffleApi

/**
 * The business services the use cases call, one getter each.
 */
interface NetworkService {
    fun getStrapiService(): StrapiApi
    fun getRaffleService(): RaffleApi
    fun getPortingService(): PortInInfoApi
    fun getBalanceService(): BalanceApi
    fun getSimBusinessService(): SimActivationApi
    fun getOrderService(): OrderApi2
    fun getCatalogService(): CatalogApi
    fun getAddressService(): AddressService
}
