/*
 * Stores one dependency typed as Any, chosen by the constructor: a preferences manager, a device
 * id DAO or the network service's API. Callers must cast it.
 */
package voucher

import app.auth4.NetworkService
import app.prefs.PreferencesManager

class VoucherDaoProvider {
    val dao: Any

    constructor(preferencesManager: PreferencesManager) {
        this.dao = preferencesManager
    }

    constructor(voucherDao: DeviceIdDao) {
        this.dao = voucherDao
    }

    constructor(networkService: NetworkService) {
        this.dao = networkService.getApi()
    }
}
