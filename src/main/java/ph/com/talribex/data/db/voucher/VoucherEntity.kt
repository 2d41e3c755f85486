/*
 * Voucher row that Room stores and Moshi serializes; an id of 0 lets Room assign the key on
 * insert.
 */
package ph.com.talribex.data.db.voucher

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "voucher")
data class VoucherEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val orderId: String = "",
    val used: Boolean?
)
