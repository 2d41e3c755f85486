/*
 * Wraps the kinds of form input (text, province, city, barangay, gender, date) in one sealed type
 * so validation can accept any field through a single parameter. isValid decides whether a field
 * counts as filled in. Strings must be non-null and non-empty, and location picks must be non-null
 * and pass their own isValid. Gender and date only need to be non-null.
 */
package ph.com.talribex.gomo.ui.common.address

import java.util.Date
import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

sealed class FieldValue {
    data class StringValue(val value: String?) : FieldValue()
    data class ProvinceValue(val province: Province?) : FieldValue()
    data class CityValue(val city: City?) : FieldValue()
    data class BarangayValue(val barangay: Barangay?) : FieldValue()
    data class GenderValue(val gender: Gender?) : FieldValue()
    data class DateValue(val date: Date?) : FieldValue()

    fun isValid(): Boolean {
        /**
         * The when covers every sealed subclass with no else branch, so a new subclass needs its
         * own branch here before this compiles.
         */
        return when (this) {
            is StringValue -> {
                // An empty string "" is treated the same as null, as not filled in.
                val isValid = !value.isNullOrEmpty()
                isValid
            }
            is ProvinceValue -> {
                val isValid = province != null && province.isValid()
                isValid
            }
            is CityValue -> {
                val isValid = city != null && city.isValid()
                isValid
            }
            is BarangayValue -> {
                val isValid = barangay != null && barangay.isValid()
                isValid
            }
            is GenderValue -> {
                val isValid = gender != null
                isValid
            }
            is DateValue -> {
                val isValid = date != null
                isValid
            }
        }
    }
}
