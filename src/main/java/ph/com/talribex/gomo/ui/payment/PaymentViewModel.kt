/*
 * Drives a checkout screen: it keeps the chosen payment type, creates an order through the order
 * manager or an initial order through the payment manager, reads payment session data for methods
 * and final results, reads remote config for which methods are enabled, and checks order status.
 * Each action launches on viewModelScope, sets isLoading to true, and clears it before publishing
 * one result, mostly wrapped in OneTimeEvent so it is handled once. createOrder and initialOrder
 * store paymentFriendlyId, orderId and initialPaymentTime. pollingOrderStatus later reads those
 * fields, so an order must be created first for a real status lookup.
 */
package ph.com.talribex.gomo.ui.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.ConfigDomainManager
import app.datetime.OneTimeEvent
import kotlinx.coroutines.launch
import order.OrderDomainManager
import app.payment.PaymentDomainManager
import paymentresult.PaymentResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.common.errors.payment.PaymentError
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataParams
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataResponse
import ph.com.talribex.model.adyen_payment.InitialOrderParams
import ph.com.talribex.model.adyen_payment.InitialOrderResult
import ph.com.talribex.model.adyen_payment.ThirdPartyPaymentResult
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse
import ph.com.talribex.model.order.domin.OrderStatus
import ph.com.talribex.model.order.domin.OrderSummary
import ph.com.talribex.model.order.response.CreateOrderParams
import ph.com.talribex.model.order.response.EntityParam
import app.di.UserSession
import java.util.UUID

