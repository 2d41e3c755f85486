/*
 * Queries the address lookups through AddressInfoViewModel one level at a time, with each answer's
 * code feeding the next query. It then fills AddressViewModel's edit form with the results, checks
 * the form with checkAllField against an error map, corrects it and uses it. A second
 * AddressViewModel under another key then reads the saved address back. All view models come from
 * the activity's ViewModelProvider.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.checkAllField
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.QueryResultUiState
import ph.com.talribex.gomo.ui.sim.address.AddressViewModel
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.model.address.domin.AddressInfo
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

/**
 * The delivery address of a SIM order in the running app against the stand-in: the province, city
 * and barangay pickers' lookups (get_address_info), the form's field checks, and "Use this address".
 */
@RunWith(RobolectricTestRunner::class)
class SimAddressTest {
    @Test
    fun lookUpProvinceCityBarangayThenUseTheAddress() = AppHost().use { host ->
        val info = ViewModelProvider(host.activity)[AddressInfoViewModel::class.java]
        // lookUp resets the query state first, so an earlier result can't end the wait. It then
        // waits until loading has stopped and the state is no longer NoInfo. It returns whichever
        // result list arrived, or an empty list when that list is null. Any other state fails the
        // test with the state as the message.
        fun lookUp(type: String, code: String?): List<AddressInfo> {
            info.onResetQueryAddressUiState()
            info.onQueryAddressInfo(QueryAddressInfoParams(type, code))
            idleUntil { info.queryResultUiState.value.let { !it.isLoading && it !is QueryResultUiState.NoInfo } }
            return when (val state = info.queryResultUiState.value) {
                is QueryResultUiState.AddressInfoResult -> state.queryAddressResult.orEmpty()
                is QueryResultUiState.BarangayInfoResult -> state.queryBarangayInfoResult.orEmpty()
                else -> error("$state")
            }
        }
        // The type names the level of the code passed in. "province" with no code lists provinces,
        // "province" with a province code lists its cities, "city" lists barangays, and "barangay"
        // gives one entry that carries the area.
        val province = lookUp("province", null).first()
        assertEquals("Metro Manila", province.name)
        val city = lookUp("province", province.code).first { it.name == "Quezon City" }
        val barangays = lookUp("city", city.code)
        // Cubao can't be delivered to: the form clears it when picked.
        assertEquals(listOf(true, false), barangays.map { it.isDeliverable })
        // single() also asserts that the barangay lookup returns exactly one entry. Its nullable
        // area is what the form needs later.
        val area = lookUp("barangay", barangays[0].code).single().area
        assertEquals("Luzon", area)

        val address = ViewModelProvider(host.activity)[AddressViewModel::class.java]
        address.editAddress.value!!.apply {
            firstNameField = "Ana"; lastNameField = "Cruz"; streetNameField = "12 Katipunan"
            provinceField = Province(province.name, province.code); cityField = City(city.name, city.code)
            barangayField = Barangay(barangays[0].name, barangays[0].code); mobileNumberField = "8171234567"
        }
        // Both calls to check fill this one map, keyed by the names passed to checkAllField.
        val errors = mutableStateMapOf<String, EnterError>()
        // linkedMapOf keeps insertion order, and that order matters because checkAllField returns
        // the index of the first failing field, or null when none fails. Here FirstName (0) and
        // Street (1) are set, so the empty Email at index 2 gives 2.
        fun check() = address.editAddress.value!!.let { form -> checkAllField(linkedMapOf(
            "FirstName" to FieldValue.StringValue(form.firstNameField), "Street" to FieldValue.StringValue(form.streetNameField),
            "Email" to FieldValue.StringValue(form.emailField), "MobileNumber" to FieldValue.StringValue(form.mobileNumberField)
        ), errors) }
        // The first failing field is the one the form scrolls to; each failing field gets its message.
        assertEquals(2, check())
        assertEquals("This field is required", errors["Email"]?.errorMessage)
        // The mobile number starting with 8 is flagged, while the one starting with 9 set below
        // passes.
        assertTrue(errors["MobileNumber"]!!.isError)
        // Without an e-mail and area the address isn't used.
        assertFalse(address.onUseAddress())

        // area!! because the looked-up area is nullable. With the e-mail and the 9-led number,
        // check returns null.
        address.editAddress.value!!.apply { emailField = "ana@example.com"; mobileNumberField = "9171234567"; areaField = area!! }
        assertEquals(null, check())
        assertTrue(address.onUseAddress())
        // Saved: a new checkout reads it back.
        host.idle()
        // The keyed get creates a second AddressViewModel next to the first. The city it shows
        // therefore comes from what was saved, not from the first instance's state.
        val again = ViewModelProvider(host.activity)["again", AddressViewModel::class.java]
        again.initAddress()
        // initAddress loads asynchronously, so the test waits until address is set before reading
        // the city.
        idleUntil { again.address.value != null }
        assertEquals("Quezon City", again.address.value?.city?.name)
    }
}
