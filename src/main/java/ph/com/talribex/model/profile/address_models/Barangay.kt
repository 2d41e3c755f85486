/*
 * Address record ordered by name alone; equal names compare as 0 even when the ids differ.
 */
package ph.com.talribex.model.profile.address_models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Barangay constructor(
    val id: String,
    val provinceId: String,
    val cityId: String,
    val name: String
) : Comparable<Barangay> {
    override fun compareTo(other: Barangay): Int {
        return this.name.compareTo(other.name)
    }
}