class PaymentViewModel(
    private val paymentDomainManager: PaymentDomainManager,
    private val orderDomainManager: OrderDomainManager,
    private val configDomainManager: ConfigDomainManager
) : ViewModel() {

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Epoch seconds from the initial order's creation time, set only by initialOrder.
     * pollingOrderStatus uses it as the success time when it cannot query the server.
     */
    private var initialPaymentTime: Long? = null
    /**
     * Starts as GCASH. createOrder and initialOrder read it to fill their payment method field,
     * again falling back to GCASH if it holds null.
     */
    private val _currentPaymentType = MutableLiveData(PaymentType.GCASH)
    val currentPaymentType: LiveData<PaymentType>
        get() = _currentPaymentType

    /**
     * initialOrder reports success here and failure on initialOrderFailed, instead of one sealed
     * result like the other calls.
     */
    private val _initialOrderResult = MutableLiveData<OneTimeEvent<InitialOrderResult>>()
    val initialOrderResult: LiveData<OneTimeEvent<InitialOrderResult>>
        get() = _initialOrderResult

    private val _initialOrderFailed = MutableLiveData<OneTimeEvent<PaymentError>>()
    val initialOrderFailed: LiveData<OneTimeEvent<PaymentError>>
        get() = _initialOrderFailed

    /**
     * Not wrapped in OneTimeEvent, so an observer that subscribes again receives the last state
     * again.
     */
    private val _paymentMethodsState = MutableLiveData<PaymentMethodsState>()
    val paymentMethodsState: LiveData<PaymentMethodsState>
        get() = _paymentMethodsState

    private val _paymentMethods = MutableLiveData<OneTimeEvent<PaymentMethods>>()
    val paymentMethods: LiveData<OneTimeEvent<PaymentMethods>>
        get() = _paymentMethods

    private val _paymentResult = MutableLiveData<OneTimeEvent<PaymentResult>>()
    val paymentResult: LiveData<OneTimeEvent<PaymentResult>>
        get() = _paymentResult

    private val _createOrderResult = MutableLiveData<OneTimeEvent<PaymentCreateOrder>>()
    val createOrderResult: LiveData<OneTimeEvent<PaymentCreateOrder>>
        get() = _createOrderResult

    private val _pollingOrderStatus = MutableLiveData<OneTimeEvent<PollingOrderStatus>>()
    val pollingOrderStatus: LiveData<OneTimeEvent<PollingOrderStatus>>
        get() = _pollingOrderStatus

    /**
     * Both order paths set paymentFriendlyId, but only createOrder sets orderId. Both are public
     * vars and can also be written from outside.
     */
    var paymentFriendlyId: String? = null
    var orderId: String? = null

    fun setPaymentType(value: PaymentType) {
        _currentPaymentType.value = value
    }

    /**
     * Turns the cart map into order entities, attaches optional delivery data, and emits Succeed
     * with the payment id, ExistPendingUNLIOrder, or Failed.
     */
    fun createOrder(
        orderDetails: MutableMap<String, Int>,
        deliveryUserInfo: DeliveryUserInfo? = null,
        deliveryAddressInfo: DeliveryAddressInfo? = null
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            val list = mutableListOf<EntityParam>()
            // Each map entry becomes one entity of kind "offer". For example, {"a"=2, "b"=1} gives
            // [("a","offer",2), ("b","offer",1)]. The ?: 0 only applies if a key has no value at
            // lookup time.
            orderDetails.keys.forEach {
                val quantity = orderDetails[it] ?: 0
                list.add(EntityParam(it, "offer", quantity))
            }
            // target_id falls back to an empty string when no session user exists. transaction_id
            // is the high 64 bits of a random UUID written as a signed decimal, so it may be
            // negative.
            val result = orderDomainManager.createOrder(
                CreateOrderParams(
                    target_id = UserSession.user?.accountId ?: "",
                    target_type = 2,
                    transaction_id = UUID.randomUUID().mostSignificantBits.toString(),
                    entity_ids = list,
                    payment_method = (currentPaymentType.value ?: PaymentType.GCASH).type,
                    platform = "ANDROID",
                    delivery_address_info = deliveryAddressInfo?.let {
                        // Fully qualified because the UI-side DeliveryAddressInfo parameter has
                        // the same simple name. Empty unit and village become null, and the other
                        // fields are copied unchanged.
                        ph.com.talribex.model.order.response.DeliveryAddressInfo(
                            barangay = it.barangay,
                            city = it.city,
                            province = it.province,
                            street = it.street,
                            unit = it.unit?.takeIf { it.isNotEmpty() },
                            village = it.village?.takeIf { it.isNotEmpty() },
                            barangay_code = it.barangayCode
                        )
                    },
                    delivery_user_info = deliveryUserInfo?.let {
                        // Fully qualified for the same name clash, mapping the camelCase UI fields
                        // onto the request's snake_case fields.
                        ph.com.talribex.model.order.response.DeliveryUserInfo(
                            first_name = it.firstName,
                            last_name = it.lastName,
                            email = it.email,
                            phone_number = it.phoneNumber
                        )
                    }
                )
            )

            val error = result.error
            if (error == null) {
                // A null error is taken as success. The value is cast directly, so any other type
                // throws ClassCastException inside the coroutine.
                val summary = result.value as OrderSummary
                _isLoading.value = false
                // setValue notifies active observers before the next two lines run, so a handler
                // reacting at once still sees the previous paymentFriendlyId and orderId.
                _createOrderResult.value = OneTimeEvent(PaymentCreateOrder.Succeed(summary.paymentId))
                paymentFriendlyId = summary.friendlyOrderId
                orderId = summary.orderId
            } else {
                _isLoading.value = false
                // Only ExistPendingUNLIData gets its own outcome. Every other error collapses into
                // Failed, and its details are not passed on.
                _createOrderResult.value = when (error) {
                    is CreateOrderError.ExistPendingUNLIData -> {
                        OneTimeEvent(PaymentCreateOrder.ExistPendingUNLIOrder)
                    }

                    else -> {
                        OneTimeEvent(PaymentCreateOrder.Failed)
                    }
                }
            }
        }
    }

    /**
     * Sends the full contact and address form with the cart and total price to the payment
     * manager. Empty village, unit and referral code are sent as null. On success it keeps the
     * friendly id and creation time but not an orderId, so pollingOrderStatus takes its shortcut
     * unless orderId was set elsewhere.
     */
    fun initialOrder(
        email: String,
        province: String,
        city: String,
        barangay: String,
        barangayCode: String,
        village: String?,
        unitInCity: String?,
        street: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        totalPrice: String,
        orders: Map<String, Int>,
        referralCode: String?
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = paymentDomainManager.createInitialOrder(
                InitialOrderParams(
                    email = email,
                    paymentType = (_currentPaymentType.value ?: PaymentType.GCASH).type,
                    orders = orders,
                    province = province,
                    city = city,
                    barangay = barangay,
                    barangay_code = barangayCode,
                    village = village?.takeIf { it.isNotEmpty() },
                    unitInCity = unitInCity?.takeIf { it.isNotEmpty() },
                    street = street,
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = phoneNumber,
                    totalPrice = totalPrice,
                    referral_code = referralCode?.takeIf { it.isNotEmpty() }
                )
            )

            val error = result.error
            if (error == null) {
                val initialOrderResult = result.value as InitialOrderResult
                _isLoading.value = false
                paymentFriendlyId = initialOrderResult.friendlyOrderId
                initialPaymentTime = initialOrderResult.orderCreationTime
                _initialOrderResult.value = OneTimeEvent(initialOrderResult)
            } else {
                _isLoading.value = false
                // The error object itself is forwarded, so the screen can tell failure kinds
                // apart, unlike createOrder.
                _initialOrderFailed.value = OneTimeEvent(error)
            }
        }
    }

    /**
     * Requests session data for the payment id with 0 as the last argument. Succeed is emitted
     * even when data or session_data is missing, with null methods and checkout URL in that case.
     */
    fun getPaymentMethods(paymentId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = paymentDomainManager.fetchPaymentSessionData(
                FetchPaymentSessionDataParams("YOUR_PAYMENT_APP_KEY", paymentId, 0)
            )

            val error = result.error
            if (error == null) {
                val fetchPaymentSessionDataResponse = result.value as FetchPaymentSessionDataResponse
                _isLoading.value = false
                _paymentMethods.value = OneTimeEvent(
                    PaymentMethods.Succeed(
                        fetchPaymentSessionDataResponse.data?.session_data?.paymentMethods,
                        fetchPaymentSessionDataResponse.data?.session_data?.checkoutUrl
                    )
                )
            } else {
                _isLoading.value = false
                _paymentMethods.value = OneTimeEvent(PaymentMethods.Failed)
            }
        }
    }

    /**
     * Requests session data with 2 as the last argument and always emits one PaymentResultStatus.
     * Only when async_transaction_state equals 6 is the first account's status used. Any other
     * state, including missing data, yields AdyenResultReceived.
     */
    fun getPaymentResult(paymentId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = paymentDomainManager.fetchPaymentSessionData(
                FetchPaymentSessionDataParams("YOUR_PAYMENT_APP_KEY", paymentId, 2)
            )

            val error = result.error
            if (error == null) {
                val fetchPaymentSessionDataResponse = result.value as FetchPaymentSessionDataResponse
                _isLoading.value = false
                if (fetchPaymentSessionDataResponse.data?.async_transaction_state == 6) {
                    _paymentResult.value = OneTimeEvent(
                        PaymentResult.PaymentResultStatus(
                            fetchPaymentSessionDataResponse.data?.session_data?.accounts?.firstOrNull()?.status
                                ?: ThirdPartyPaymentResult.AdyenResult.AdyenResultError.result
                        )
                    )
                } else {
                    _paymentResult.value =
                        OneTimeEvent(
                            PaymentResult.PaymentResultStatus(
                                ThirdPartyPaymentResult.AdyenResult.AdyenResultReceived.result
                            )
                        )
                }
            } else {
                _isLoading.value = false
                _paymentResult.value = OneTimeEvent(
                    PaymentResult.PaymentResultStatus(
                        ThirdPartyPaymentResult.AdyenResult.AdyenResultError.result
                    )
                )
            }
        }
    }

    /**
     * Asks config only for the "payment_methods" key. Any missing flag counts as false, and a
     * failed call disables both methods.
     */
    fun fetchPaymentMethodsState() {
        viewModelScope.launch {
            _isLoading.value = true
            val result = configDomainManager.getConfiguration(GetConfigurationParams(listOf("payment_methods")))

            val error = result.error
            if (error == null) {
                val sc = result.value as GetConfigurationResponse
                _isLoading.value = false
                _paymentMethodsState.value = PaymentMethodsState(
                    isGCashEnabled = sc.result?.payment_methods?.gcash_enabled ?: false,
                    isCreditCardEnabled = sc.result?.payment_methods?.credit_debit_card_enabled
                        ?: false
                )
            } else {
                _isLoading.value = false
                _paymentMethodsState.value =
                    PaymentMethodsState(isGCashEnabled = false, isCreditCardEnabled = false)
            }
        }
    }

    /**
     * Makes one status check per call and does not loop, so callers repeat it to poll. Both early
     * returns skip isLoading and report success at once.
     */
    fun pollingOrderStatus() {
        viewModelScope.launch {
            if (orderId.isNullOrEmpty()) {
                _pollingOrderStatus.value =
                    OneTimeEvent(
                        PollingOrderStatus.Succeed(
                            initialPaymentTime ?: (System.currentTimeMillis() / 1000)
                        )
                    )
                return@launch
            }
            // With no signed-in account the status cannot be queried, so it reports success the
            // same way as a missing orderId.
            val accountId = UserSession.user?.accountId

            if (accountId.isNullOrEmpty()) {
                _pollingOrderStatus.value =
                    OneTimeEvent(
                        PollingOrderStatus.Succeed(
                            initialPaymentTime ?: (System.currentTimeMillis() / 1000)
                        )
                    )
                return@launch
            }

            _isLoading.value = true
            // orderId was checked as non-empty above, so orEmpty only satisfies the type. The
            // trailing 0 is passed through to the order manager.
            val result = orderDomainManager.getOrderStatus(accountId, orderId.orEmpty(), 0)
            val error = result.error
            if (error == null) {
                val value = result.value as OrderStatus
                _isLoading.value = false
                // A success time from the server is preferred, with the current time in seconds as
                // fallback. Any status other than Succeed or Pending is treated as Failed.
                when (value) {
                    is OrderStatus.Succeed -> {
                        _pollingOrderStatus.value = OneTimeEvent(
                            PollingOrderStatus.Succeed(
                                value.time ?: (System.currentTimeMillis() / 1000)
                            )
                        )
                    }

                    is OrderStatus.Pending -> {
                        _pollingOrderStatus.value = OneTimeEvent(PollingOrderStatus.Pending)
                    }

                    else -> {
                        _pollingOrderStatus.value = OneTimeEvent(PollingOrderStatus.Failed)
                    }
                }
            } else {
                _isLoading.value = false
                // A Timeout error stays distinct from other failures, so the screen can react to a
                // slow lookup differently.
                when (error) {
                    is GeneralError.Timeout -> {
                        _pollingOrderStatus.value = OneTimeEvent(PollingOrderStatus.Timeout)
                    }

                    else -> {
                        _pollingOrderStatus.value = OneTimeEvent(PollingOrderStatus.Failed)
                    }
                }
            }
        }
    }
}
