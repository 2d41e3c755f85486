/*
 * Holds one order entry's details. Every field is nullable, so its adapter accepts objects with
 * any of the eleven keys missing or null.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityOrderDetails(

    val entity_name: String?,

    val entity_id: String?,

    val state: Int?,

    val parent_entity_id: String?,

    val quantity: Int?,

    val order_id_on_cm: String?,

    val is_recurring: Boolean?,

    val target_id: String?,

    val target_type: Int?,

    val contains_base_plan: Boolean?,

    val entity_type: String?
)
