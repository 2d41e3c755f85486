/*
 * Moshi-serialized entity with an id, a type and a quantity defaulting to one.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityParam(
    val id: String,
    val type: String,
    val quantity: Int = 1
)
