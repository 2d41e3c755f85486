/*
 * Maps a CreateOrderResponse to an OrderSummary. Offer and product values come from the first
 * matching non-null entry of each entity map, in the map's iteration order. Missing ids become
 * empty, a missing list becomes empty, and a missing quantity or creation time becomes 0. Names,
 * amount and friendly id stay nullable.
 */
package ph.com.talribex.model.order.response

import ph.com.talribex.model.order.domin.OrderSummary

fun CreateOrderResponse.toOrderSummary() = OrderSummary(
    orderId = order.order_id ?: "",
    offerId = order.entities?.offer?.keys?.find { it != null } ?: "",
    cmOrderIds = order.entities?.product?.values?.mapNotNull { it.order_id_on_cm } ?: emptyList(),
    offerName = order.entities?.offer?.values?.mapNotNull { it.entity_name }?.find { it != null },
    productName = order.entities?.product?.values?.mapNotNull { it.entity_name }?.find { it != null },
    offerQuantity = order.entities?.offer?.values?.mapNotNull { it.quantity }?.find { it != null } ?: 0,
    orderCreationTime = order.order_data?.order_creation_time ?: 0L,
    totalAmount = order.order_data?.total_amount,
    paymentId = payment_id,
    friendlyOrderId = order.order_data?.friendly_order_id
)

const val ENTITY_OFFER_TYPE = "offer"
