/*
 * Builds PriladexViewModel by hand over a Retrofit client aimed at a BackendStub, so the
 * eligibility and redeem calls go over HTTP. The account is activated and its user placed in
 * UserSession before any call. The test then checks eligibility, redeems the returned offers and
 * checks eligibility again. Each time it polls the view model's state until loading ends. Teardown
 * clears the global user and stops the server.
 */
package ph.com.talribex.gomo.ui.priladex

import android.app.Application
import app.calnetra.RewardApi
import app.calnetra.RewardRepository
import app.data.AppDataRepository
import app.di.UserSession
import app.priladex.PriladexRewardsRepository
import app.usecase.CheckRewardEligibleUseCase
import app.usecase.redeem.RedeemRewardUseCase
import androidx.test.core.app.ApplicationProvider
import gift.GiftDataStore
import gift.GiftRepositoryImpl
import networkcall.CheckRewardEligibleNetworkCall
import networkcall.RedeemRewardNetworkCall
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.unused
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Activation gift: a new subscriber is eligible for the gift offers, claims them, and is then
 * told the gift is already claimed; the home dialog's stored status then lists the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PriladexViewModelTest {
    private val backend = BackendStub.start(0)
    /**
     * The account gets a GiftRepositoryImpl over a GiftDataStore on the application context, and
     * it is activated as the field is built. Every test method therefore starts with an activated
     * subscriber.
     */
    private val session = StubAccount(backend, "9170000002",
        GiftRepositoryImpl(GiftDataStore(ApplicationProvider.getApplicationContext()))).activate()
    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
        .create(RewardApi::class.java)
    /**
     * Both network calls share the one Retrofit api and the account's preferences.
     */
    private val rewards = RewardRepository(CheckRewardEligibleNetworkCall(api, session.preferences), RedeemRewardNetworkCall(api, session.preferences))
    /**
     * The arguments passed as unused() get no real dependency, so the test relies on its
     * eligibility and redeem paths not reaching them.
     */
    private val viewModel = PriladexViewModel(
        AppDataRepository(session.preferences, unused()),
        PriladexRewardsRepository(CheckRewardEligibleUseCase(rewards), RedeemRewardUseCase(rewards)),
        unused()
    )

    /**
     * Set in init, so the user is in place before any test method calls the view model.
     */
    init {
        UserSession.user = session.user
    }

    @After
    fun stop() {
        // UserSession.user is global. Clearing it keeps this account's user from carrying into the
        // next test.
        UserSession.user = null
        backend.stop()
    }

    /**
     * Starts a check and waits for the state to report isLoading false. That condition requires a
     * non-null state, so the !! below reads the state that satisfied it.
     */
    private fun eligibility(): CheckRewardEligibleState {
        viewModel.checkRewardEligible()
        idleUntil { viewModel.checkRewardEligibleState.value?.isLoading == false }
        return viewModel.checkRewardEligibleState.value!!
    }

    @Test
    fun eligibleSubscriberClaimsTheGiftOnce() {
        val first = eligibility()
        assertEquals(PriladexStatus.NORMAL, first.priladexStatus)
        val offers = first.result!!.offers!!
        assertTrue(offers.isNotEmpty())

        // Every offer from the first check is redeemed in a single call.
        viewModel.redeemReward(offers)
        idleUntil { viewModel.redeemRewardState.value?.isLoading == false }
        assertEquals(true, viewModel.redeemRewardState.value!!.success)

        // The second check runs only after the redeem has finished. By then the claim is recorded,
        // so the status changes from NORMAL to ALREADY_CLAIMED.
        assertEquals(PriladexStatus.ALREADY_CLAIMED, eligibility().priladexStatus)
        // giftPreferencesState is filled asynchronously, so it is polled until non-null before its
        // userList is read.
        idleUntil { viewModel.giftPreferencesState.value != null }
        assertTrue(session.user.userId in viewModel.giftPreferencesState.value!!.userList!!)
    }
}
