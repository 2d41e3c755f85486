/*
 * Holds a home address for form editing. The constructor values seed Compose state fields that the
 * UI changes, and copy() with no arguments snapshots the current field values into a new instance.
 */
package ph.com.talribex.gomo.ui.scr.model

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

@Stable
data class HomeAddress(
    val buildingNo: String,
    val streetName: String,
    val village: String,
    val province: Province,
    val city: City,
    val barangay: Barangay,
    val area: String
) {
    /**
     * Edits to these state fields leave the constructor properties unchanged, so data-class
     * equality and hashing ignore the edits until copy() is called.
     */
    var buildingNoField by mutableStateOf(buildingNo)
    var streetNameField by mutableStateOf(streetName)
    var villageField by mutableStateOf(village)
    var provinceField by mutableStateOf(province)
    var cityField by mutableStateOf(city)
    var barangayField by mutableStateOf(barangay)
    var areaField by mutableStateOf(area)
    fun copy(): HomeAddress {
        return HomeAddress(
            buildingNo = buildingNoField,
            streetName = streetNameField,
            village = villageField,
            province = provinceField,
            city = cityField,
            barangay = barangayField,
            area = areaField
        )
    }
    companion object {
        fun default(): HomeAddress {
            // Every string is empty, including those in the nested province, city and barangay,
            // and the barangay flag is false.
            return HomeAddress("", "", "", Province("", ""), City("",""), Barangay("", "", false), "")
        }
    }
}
