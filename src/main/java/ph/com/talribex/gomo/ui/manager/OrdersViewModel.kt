/*
 * Loads, creates and cancels voucher orders for the signed-in user, checks whether offers can be
 * bought, and publishes each result to its own state flow for the UI. Each public request first
 * marks its state as loading, then launches a coroutine in viewModelScope that calls a domain
 * manager and writes a copy of the state with the result or the error. Creating and cancelling are
 * each confirmed by a follow-up getOrderStatus call before success is reported. A confirmed
 * voucher purchase is also appended to the loaded order history, so the list updates without a
 * reload. Account id and msisdn are read from UserSession on each call, and an empty string is
 * used when there is no user.
 */
package ph.com.talribex.gomo.ui.manager

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.offers.api.OffersRepository
import event.EventDomainManager
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import order.OrderDomainManager
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.model.event.PurchaseEvent
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isVoucher
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableResponse
import ph.com.talribex.model.order.domin.OrderStatus
import ph.com.talribex.model.order.domin.OrderSummary
import ph.com.talribex.model.order.domin.isShowState
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams
import ph.com.talribex.model.order.response.CreateOrderParams
import ph.com.talribex.model.order.response.EntityParam
import ph.com.talribex.model.order.response.GetAllOrdersParams
import app.di.UserSession
import sim.SimDomainManager
import app.voucher.api.VoucherRepository
import app.filter.VoucherUiOrder

/**
 * Only this class writes the four state flows; callers get read-only views through asStateFlow,
 * and the init and reset methods put a flow back to a starting value.
 */
