/*
 * Room row in table gomo_user_id keyed by a caller-supplied userId, holding an optional device id
 * and push token; Parcelable so it can travel in a Bundle.
 */
package ph.com.talribex.data.db.device_id

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "gomo_user_id")
 data class DeviceIdEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "userId") val userId: String,
    @ColumnInfo(name = "deviceId") val deviceId: String?,
    @ColumnInfo(name = "pushToken") val pushToken: String?
) : Parcelable
