package ph.com.talribex.gomo.ui.account.address

import android.app.Application
import app.di.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.ui.account.AccountStack.Companion.idleUntil
import ph.com.talribex.model.address.Parts

/** Saved delivery addresses (account job 4) through AddressViewModel: add two, make the second default, edit, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SavedAddressesTest {
    private val stack = AccountStack(BackendStub.start(0))

    @After
    fun stop() = stack.backend.stop()

    private fun parts(street: String, default: Boolean = false) = Parts(
        "Juan", "Cruz", null, street, null, "Metro Manila", "PR01", "Makati", "CT0101", "Poblacion", "BG010101",
        "Luzon", "09170000003", "me@example.com", default
    )

    private fun AddressViewModel.loaded(): Map<String, Parts> {
        idleUntil { getAddressResult.value?.loading == false && (addAddressResult.value?.loading != true) &&
            (updateAddressResult.value?.loading != true) && (removeAddressResult.value?.loading != true) }
        return getAddressResult.value!!.addressMap.orEmpty()
    }

    @Test
    fun addTwoMakeTheSecondDefaultEditAndDelete() {
        UserSession.user = stack.signUp("9170000003", "111111")
        val viewModel = AddressViewModel(stack.addresses)
        assertEquals(true, viewModel.also { it.loaded() }.getAddressResult.value!!.empty)

        viewModel.addAddress(parts("1 Ayala Ave", default = true))
        assertEquals(1, viewModel.loaded().size)
        viewModel.addAddress(parts("2 Paseo de Roxas"))
        val two = viewModel.loaded()
        assertEquals(2, two.size)

        val secondId = two.entries.single { it.value.street_name == "2 Paseo de Roxas" }.key
        viewModel.updateAddress(secondId, two.getValue(secondId).copy(default = true))
        val afterDefault = viewModel.loaded()
        assertEquals(listOf("2 Paseo de Roxas"), afterDefault.values.filter { it.default }.map { it.street_name })
        assertEquals(secondId, viewModel.defaultOrFirstAddress.value?.let { viewModel.getAddressIdByInfo(it) })

        viewModel.updateAddress(secondId, afterDefault.getValue(secondId).copy(unit_no = "12F"))
        assertEquals("12F", viewModel.loaded().getValue(secondId).unit_no)

        val firstId = afterDefault.keys.single { it != secondId }
        viewModel.removeAddress(firstId)
        assertEquals(setOf(secondId), viewModel.loaded().keys)
    }
}
