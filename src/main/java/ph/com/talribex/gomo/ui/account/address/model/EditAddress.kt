/*
 * Holds an address being edited. The constructor values seed Compose mutable state fields that the
 * UI changes, and the no-argument copy turns those fields back into a new instance. The
 * constructor properties never change after creation. The generated equals and hashCode therefore
 * compare only the original values, not the edits.
 */
package ph.com.talribex.gomo.ui.account.address.model

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

@Stable
data class EditAddress(
    val firstName: String = "",
    val lastName: String = "",
    val unitNo: String? = null,
    val streetName: String = "",
    val village: String? = null,
    val province: Province = Province("", ""),
    val city: City = City("", ""),
    val barangay: Barangay = Barangay("", ""),
    val area: String = "",
    val email: String? = null,
    val mobileNumber: String = "",
) {
    /**
     * Each field starts from the matching constructor value, and edits here leave that constructor
     * property unchanged.
     */
    var firstNameField by mutableStateOf(firstName)
    var lastNameField by mutableStateOf(lastName)
    var unitNoField by mutableStateOf(unitNo)
    var streetNameField by mutableStateOf(streetName)
    var villageField by mutableStateOf(village)
    var provinceField by mutableStateOf(province)
    var cityField by mutableStateOf(city)
    var barangayField by mutableStateOf(barangay)
    var areaField by mutableStateOf(area)
    var emailField by mutableStateOf(email)
    var mobileNumberField by mutableStateOf(mobileNumber)

    /**
     * Passes the current field values by position, so the argument order must match the
     * constructor's parameter order.
     */
    fun copy(): EditAddress = EditAddress(
        firstNameField,
        lastNameField,
        unitNoField,
        streetNameField,
        villageField,
        provinceField,
        cityField,
        barangayField,
        areaField,
        emailField,
        mobileNumberField
    )
}
