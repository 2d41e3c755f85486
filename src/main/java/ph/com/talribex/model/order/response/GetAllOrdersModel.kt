/*
 * Maps order API responses into domain summaries. toOrderSummary converts one order, re-encoding
 * the loosely typed fulfilment result through Gson to reach the first voucher's code and expiry,
 * and falls back to empty strings, zero or null when fields are missing. toHistoryOrders applies
 * it to every order and attaches per-order maps of offer quantities, names and item prices. It
 * also builds flat lists of offer ids across all orders.
 */
package ph.com.talribex.model.order.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ph.com.talribex.model.order.domin.HistoryOrders
import ph.com.talribex.model.order.domin.OrderSummary

fun OrdersDetails.toOrderSummary(): OrderSummary {
    // Serializing to JSON and parsing it back turns whatever shape fulfilment_result holds into a
    // typed list. Any failure is printed and gives null, which leaves both voucher fields null.
    val vouchersDataList = try {
        Gson().fromJson(
            Gson().toJson(order_data?.fulfilment_result),
            object : TypeToken<List<VoucherData?>?>() {}.type
        ) as List<VoucherData?>?
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // Only the first fulfilment entry and the first element of its voucher_data are used.
    val voucherDataInfo = try {
        (Gson().fromJson(
            Gson().toJson(vouchersDataList?.firstOrNull()?.voucher_data),
            object : TypeToken<List<VoucherDataInfo?>?>() {}.type
        ) as List<VoucherDataInfo?>?)?.firstOrNull()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    return OrderSummary(
        orderId = order_id ?: "",
        offerId = entities?.offer?.firstNotNullOfOrNull { it.key } ?: "", // Offer ID
        cmOrderIds = entities?.product?.values?.mapNotNull { it.order_id_on_cm } ?: listOf(),
        offerName = entities?.offer?.values?.firstNotNullOfOrNull { it.entity_name },
        productName = entities?.product?.values?.firstNotNullOfOrNull { it.entity_name },
        offerQuantity = entities?.offer?.values?.firstNotNullOfOrNull { it.quantity } ?: 0,
        orderCreationTime = order_data?.order_creation_time ?: 0,
        totalAmount = order_data?.total_amount,
        expiryTime = order_data?.expiry_time,
        friendlyOrderId = order_data?.friendly_order_id,
        voucherCode = voucherDataInfo?.voucher_code,
        voucherCodeExpiry = voucherDataInfo?.voucher_code_expiry,
        deliveryUserInfo = order_data?.delivery_user_info,
        deliveryAddressInfo = order_data?.delivery_address_info,
        state = state,
        deliveryFee = order_data?.delivery_fee ?: 0.0
    )
}
fun GetAllOrdersResponse.toHistoryOrders(): HistoryOrders =
    HistoryOrders(
        offerIds = mutableListOf<String>().apply {
            // This adds one id per order, the key of its first offer entry, and skips orders that
            // have no offers.
            orders?.forEach {
                it.value.entities?.offer?.firstNotNullOfOrNull { entry -> entry.key }?.let { it1 -> add(it1) }
            }
        }, allOfferIds = mutableListOf<String>().apply {
            // This collects every order item key from every order, so keys repeated across orders
            // appear more than once.
            orders?.forEach { res ->
                res.value.order_data?.order_items?.forEach { add(it.key) }
            }
        }, allOrders = orders?.map {
            it.value.toOrderSummary().apply {
                this.offerQuantityMap = mutableMapOf<String, Int>().apply {
                    it.value.entities?.offer?.values?.forEach {
                        // Only top-level offers, those with no parent entity, are recorded, and a
                        // repeated entity id keeps the last value seen.
                        if (it.parent_entity_id == null && it.entity_id != null) {
                            this[it.entity_id!!] = it.quantity ?: 0
                        }
                    }
                }

                this.offerNameMap = mutableMapOf<String, String>().apply {
                    it.value.entities?.offer?.values?.forEach { detail ->
                        if (detail.parent_entity_id == null && detail.entity_id != null) {
                            this[detail.entity_id!!] = detail.entity_name ?: ""
                        }
                    }
                }

                this.offerPriceMap = mutableMapOf<String, Double>().apply {
                    it.value.order_data?.order_items?.forEach {
                        // A null price or one that does not parse as a number, such as "abc",
                        // becomes 0.0.
                        this[it.key] = it.value.price?.toDoubleOrNull() ?: 0.0
                    }
                }
            }
        }
    )
