/*
 * Carries order-creation parameters that CreateOrderParamsJsonAdapter reads and writes as JSON;
 * only target_id, transaction_id and entity_ids have no defaults.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

/**
 * Property names match the JSON keys exactly, so no renaming is needed.
 */
@JsonClass(generateAdapter = true)
data class CreateOrderParams(
    val target_id: String,
    val target_type: Int = 2,
    val entity_type: String = "offer",
    val charged_to: String = "external",
    val transaction_id: String,
    val entity_ids: List<EntityParam>,
    val payment_method: Int? = null,
    val platform: String? = "ANDROID",
    val delivery_address_info: DeliveryAddressInfo? = null,
    val delivery_user_info: DeliveryUserInfo? = null,
    val channel_id: String = "Mobile APP"
)
