/*
 * Exposes three concrete repositories through the AppComponent interface. Each is returned as its
 * abstract type, so consumers depend on the interface rather than the implementation.
 */
package app.repository

import app.data.msisdn.MsisdnRepository
import app.data.msisdn.MsisdnRepositoryImpl
import app.user.db.GomoUserRepository
import data.deviceid.DeviceIdAccess
import data.deviceid.DeviceIdRepositoryImpl
import voucher.VoucherRepository
import voucher.VoucherRepositoryImpl

internal class RepositoryProviderImpl(
    gomoUserRepository: GomoUserRepository,
    private val voucherRepository: VoucherRepositoryImpl,
    private val deviceIdRepository : DeviceIdRepositoryImpl,
    private val msisdnRepository: MsisdnRepositoryImpl
) : AppComponent {

    override fun getVoucherRepository(): VoucherRepository = voucherRepository
    /**
     * Returns the same injected MSISDN repository instance on every call; no new object is created
     * per request.
     */
    override fun getSessionStore(): MsisdnRepository = msisdnRepository
    override fun getDeviceIdAccess(): DeviceIdAccess = deviceIdRepository

}
