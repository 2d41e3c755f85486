/*
 * Declares Room access to the voucher table, implemented by VoucherDaoImpl: save one VoucherEntity
 * (replacing a row with the same key), delete rows by orderId, and observe all rows as a Flow.
 */
package voucher

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ph.com.talribex.data.db.voucher.VoucherEntity

@Dao
interface VoucherDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveVoucher(voucher: VoucherEntity)

    @Query("DELETE FROM voucher WHERE orderId = :orderId")
    suspend fun deleteVoucher(orderId: String)

    @Query("SELECT * FROM voucher")
    fun getVouchers(): Flow<List<VoucherEntity>>
}
