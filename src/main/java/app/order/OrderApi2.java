/*
 * Declares three suspend-style order calls: cancel a pre-provisioned order, create an order, and
 * list all orders. Each returns an LfResult through a Continuation, pairing the success value with
 * an error type. createOrder's error type is CreateOrderError; the other two use GeneralError.
 */
package app.order;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.common.errors.order.CreateOrderError;
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams;
import ph.com.talribex.model.order.response.CreateOrderParams;
import ph.com.talribex.model.order.response.CreateOrderResponse;
import ph.com.talribex.model.order.response.GetAllOrdersParams;
import ph.com.talribex.model.order.response.GetAllOrdersResponse;

public interface OrderApi2 {
    Object cancelPreProvisionedOrder(CancelPreProvisionedOrderParams cancelPreProvisionedOrderParams, Continuation<? super LfResult<Boolean, ? extends GeneralError>> continuation);

    Object createOrder(CreateOrderParams createOrderParams, Continuation<? super LfResult<CreateOrderResponse, ? extends CreateOrderError>> continuation);

    Object getAllOrders(GetAllOrdersParams getAllOrdersParams, Continuation<? super LfResult<GetAllOrdersResponse, ? extends GeneralError>> continuation);
}
