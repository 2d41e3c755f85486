package app.repository

import app.data.msisdn.MsisdnRepository
import app.data.msisdn.MsisdnRepositoryImpl
import app.user.db.GomoUserRepository
import data.deviceid.DeviceIdAccess
import data.deviceid.DeviceIdRepositoryImpl
import voucher.DeviceIdSettings
import voucher.VoucherRepositoryImpl

class RepositoryProviderImpl(
    gomoUserRepository: GomoUserRepository,
    voucherRepository: VoucherRepositoryImpl,
    deviceIdRepository : DeviceIdRepositoryImpl,
    msisdnRepository: MsisdnRepositoryImpl
) : AppComponent {

    /**
     * Each property hands out one constructor argument under an interface type; match them by the
     * assigned value, not by the property name.
     */
    override val deviceIdSettings: DeviceIdSettings = voucherRepository
    override val sessionStore: MsisdnRepository = msisdnRepository
    override val voucherRepository: DeviceIdAccess = deviceIdRepository

}
