/*
 * Holds a category's parent, unique flag, name and description, each nullable.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryDataJson(
    val parent: String?,
    val unique: Boolean?,
    val name: String?,
    val description: String?
)
