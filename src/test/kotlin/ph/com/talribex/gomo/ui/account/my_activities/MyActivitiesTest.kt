/*
 * Tests the transaction history in two ways. The first goes through the UI of a signed-in app,
 * with an order created and marked paid on its server. The second uses the view model alone, from
 * AccountStack.activities(), with the server stopped. The stack is lazy, so the UI test never
 * starts a second server, and stop() shuts that server down only when it was created.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import android.app.Application
import androidx.lifecycle.asLiveData
import app.di.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.ui.account.openAccountTab
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.idleUntil

/**
 * Transaction history from the account tab: a paid SIM order of the stand-in shows under the SIM
 * offers filter and opens its order; with no backend the list gives its error.
 */
@RunWith(RobolectricTestRunner::class)
class MyActivitiesTest {
    private val stackOnce = lazy { AccountStack(BackendStub.start(0)) }
    private val stack by stackOnce

    @After
    fun stop() {
        UserSession.user = null
        if (stackOnce.isInitialized()) stack.backend.stop()
    }

    @Test
    @Config(sdk = [35])
    fun aPaidSimOrderIsListedUnderSimOffersAndOpensItsDetail() = SignedInHost().use { s ->
        val created = s.account.post("/api/v3/orderoe/create_order", """{"target_id":"${s.account.user.accountId}","target_type":2,
            "entity_ids":[{"id":"o_sim_offer","quantity":1}],"payment_method":2}""")
        // markPaid makes the new order's payment count as paid on the server before the list is
        // opened.
        s.host.backend.markPaid(created["payment_id"].asString)

        s.host.openAccountTab()
        s.host.tap("My Account")
        s.host.tap("Transaction History")
        s.host.tap("Promo Purchase")
        s.host.tap("SIM Offers")
        s.host.idle(2000)
        s.host.tap("GOMO SIM + 10GB")
        assertEquals(R.id.activityOrderDetailFragment, s.host.destination)
        assertTrue(s.host.texts().toString(), created.getAsJsonObject("order").getAsJsonObject("order_data")["friendly_order_id"].asString in s.host.texts())
    }

    @Test
    @Config(sdk = [35], application = Application::class)
    fun anUnreachableBackendGivesTheErrorInsteadOfAList() {
        UserSession.user = stack.signUp("9170000008", "111111")
        val viewModel = stack.activities()
        // observeForever keeps the LiveData active without a lifecycle, and the orders flow is fed
        // back into updateOrdersData by hand.
        viewModel.activityResult.observeForever {}
        viewModel.getOrdersUiState.asLiveData().observeForever { viewModel.updateOrdersData(it) }
        viewModel.updateFilter(MyActivitiesFilter.SIM_OFFERS)
        // The server is stopped after sign-up, so the next request meets a refused connection.
        stack.backend.stop()

        viewModel.requestOrders()
        // The request fails asynchronously, so the test waits until an error is set.
        idleUntil { viewModel.activityResult.value?.error != null }
        // a refused connection is not "no internet": the screen shows its general error with Try again
        assertEquals(GeneralError.General, viewModel.activityResult.value!!.error)
        assertEquals(true, viewModel.activityResult.value!!.data.isNullOrEmpty())
    }
}
