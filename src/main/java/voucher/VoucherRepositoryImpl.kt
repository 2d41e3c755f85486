package voucher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ph.com.talribex.data.db.voucher.VoucherEntity

/**
 * Requires a provider built from a DeviceIdDao; any other constructor makes these casts throw
 * ClassCastException.
 */
class VoucherRepositoryImpl(private val voucherQueryDao: VoucherDaoProvider): DeviceIdSettings {
    override suspend fun saveVoucher(voucher: VoucherEntity) {
        withContext(Dispatchers.IO) {
            (voucherQueryDao.dao as DeviceIdDao).saveVoucher(voucher)
        }
    }

    override suspend fun deleteVoucher(orderId: String) {
        withContext(Dispatchers.IO) {
            (voucherQueryDao.dao as DeviceIdDao).deleteVoucher(orderId)
        }
    }

    /**
     * Returns the Flow directly without switching dispatcher, so no suspend is needed here.
     */
    override fun getVouchers(): Flow<List<VoucherEntity>> =
        (voucherQueryDao.dao as DeviceIdDao).getVouchers()
}
