/*
 * Opens GomoDatabase in memory under Robolectric and checks two write paths. The first is saving,
 * deleting and reading vouchers through the DAO. The second is UserInsertAdapter writing a
 * GomoUserEntity that is then read back with raw SQL.
 */
package ph.com.talribex.data.db

import android.app.Application
import androidx.room.Room
import app.user.db.GomoUserEntity
import app.user.db.UserInsertAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ph.com.talribex.data.db.voucher.VoucherEntity

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GomoDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GomoDatabase::class.java)
        .build()

    @After
    fun close() = db.close()

    @Test
    fun opensAndRoundTripsVouchers() = runBlocking {
        // Neither entity names an id, so each takes the next row id: ord1 gets 1 and ord2 gets 2.
        db.voucherDao().saveVoucher(VoucherEntity(orderId = "ord1", used = false))
        db.voucherDao().saveVoucher(VoucherEntity(orderId = "ord2", used = null))
        db.voucherDao().deleteVoucher("ord2")
        // After ord2 is deleted only ord1 remains with id 1; first() takes the Flow's first
        // emission, the current table contents.
        assertEquals(listOf(VoucherEntity(1, "ord1", false)), db.voucherDao().getVouchers().first())
    }

    @Test
    fun userInsertAdapterStoresTheUsersFields() = runBlocking(Dispatchers.IO) {
        UserInsertAdapter(db).insert(GomoUserEntity("Ana", "F", "pw", "09171234567", null))
        db.openHelper.readableDatabase.query("SELECT name, sex, password, gomoNumber, phoneNumber FROM gomo_user").use {
            it.moveToFirst()
            // Columns 0 to 4 follow the SELECT order, and the null phoneNumber reads back as null.
            assertEquals(listOf("Ana", "F", "pw", "09171234567", null), (0..4).map(it::getString))
        }
    }
}
