/*
 * Voucher store front that runs saves and deletes through the DAO on the IO dispatcher and hands
 * back the DAO's voucher list flow.
 */
package voucher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ph.com.talribex.data.db.voucher.VoucherEntity

class VoucherRepositoryImpl(private val voucherQueryDao: VoucherDao): VoucherRepository {
    override suspend fun saveVoucher(voucher: VoucherEntity) {
        withContext(Dispatchers.IO) {
            voucherQueryDao.saveVoucher(voucher)
        }
    }

    override suspend fun deleteVoucher(orderId: String) {
        withContext(Dispatchers.IO) {
            voucherQueryDao.deleteVoucher(orderId)
        }
    }

    /**
     * The flow is returned without a dispatcher switch, and collecting it is left to the caller.
     */
    override fun getVouchers(): Flow<List<VoucherEntity>> =
        voucherQueryDao.getVouchers()
}
