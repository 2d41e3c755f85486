/*
 * Holds order summaries split by category alongside lists of offer ids; only allOrders has no
 * default and must be supplied.
 */
package ph.com.talribex.model.order.domin

data class HistoryOrders(
    val offerIds: List<String>? = null,
    val allOfferIds: List<String>? = null,
    val allOrders: List<OrderSummary>?,
    val dacOrders: List<OrderSummary>?= null,
    val voucherOrders: List<OrderSummary>?= null,
    val dataOrders: List<OrderSummary>?= null,
    val simOrders: List<OrderSummary>?= null,
    val priladexOrders: List<OrderSummary>?= null
)
