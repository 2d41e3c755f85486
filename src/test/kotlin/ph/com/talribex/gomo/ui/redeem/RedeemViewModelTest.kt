/*
 * Wires RedeemViewModel over the app's voucher repositories, which call a BackendStub through
 * Retrofit. The stored-voucher repository is replaced by one whose every method throws. Each test
 * sets UserSession.user, builds the view model, calls redeem and polls redeemResult until it is
 * non-null. One test sends a code that was never issued. The other issues a code through an order
 * and redeems it twice, clearing the result between attempts. Teardown resets the global user and
 * stops the server.
 */
package ph.com.talribex.gomo.ui.redeem

import android.app.Application
import app.di.UserSession
import app.voucher2.VoucherApi
import app.voucher2.VoucherRepositoryImpl
import app.voucher3.ReassignVoucherCodeRepository
import app.voucher3.UseVoucherCodeRepository
import app.voucher3.VoucherCodesRepository
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.data.db.voucher.VoucherEntity
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.login.User
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Redeem: RedeemViewModel looks the code up among the user's codes, tries to reassign it,
 * and reports the outcome; the calls go through the app's voucher repositories to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RedeemViewModelTest {
    private val backend = BackendStub.start(0)
    private val account = StubAccount(backend)

    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
        .create(VoucherApi::class.java)

    /**
     * All three voucher repositories share the same api and the account's preferences.
     */
    private val calls = VoucherRepositoryImpl(
        VoucherCodesRepository(api, account.preferences),
        ReassignVoucherCodeRepository(api, account.preferences),
        UseVoucherCodeRepository(api, account.preferences)
    )

    // The view model's repository as the app builds it; the stored vouchers (Room) are not reached.
    private val repository = app.voucher.api.VoucherRepositoryImpl(calls, object : voucher.VoucherRepository {
        // Each override throws, so any call into stored vouchers fails the test instead of passing
        // unnoticed.
        override suspend fun saveVoucher(voucher: VoucherEntity) = error("unused")
        override suspend fun deleteVoucher(orderId: String) = error("unused")
        override fun getVouchers(): Flow<List<VoucherEntity>> = error("unused")
    })

    @After
    fun stop() {
        UserSession.user = null
        backend.stop()
    }

    @Test
    fun aCodeTheStandInNeverIssuedIsInvalid() {
        // The account is not activated in this test, yet an unknown code is still expected to come
        // back as Invalid.
        UserSession.user = User(account.userId, true, null, null, null, null, null, null, null, account.userId, null, "9170000001", false)
        val viewModel = RedeemViewModel(repository)

        viewModel.redeem("VNOSUCH")
        idleUntil { viewModel.redeemResult.value != null }

        assertSame(RedeemResult.Invalid, viewModel.redeemResult.value)
    }

    @Test
    fun myOwnVoucherIsRedeemedOnceThenAlreadyRedeemed() {
        // Unlike the first test, the account is activated before the order is posted.
        account.activate()
        UserSession.user = User(account.userId, true, null, null, null, null, null, null, null, account.userId, null, "9170000001", false)
        // A voucher the stand-in issues for an order of the MoCreds voucher offer (paid with MoCreds).
        val order = account.post("/api/v3/orderoe/create_order", """{"target_id":"${account.userId}","entity_ids":[{"id":"o_dac_bonus"}]}""")
        // This is the same extraction as in the link test: the first voucher_code made of word
        // characters in the order's JSON.
        val code = order.getAsJsonObject("order").toString().let { Regex("\"voucher_code\":\"(\\w+)\"").find(it)!!.groupValues[1] }
        val viewModel = RedeemViewModel(repository)

        viewModel.redeem(code)
        idleUntil { viewModel.redeemResult.value != null }
        // The cast fails the test if the first attempt yields any result other than Succeed.
        val succeed = viewModel.redeemResult.value as RedeemResult.Succeed
        assertEquals("1GB MoCreds", succeed.info.name)

        // Clearing resets redeemResult to null. Without it, the next idleUntil would return at
        // once on the first attempt's result.
        viewModel.clearRedeemResult()
        viewModel.redeem(code)
        idleUntil { viewModel.redeemResult.value != null }
        // assertSame compares by identity, so AlreadyRedeemed must be the single shared instance,
        // as Invalid is in the first test.
        assertSame(RedeemResult.AlreadyRedeemed, viewModel.redeemResult.value)
    }
}
