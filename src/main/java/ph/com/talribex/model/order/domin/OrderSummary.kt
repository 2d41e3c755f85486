/*
 * Carries one order's summary data as a single value object: identifiers, amounts, timestamps,
 * delivery details, state, and the offers involved, with per-key quantity, price and name maps. It
 * implements java.io.Serializable, so serializing it succeeds only if the nested offer and
 * delivery-info objects are serializable too.
 */
package ph.com.talribex.model.order.domin

import java.io.Serializable
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.order.response.OrderDeliveryAddressInfo
import ph.com.talribex.model.order.response.OrderDeliveryUserInfo

/**
 * Only orderId is required; every other property has a default. The three maps start as empty hash
 * maps rather than null. The generated equals, hashCode and copy cover every constructor property,
 * including the mutable offer, offers and map fields.
 */
data class OrderSummary(
    val orderId: String,
    val offerId: String = "",
    val cmOrderIds: List<String>? = null,
    val offerName: String? = null,
    val productName: String? = null,
    val offerQuantity: Int = 0,
    val orderCreationTime: Long? = null,
    val totalAmount: String? = null,
    var offer : OfferItem? = null,
    var offers : List<OfferItem>? = null,
    var offerQuantityMap: Map<String, Int> = hashMapOf(),
    var offerPriceMap: Map<String, Double> = hashMapOf(),
    val paymentId: String? = null,
    val deliveryFee: Double? = null,
    val friendlyOrderId: String? = null,
    val voucherCode: String? = null,
    val voucherCodeExpiry: Long? = null,
    val deliveryUserInfo: OrderDeliveryUserInfo? = null,
    val deliveryAddressInfo: OrderDeliveryAddressInfo? = null,
    val state: Int? = null,
    val expiryTime: Long? = null,
    var offerNameMap: Map<String, String> = hashMapOf(),
) : Serializable
