/*
 * Declares voucher storage: save an entity, delete by orderId, and observe all vouchers as a Flow.
 */
package voucher

import kotlinx.coroutines.flow.Flow
import ph.com.talribex.data.db.voucher.VoucherEntity

interface VoucherRepository {
    suspend fun saveVoucher(voucher: VoucherEntity)
    suspend fun deleteVoucher(orderId: String)
    fun getVouchers(): Flow<List<VoucherEntity>>
}
