/*
 * Room row in table gomo_user_msisdn whose only column is the primary key, so each msisdn string
 * is stored at most once.
 */
package ph.com.talribex.data.db.login_msisdn_history

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "gomo_user_msisdn")
data class MsisdnEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "msisdn") val msisdn: String
) : Parcelable
