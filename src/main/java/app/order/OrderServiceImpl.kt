/*
 * Adapts three order operations to the OrderApi2 contract by passing each params object unchanged
 * to its injected use case or repository. Every call moves onto Dispatchers.IO with withContext,
 * so callers may invoke it from the main thread. The caller suspends until the delegate returns,
 * and the delegate's LfResult, whether success or typed error, is passed back as is.
 */
package app.order

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import order.CancelPreProvisionedOrderUseCase
import order.CreateOrderUseCase
import order.OrderRepository
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams
import ph.com.talribex.model.order.response.CreateOrderParams
import ph.com.talribex.model.order.response.CreateOrderResponse
import ph.com.talribex.model.order.response.GetAllOrdersParams
import ph.com.talribex.model.order.response.GetAllOrdersResponse

class OrderServiceImpl(
    private val cancelPreProvisionedOrderCall: CancelPreProvisionedOrderUseCase,
    private val getAllOrdersCall: OrderRepository,
    private val createOrdersCall: CreateOrderUseCase
) : OrderApi2 {

    override suspend fun cancelPreProvisionedOrder(params: CancelPreProvisionedOrderParams): LfResult<Boolean, GeneralError> {
        return withContext(Dispatchers.IO) {
            cancelPreProvisionedOrderCall.cancelPreProvisionedOrder(params)
        }
    }

    override suspend fun getAllOrders(params: GetAllOrdersParams): LfResult<GetAllOrdersResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            getAllOrdersCall.getAllOrders(params)
        }
    }

    /**
     * Only this operation reports CreateOrderError rather than GeneralError, so callers handle its
     * failures separately.
     */
    override suspend fun createOrder(params: CreateOrderParams): LfResult<CreateOrderResponse, CreateOrderError> {
        return withContext(Dispatchers.IO) {
            createOrdersCall.createOrder(params)
        }
    }

}
