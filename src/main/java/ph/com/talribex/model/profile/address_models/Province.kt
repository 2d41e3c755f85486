/*
 * Address record ordered by name alone; its cities list is reassignable and defaults to null.
 */
package ph.com.talribex.model.profile.address_models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Province constructor(
    val id: String,
    val name: String,
    var cities: List<City>? = null
) : Comparable<Province> {
    override fun compareTo(other: Province): Int {
        return this.name.compareTo(other.name)
    }
}
