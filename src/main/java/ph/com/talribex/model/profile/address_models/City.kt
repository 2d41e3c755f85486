/*
 * Address record ordered by name alone; its barangays list is reassignable and defaults to null
 * when omitted.
 */
package ph.com.talribex.model.profile.address_models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class City constructor(
    val id: String,
    val provinceId: String,
    val name: String,
    var barangays: List<Barangay>? = null
) : Comparable<City> {
    override fun compareTo(other: City): Int {
        return this.name.compareTo(other.name)
    }
}
