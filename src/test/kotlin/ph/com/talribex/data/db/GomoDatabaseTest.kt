package ph.com.talribex.data.db

import android.app.Application
import androidx.room.Room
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
        db.voucherDao().saveVoucher(VoucherEntity(orderId = "ord1", used = false))
        db.voucherDao().saveVoucher(VoucherEntity(orderId = "ord2", used = null))
        db.voucherDao().deleteVoucher("ord2")
        assertEquals(listOf(VoucherEntity(1, "ord1", false)), db.voucherDao().getVouchers().first())
    }
}
