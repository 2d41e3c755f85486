/*
 * Nullable record for one configs entry; display_priority and meta are typed Any, so they can hold
 * any decoded JSON value.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config(
    val id: String?,
    val property_name: String?,
    val property_value: String?,
    val property_content: String?,
    val display_priority: Any?,
    val visibility: Boolean?,
    val meta: Any?
)
