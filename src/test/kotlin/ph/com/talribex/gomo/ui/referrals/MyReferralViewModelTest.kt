/*
 * Builds MyReferralViewModel over a ReferralRepositoryImpl whose four parts share one Retrofit api
 * aimed at a BackendStub and the activated account's preferences. The test sets the global user,
 * requests the referral data and polls until loading is false. It then compares the loaded code
 * with a direct backend call and checks the counts of a fresh account. Teardown clears the user
 * and stops the server.
 */
package ph.com.talribex.gomo.ui.referrals

import android.app.Application
import app.di.UserSession
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.login.User
import ph.com.talribex.gomo.ui.StubAccount
import referral.ReferralApi
import referral.ReferralRepositoryImpl
import referral2.GetReferralCodeRepository
import referral2.GetReferralHistoryUseCase
import referral2.PayoutHistoryRepository
import referral2.ValidateReferralUseCase
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Referrals: MyReferralViewModel loads my referral code, my referral count and my payout
 * history from the stand-in through the app's referral calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MyReferralViewModelTest {
    private val backend = BackendStub.start(0)
    private val account = StubAccount(backend).activate()

    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
        .create(ReferralApi::class.java)

    private val viewModel = MyReferralViewModel(
        ReferralRepositoryImpl(
            GetReferralCodeRepository(api, account.preferences),
            GetReferralHistoryUseCase(api, account.preferences),
            ValidateReferralUseCase(api, account.preferences),
            PayoutHistoryRepository(api, account.preferences)
        )
    )

    @After
    fun stop() {
        UserSession.user = null
        backend.stop()
    }

    @Test
    fun showsMyCodeAndHistory() {
        // The account id fills both id slots of User, the same id that the direct post below sends
        // as target_id.
        UserSession.user = User(account.userId, true, null, null, null, null, null, null, null, account.userId, null, "9170000001", false)

        viewModel.requestReferralData()
        idleUntil { viewModel.loading.value == false }

        // orEmpty turns a null code into an empty string, so a missing code fails the non-empty
        // check with its value shown in the message.
        val code = viewModel.referralCode.value.orEmpty()
        assertTrue("referral code: $code", code.isNotEmpty())
        // The stand-in hands out the same code on every call.
        assertEquals(code, account.post("/api/v3/referral/get_referral_code", """{"target_id":"${account.userId}"}""")["referral_code"].asString)
        // A freshly activated account has no referrals. friendCount must hold a Long 0 and
        // dataCount an Int 0, since assertEquals compares the boxed types.
        assertEquals(0L, viewModel.friendCount.value)
        assertEquals(0, viewModel.dataCount.value)
        // Payout history only has to load without an error; its entries are not checked.
        assertEquals(null, viewModel.payoutHistoryState.value?.error)
    }
}
