package ph.com.talribex.gomo.ui.account.my_activities

import android.app.Application
import androidx.lifecycle.asLiveData
import app.di.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.ui.idleUntil

/**
 * Transaction history (account job 5) through MyActivitiesViewModel as MyActivitiesFragment drives it: a paid SIM
 * order shows under the SIM offers filter and opens its order, is not among promo purchases, and a date range
 * ending before it hides it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MyActivitiesTest {
    private val stack = AccountStack(BackendStub.start(0))

    @After
    fun stop() {
        UserSession.user = null
        stack.backend.stop()
    }

    @Test
    fun aPaidSimOrderIsListedUnderSimOffersAndOpensItsDetail() {
        UserSession.user = stack.signUp("9170000008", "111111")
        val created = stack.post("/api/v3/orderoe/create_order", """{"target_id":"${UserSession.user!!.accountId}","target_type":2,
            "entity_ids":[{"id":"o_sim_offer","quantity":1}],"payment_method":2}""")
        stack.backend.markPaid(created["payment_id"].asString)

        val viewModel = stack.activities()
        viewModel.activityResult.observeForever {}
        viewModel.getOrdersUiState.asLiveData().observeForever { viewModel.updateOrdersData(it) }
        viewModel.updateFilter(MyActivitiesFilter.SIM_OFFERS)
        viewModel.requestOrders()
        idleUntil { viewModel.activityResult.value?.data?.isNotEmpty() == true }

        val item = viewModel.activityResult.value!!.data!!.single()
        assertEquals(created["order_id"].asString, viewModel.getSimOrderData(item).orderId)

        viewModel.updateFilter(MyActivitiesFilter.PROMO_PURCHASE)
        assertEquals(emptyList<ActivityItem>(), viewModel.activityResult.value?.data)

        viewModel.updateFilter(MyActivitiesFilter.SIM_OFFERS)
        viewModel.updateEndDate(item.time - 1)
        assertEquals(emptyList<ActivityItem>(), viewModel.activityResult.value?.data)
    }

    @Test
    fun anUnreachableBackendGivesTheErrorInsteadOfAList() {
        UserSession.user = stack.signUp("9170000008", "111111")
        val viewModel = stack.activities()
        viewModel.activityResult.observeForever {}
        viewModel.getOrdersUiState.asLiveData().observeForever { viewModel.updateOrdersData(it) }
        viewModel.updateFilter(MyActivitiesFilter.SIM_OFFERS)
        stack.backend.stop()

        viewModel.requestOrders()
        idleUntil { viewModel.activityResult.value?.error != null }
        // a refused connection is not "no internet": the screen shows its general error with Try again
        assertEquals(GeneralError.General, viewModel.activityResult.value!!.error)
        assertEquals(true, viewModel.activityResult.value!!.data.isNullOrEmpty())
    }
}
