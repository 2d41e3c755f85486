/*
 * Room database over four entity tables, exposing four DAOs whose implementations Room generates.
 * The schema is at version 8 and is not exported. The companion holds a nullable shared-instance
 * slot that nothing here assigns.
 */
package ph.com.talribex.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.msisdn.MsisdnDao
import app.user.db.GomoUserEntity
import app.user.db.UserDao
import data.deviceid.DeviceIdDao
import ph.com.talribex.data.db.device_id.DeviceIdEntity
import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity
import ph.com.talribex.data.db.voucher.VoucherEntity
import voucher.VoucherDao

@Database(
    entities = [
        GomoUserEntity::class,
        VoucherEntity::class,
        DeviceIdEntity::class,
        MsisdnEntity::class
    ],
    version = 8,
    exportSchema = false
)
abstract class GomoDatabase : RoomDatabase() {

    abstract fun voucherDao(): VoucherDao
    abstract fun deviceIdDao(): DeviceIdDao
    abstract fun userDao(): UserDao
    abstract fun msisdnDao(): MsisdnDao

    companion object {
        @Volatile
        @JvmField
        var instance: GomoDatabase? = null
    }
}