class OrdersViewModel(
    private val orderDomainManager: OrderDomainManager,
    val catalogDomainManager: OffersRepository,
    private val eventDomainManager: EventDomainManager,
    private val voucherRedeemDomainManager: VoucherRepository,
    private val simDomainManager: SimDomainManager,
): ViewModel() {
    /**
     * Written by requestOrders, clearOrders and mergeOrderToHistoryOrders, so a reload replaces
     * any orders that were appended after a purchase.
     */
    private val _getVoucherOrdersUiState = MutableStateFlow(VoucherOrderUiState(false))
    val getVoucherOrdersUiState = _getVoucherOrdersUiState.asStateFlow()

    /**
     * Holds the outcome of the latest requestCreateOrder; initCreateOrderUiState clears it between
     * purchases.
     */
    private val _createOrderState = MutableStateFlow(CreateOrderUiState(false))
    val createOrderState = _createOrderState.asStateFlow()

    private val _cancelOrderUiState = MutableStateFlow(CancelOrderUiState())
    val cancelOrderUiState = _cancelOrderUiState.asStateFlow()

    /**
     * Holds the loading flag, isValid and error from checkValidateOrders until
     * resetCheckValidateOrdersUiState replaces it.
     */
    private val _validatePurchasableUiState = MutableStateFlow(ValidatePurchasableUiState())
    val validatePurchasableUiState = _validatePurchasableUiState.asStateFlow()

    /**
     * Called only after a create has been confirmed as Succeed. It does nothing for offers that
     * are not vouchers. Unlike requestOrders, it applies no voucherCode, isShowState or status
     * filter before adding the entry.
     */
    private fun mergeOrderToHistoryOrders(order:OrderSummary, offerItem: OfferItem){
        if (offerItem.isVoucher) {
            // Get existing orders or create new list
            val updatedOrders = _getVoucherOrdersUiState.value.voucherOrders
                ?.toMutableList()
                ?: mutableListOf()

            // The new order goes to the end as unused; existing entries keep their used state.
            updatedOrders.add(
                VoucherUiOrder(
                    orderSummary = order.copy(offer = offerItem),
                    voucherCode = order.voucherCode,
                    voucherExpiredTime = order.voucherCodeExpiry,
                    used = false
                )
            )
            // The list has just gained an entry, so empty is false here. Loading and error keep
            // whatever values they already had.
            _getVoucherOrdersUiState.value = _getVoucherOrdersUiState.value.copy(
                empty = updatedOrders.isEmpty(),
                voucherOrders = updatedOrders,
            )

        }
    }

    /**
     * The map's keys and values are sent unchanged as purchasing_offers. This request targets the
     * user's msisdn with target_type 102, while the order calls use accountId.
     */
    fun checkValidateOrders(
        purchaseOffers: Map<String,Int>
    ){
        // Loading is set before the coroutine starts, so observers see it at once.
        _validatePurchasableUiState.value = _validatePurchasableUiState.value.copy(
            loading = true
        )
        viewModelScope.launch {
            val userId = UserSession.user?.msisdn ?: ""
            val params = ValidateOfferPurchasableParams(
                target_id = userId,
                target_type = 102,
                purchasing_offers = purchaseOffers,
            )
            val response = simDomainManager.validateOfferPurchasable(params)
            when {
                // Only loading and error change here, so an isValid value from an earlier check
                // stays in the state.
                response.error != null -> {
                    _validatePurchasableUiState.value = _validatePurchasableUiState.value.copy(
                        loading = false,
                        error = response.error
                    )
                }
                else -> {
                    // When there is no error, the value is read as a
                    // ValidateOfferPurchasableResponse. The success path leaves any earlier error
                    // as it was.
                    val data = response.value as ValidateOfferPurchasableResponse
                    _validatePurchasableUiState.value = _validatePurchasableUiState.value.copy(
                        loading = false,
                        isValid = data.is_valid
                    )
                }
            }
        }
    }

    /**
     * The whole state is replaced, which drops the loaded orders and any error. Other fields take
     * VoucherOrderUiState defaults.
     */
    fun clearOrders() {
        _getVoucherOrdersUiState.value = VoucherOrderUiState(
            loading = false
        )
    }

    fun initCancelOrderUiState() {
        _cancelOrderUiState.value = CancelOrderUiState()
    }

    /**
     * Uses copy, so only these four fields are reset; any other fields keep their values.
     */
    fun initCreateOrderUiState() {
        _createOrderState.value = _createOrderState.value.copy(
            loading = false,
            orderSummary = null,
            error = null,
            isEmpty = false
        )
    }

    fun initOrders() {
        requestOrders()
    }

    /**
     * Cancels the order, then asks for its status with mode 1. A Succeed status reports result
     * true. Any other status reports GeneralError.General. If the cancel call returned false,
     * result false is reported and no status check is made.
     */
    fun requestCancelOrder(orderId: String) {
        // The whole state is replaced, so any error or result from an earlier attempt is
        // cleared.
        _cancelOrderUiState.value = CancelOrderUiState(
            loading = true,
        )
        viewModelScope.launch {
            val accountId = UserSession.user?.accountId ?: ""
            val response = orderDomainManager.cancelPreProvisionedOrder(
                cancelOrderParams = CancelPreProvisionedOrderParams(
                    target_id = accountId,
                    transaction_id = UUID.randomUUID().toString(),
                    order_id = orderId,
                    target_type = 2
                )
            )
            when{
                response.error != null -> {
                    _cancelOrderUiState.value = _cancelOrderUiState.value.copy(
                        loading = false,
                        error = response.error
                    )
                }
                else -> {
                    // When there is no error, the value is read as a Boolean that says whether the
                    // cancel was accepted.
                    val isCancelled = response.value as Boolean
                    if(isCancelled){
                        // Recheck for order status
                        val statusResponse = orderDomainManager.getOrderStatus(
                            accountId = UserSession.user?.accountId ?: "",
                            orderId = orderId,
                            mode = 1
                        )
                        when{
                            statusResponse.error != null -> {
                                // The status call's own error is passed through as it is.
                                // requestCreateOrder replaces this kind of error with a generic
                                // one.
                                _cancelOrderUiState.value = _cancelOrderUiState.value.copy(
                                    loading = false,
                                    error = statusResponse.error
                                )
                            }
                            else -> {
                                val status = statusResponse.value
                                if(status is OrderStatus.Succeed){
                                    _cancelOrderUiState.value = _cancelOrderUiState.value.copy(
                                        loading = false,
                                        result = isCancelled
                                    )
                                }else{
                                    // A status that is not Succeed counts as a failure even though
                                    // the cancel call returned true.
                                    _cancelOrderUiState.value = _cancelOrderUiState.value.copy(
                                        loading = false,
                                        error = GeneralError.General
                                    )
                                }
                            }
                        }
                    } else {
                        _cancelOrderUiState.value = _cancelOrderUiState.value.copy(
                            loading = false,
                            result = isCancelled
                        )
                    }
                }
            }
        }
    }

    /**
     * Creates an order for one unit of the offer, confirms it with getOrderStatus in mode 0, and
     * only then publishes the summary. It also sends a purchase event and appends voucher offers
     * to the history. A status error or a status other than Succeed both end in
     * CreateOrderError.General.
     */
    fun requestCreateOrder(
        offer: OfferItem,
    ) {
        // Only loading changes here, so the previous orderSummary and error stay visible until
        // the new result arrives; initCreateOrderUiState clears them.
        _createOrderState.value = _createOrderState.value.copy(
            loading = true
        )
        viewModelScope.launch {
            val accountId = UserSession.user?.accountId ?: ""

            // entity_ids holds a single "offer" entity with quantity 1, so each call buys exactly
            // one unit.
            val orderParams = CreateOrderParams(
                target_id = accountId,
                transaction_id = UUID.randomUUID().toString(),
                target_type = 2,
                entity_ids = listOf(
                    EntityParam(
                        offer.offerID,
                        "offer",
                        quantity = 1
                    )
                ),
            )
            val response = orderDomainManager.createOrder(orderParams)
            when {
                response.error != null -> {
                    _createOrderState.value = _createOrderState.value.copy(
                        loading = false,
                        orderSummary = null,
                        error = response.error
                    )
                }

                else -> {
                    // When there is no error, the value is read as an OrderSummary. Its orderId is
                    // needed for the status lookup.
                    val order = response.value as OrderSummary
                    // Make Get Status
                    // Recheck for order status
                    val statusResponse = orderDomainManager.getOrderStatus(
                        accountId = UserSession.user?.accountId ?: "",
                        orderId = order.orderId,
                        mode = 0
                    )
                    when{
                        statusResponse.error != null -> {
                            // The status response's own error is dropped and
                            // CreateOrderError.General is reported in its place.
                            _createOrderState.value = _createOrderState.value.copy(
                                loading = false,
                                orderSummary = null,
                                error = CreateOrderError.General
                            )
                        }
                        else -> {
                            val status = statusResponse.value
                            if(status is OrderStatus.Succeed){
                                // The summary gets the caller's offer and the voucherCode returned
                                // by the status call. Only loading and orderSummary are set, so
                                // error keeps its prior value.
                                _createOrderState.value = _createOrderState.value.copy(
                                    loading = false,
                                    orderSummary = order.copy(
                                        offer = offer,
                                        voucherCode = status.voucherCode
                                    )
                                )
                                // The event uses an empty email when there is no user. The OS
                                // version is the API level as text, for example "34". The device
                                // is the manufacturer and product joined by a space.
                                val userEmail = UserSession.user?.email ?: ""
                                val osVersion = Build.VERSION.SDK_INT.toString()
                                val sdkDevice = "${Build.MANUFACTURER} ${Build.PRODUCT}"
                                // The event goes out before the history merge, each with a new
                                // random event id. The accountId is passed as is, so it can be
                                // null.
                                eventDomainManager.sendPurchaseEvent(
                                    event = PurchaseEvent(
                                        userEmail,
                                        osVersion,
                                        sdkDevice,
                                        UUID.randomUUID().toString(),
                                        UserSession.user?.accountId,
                                        "Mobile APP"
                                    )
                                )
                                // The voucherCode from the status call is copied in here.
                                // mergeOrderToHistoryOrders adds the offer itself.
                                mergeOrderToHistoryOrders(order = order.copy(
                                    voucherCode = status.voucherCode
                                ), offer)
                            }else {
                                _createOrderState.value = _createOrderState.value.copy(
                                    loading = false,
                                    orderSummary = null,
                                    error = CreateOrderError.General
                                )
                            }
                        }
                    }



                }
            }
        }
    }


    /**
     * Fetches all of the account's orders, then the offers behind them, and keeps orders whose
     * offer is a voucher, that have a voucherCode and that pass isShowState. Each kept order is
     * marked as used by checking it against the redeemed vouchers.
     */
    fun requestOrders() {
        _getVoucherOrdersUiState.value = _getVoucherOrdersUiState.value.copy(
            loading = true
        )
        viewModelScope.launch {
            val accountId = UserSession.user?.accountId ?: ""
            val response = orderDomainManager.getAllOrders(
                getAllOrdersParams = GetAllOrdersParams(
                    target_id = accountId
                )
            )
            when{
                response.error != null -> {
                    // The whole state is replaced, so earlier voucherOrders are dropped and the
                    // other fields take VoucherOrderUiState defaults.
                    _getVoucherOrdersUiState.value = VoucherOrderUiState(
                        error = response.error,
                    )
                }
                else -> {
                    val historyOrders = response.value
                    // The deferred is awaited right away, so this offers lookup runs in sequence
                    // after the orders call.
                    val getOffersDeferred = async {
                        catalogDomainManager.getAllOffersMap(
                            GetAllOffersParams(
                                ids = historyOrders.offerIds ?: listOf("")
                            )
                        )
                    }
                    val getOffersResult = getOffersDeferred.await()
                    when {
                        getOffersResult.error != null -> {
                            _getVoucherOrdersUiState.value = VoucherOrderUiState(
                                error = getOffersResult.error,
                            )
                        }
                        else -> {
                            val offers = getOffersResult.value
                            // The list stays null when no order maps to a voucher offer. It
                            // becomes an empty list when vouchers exist but none has a code or
                            // passes isShowState. Both cases end with empty set to true.
                            var newVoucherOrders: MutableList<OrderSummary>? = null  // lazy list
                            historyOrders.let { source ->
                                source.allOrders?.forEach { order ->
                                    offers[order.offerId]?.let { offer ->
                                        if (offer.isVoucher) {
                                            if (newVoucherOrders == null) {
                                                newVoucherOrders = mutableListOf()
                                            }
                                            if (
                                                order.voucherCode != null && order.isShowState()
                                            ) {
                                                newVoucherOrders?.add(order.copy(offer = offer))
                                            }
                                        }
                                    }
                                }
                            }
                            // first() reads a single snapshot of the vouchers flow; an order is
                            // marked used when its orderId appears in that snapshot.
                            val redeemedVouchers = voucherRedeemDomainManager.observeVouchers().first()
                            // An entry is used when any redeemed voucher carries the same orderId.
                            // The list of orderIds is rebuilt for each order.
                            val voucherUiOrders = newVoucherOrders?.map { order ->
                                VoucherUiOrder(
                                    orderSummary = order,
                                    voucherCode = order.voucherCode,
                                    voucherExpiredTime = order.voucherCodeExpiry,
                                    used = redeemedVouchers.map { it.orderId }.contains(order.orderId)
                                )
                            }?.filter {
                                // Entries whose status is "inactive" or "out_of_date" are
                                // dropped before empty is set.
                                it.status != "inactive" && it.status != "out_of_date"
                            }
                            // error is cleared on success. For example, 3 orders of which 2 are
                            // voucher offers and only 1 has a code and a shown state give one
                            // entry, so empty is false unless its status is filtered out.
                            _getVoucherOrdersUiState.value = _getVoucherOrdersUiState.value.copy(
                                loading = false,
                                empty = voucherUiOrders.isNullOrEmpty(),
                                voucherOrders = voucherUiOrders,
                                error = null
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Replaces the state with its defaults, which clears isValid, error and loading together.
     */
    fun resetCheckValidateOrdersUiState() {
        _validatePurchasableUiState.value = ValidatePurchasableUiState()
    }
}
