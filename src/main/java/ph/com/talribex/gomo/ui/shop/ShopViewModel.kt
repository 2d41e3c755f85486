/*
 * Holds the shop screen's offer feed, cart quantities, search and category filter results, and
 * runs checkout verification. Cart edits change OfferCart objects inside the feed's allOffers list
 * in place, and some of them then reassign that list so observers see a new value. Checkout runs
 * as a chain: startRemindCheckout either raises a reminder or calls startVerifyCheckout. That
 * hands this instance, as CheckController, to StateContext, whose current check state calls back
 * one of the onCheck methods. Each onCheck method writes its outcome into checkoutModelState,
 * which checkoutUiState maps for the UI. onHandleVerifyCheckout moves to the next check, and
 * verifyCheckoutFailed resets both the model state and the chain.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutOrder
import app.checkout.OfferCart
import app.feedback.ToastManager
import referral.ReferralDomainManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.referral.ValidateReferralError
import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.gomo.GomoApplication
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.payment.DeliveryAddressInfo
import ph.com.talribex.gomo.ui.payment.DeliveryUserInfo
import ph.com.talribex.gomo.ui.payment.OrderDetails
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.payment.PaymentPrice
import ph.com.talribex.gomo.ui.shop.checkout.CheckController
import ph.com.talribex.gomo.ui.shop.checkout.InitialState
import ph.com.talribex.gomo.ui.shop.checkout.StateContext
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableResponse
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.referral.response.ValidateReferralParams
import ph.com.talribex.model.referral.response.ValidateReferralResponse
import sim.SimDomainManager
import app.datetime.formatNumberOrInt
import app.datetime.roundTo2Decimals

/**
 * Implements CheckController so the check states held by stateContext can call the onCheck methods
 * below on this instance. The SIM manager serves offer purchasability requests and the referral
 * manager serves referral code validation.
 */
class ShopViewModel(
    private val simDomainManager: SimDomainManager,
    private val referralDomainManager: ReferralDomainManager
) : ViewModel(),
    CheckController {

    /**
     * Stays null until setSimFlow is called, and goes back to null through clearSimFlow;
     * getSimFlow only reads it.
     */
    private var currentSimFlow: SimFlow? = null
    var isBottomSheetShowing = false
    private val toastManager = ToastManager

    /**
     * Only BUY_SIM changes behaviour here: in startRemindCheckout it allows the one-referral-code
     * reminder.
     */
    var targetFlow = TargetFlow.BUY_SIM

    // shop purchase bottom sheet close request
    private val _shouldCloseBottomSheet = MutableLiveData<Boolean>(null)

    // shop purchase bottom sheet state
    val shouldCloseBottomSheet: LiveData<Boolean> = _shouldCloseBottomSheet

    // Mutable checkout model state
    private val checkoutModelState = MutableStateFlow(CheckoutModelState(isFinished = true))
    /**
     * Starts with loading false, so toggleQuickTabTo switches tabs at once until some feed update
     * sets loading to true.
     */
    private val _offerFeedUiState = MutableStateFlow(OfferFeedUiState(loading = false))

    val offerFeedUiState = _offerFeedUiState.asStateFlow()

    // current selected offer tab index
    var currentSelectedCategoryTabIndex by mutableStateOf(0)

    // checkout ui state derived from the checkout model state
    val checkoutUiState: StateFlow<CheckoutUiState> = checkoutModelState.map {
        // stateIn with SharingStarted.Eagerly keeps this mapping running for the ViewModel's
        // lifetime, so checkoutUiState has a value even before anyone collects it. The initial
        // value is built from the current model state.
        it.toUiState()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = checkoutModelState.value.toUiState()
    )

    // DataOffers search offers ui state
    private val _searchUiState = MutableStateFlow(SearchOffersUiState())
    /**
     * Filled by initSearchOffersByType with a full list and narrowed by onSearchOffers.
     */
    val searchUiState = _searchUiState.asStateFlow()

    // DataOffers filter offers ui state
    private val _filterUiState = MutableStateFlow(FilterOfferUiState())
    /**
     * Holds the data offer category names built by initDataOffersUiState and the data offers that
     * pass the selected category tab.
     */
    val filterUiState = _filterUiState.asStateFlow()

    private val _bottomNavBarState = MutableLiveData<Boolean>()
    val bottomNavBarState: LiveData<Boolean> = _bottomNavBarState

    /**
     * Tracks which verification step ran last; InitialState means no chain is in progress or the
     * chain was reset.
     */
    private val stateContext: StateContext = StateContext(InitialState)
    /**
     * Copied into every order built by createCheckoutOrder, both as the order's referralCode and
     * inside its PaymentParams.
     */
    var referralCode by mutableStateOf("")

    fun getSimFlow(): SimFlow? {
        return currentSimFlow
    }

    fun setSimFlow(flow: SimFlow) {
        currentSimFlow = flow
    }

    // Checkout verify functions begin
    fun requestToCloseBottomSheet() {
        // true asks the UI to close the sheet; resetCloseBottomSheet puts null back so the same
        // request is not seen as a new one.
        _shouldCloseBottomSheet.value = true
    }

    fun resetCloseBottomSheet() {
        _shouldCloseBottomSheet.value = null
    }

    fun resetCheckoutModelState() {
        // The positional true and false fill the first two constructor parameters of
        // CheckoutModelState. All verification results, the reminder and canReportError are
        // cleared together, so no stale result from an earlier attempt survives.
        checkoutModelState.update {
            it.copy(
                true,
                false,
                checkoutRemindType = null,
                validateOfferUiState = null,
                checkoutVerifyUiStateResult = null,
                validateReferralUiState = null,
                canReportError = false
            )
        }
    }

    fun finishRemindCheckout() {
        // Clears only the reminder and leaves any verification progress and results untouched.
        checkoutModelState.update {
            it.copy(
                checkoutRemindType = null
            )
        }
    }

    fun startVerifyCheckout(targetOrder: CheckoutOrder) {
        // Always restarts at the state that follows InitialState, whatever step the chain was at
        // before, and then runs that first check with this ViewModel as controller.
        stateContext.checkState =
            InitialState.nextCheckState()
        stateContext.doCheck(this, targetOrder)
    }

    fun onHandleVerifyCheckout(targetOrder: CheckoutOrder) {
        // Runs the next check before deciding how to store it. If the chain has wrapped back to
        // InitialState, every step is done: the result is cleared and canReportError is raised,
        // and checkState is left on the last real step rather than set to InitialState.
        val newState = stateContext.checkState.nextCheckState()
        newState.doCheck(this@ShopViewModel, targetOrder)
        if (newState == InitialState) {
            checkoutModelState.update {
                it.copy(
                    checkoutVerifyUiStateResult = null,
                    canReportError = true
                )
            }
        } else {
            stateContext.checkState = newState
        }
    }

    fun onChangeReferralCode(code: String) {
        this.referralCode = code
    }

    fun verifyCheckoutFailed(checkoutVerifyResult: CheckoutVerifyUiStateResult) {
        // Resetting both the model state and checkState to InitialState means the next attempt
        // starts again from the first check.
        resetCheckoutModelState()
        stateContext.checkState = InitialState
        // Network and timeout errors use string resources; every other failure uses fixed text.
        // The else branch also catches any result type not listed, including success values.
        val message = when (checkoutVerifyResult) {
            CheckoutVerifyUiStateResult.AddressVerifyFailed -> "Please enter your address first."
            CheckoutVerifyUiStateResult.DeliveryFeeVerifyFailed -> "Oops, something went wrong. Please try again."
            CheckoutVerifyUiStateResult.PurchaseOffersVerifyFailed -> "Oops! Up to 3 SIMs can be purchased per checkout."
            is CheckoutVerifyUiStateResult.ValidateOfferVerifyFailed -> {
                if (checkoutVerifyResult.error is GeneralError.NoInternet) {
                    GomoApplication.instance.getString(R.string.app_network_issue)
                } else if (checkoutVerifyResult.error is GeneralError.Timeout) {
                    GomoApplication.instance.getString(R.string.app_general_timeout_message)
                } else {
                    "The offer verify failed."
                }
            }

            is CheckoutVerifyUiStateResult.ValidateOfferVerifyInvalidDuePurchasePeriodLimit -> {
                "Sorry, you could only buy ${checkoutVerifyResult.purchaseLimit} SIMs within a month."
            }

            is CheckoutVerifyUiStateResult.ValidateReferralCodeFailed -> {
                if (checkoutVerifyResult.error is GeneralError.NoInternet) {
                    GomoApplication.instance.getString(R.string.app_network_issue)
                } else if (checkoutVerifyResult.error is GeneralError.Timeout) {
                    GomoApplication.instance.getString(R.string.app_general_timeout_message)
                } else {
                    "The referral code validate failed."
                }
            }

            CheckoutVerifyUiStateResult.OtherFailed -> {
                "Oops, something went wrong. Please try again."
            }

            else -> "Oops, something went wrong. Please try again."
        }
        toastManager.showToastText(message)
    }

    /**
     * Check offer purchasable if offer in purchase limit
     */
    override fun onCheckValidateOffer(targetOrder: CheckoutOrder) {
        // Builds the purchasability request from the order's own parameters, not from the live
        // feed.
        val orderParams = targetOrder.orderParams

        // With no delivery user info, the target id is sent as an empty string.
        val msisdn: String = orderParams.deliveryUserInfo?.phoneNumber ?: ""

        // Keeps the offer IDs used as keys in createCheckoutOrder and keeps only each entry's
        // quantity, e.g. {"A": OrderDetails(name, 2)} becomes {"A": 2}. target_type is sent as the
        // fixed value shown.
        val skusWithQuantity = orderParams.orderDetails.mapValues {
            it.value.quantity
        }

        checkValidateOfferRequest(
            ValidateOfferPurchasableParams(
                target_id = msisdn,
                target_type = 102,
                purchasing_offers = skusWithQuantity
            )
        )
    }

    /**
     * Check Referral code if valid
     */
    override fun onCheckValidateReferralCode(targetOrder: CheckoutOrder) {
        val referralCode = targetOrder.referralCode
        // A null or empty code is treated as a passed referral check with no network call, so the
        // chain can go on.
        if (referralCode.isNullOrEmpty()) {
            checkoutModelState.update {
                it.copy(
                    checkoutVerifyUiStateResult = CheckoutVerifyUiStateResult.ValidateReferralCodeSuccess
                )
            }
        } else {
            // The order's email is sent as the referral target id.
            checkValidateReferralRequest(
                ValidateReferralParams(
                    referral_code = referralCode, target_id = targetOrder.orderParams.email
                )
            )
        }
    }

    /**
     * Check if delivery fee is present
     */
    override fun onCheckDeliveryFee(targetOrder: CheckoutOrder) {
        // Only a null fee fails; a fee of 0.0 passes.
        checkoutModelState.update {
            it.copy(
                checkoutVerifyUiStateResult = if (targetOrder.deliveryFee == null) CheckoutVerifyUiStateResult.DeliveryFeeVerifyFailed else CheckoutVerifyUiStateResult.DeliveryFeeVerifySuccess
            )
        }
    }

    /**
     * Check if purchase offer amount is between 1 and 3 or not
     */
    override fun onCheckPurchaseOffers(targetOrder: CheckoutOrder) {
        val offerCarts = targetOrder.offerCarts
        // Counts cart entries, not their quantities: one cart holding 3 SIMs passes, four carts
        // with quantity 1 each fail, and an empty list fails.
        if (offerCarts.size > 3 || offerCarts.isEmpty()) {
            checkoutModelState.update {
                it.copy(
                    checkoutVerifyUiStateResult = CheckoutVerifyUiStateResult.PurchaseOffersVerifyFailed
                )
            }
        } else {
            checkoutModelState.update {
                it.copy(
                    checkoutVerifyUiStateResult = CheckoutVerifyUiStateResult.PurchaseOffersVerifySuccess
                )
            }
        }
    }

    override fun onCheckAddress(targetOrder: CheckoutOrder) {
        val orderParams = targetOrder.orderParams
        val userInfo = orderParams.deliveryUserInfo
        val addressInfo = orderParams.deliveryAddressInfo
        // All seven fields must be non-empty. A null user info or address info makes its
        // comparisons false through == true, so the address check fails. Street, village and unit
        // are not checked.
        val check = (userInfo?.firstName?.isNotEmpty() == true)
                && (userInfo?.lastName?.isNotEmpty() == true)
                && (userInfo?.phoneNumber?.isNotEmpty() == true)
                && (addressInfo?.province?.isNotEmpty() == true)
                && (addressInfo?.city?.isNotEmpty() == true)
                && (addressInfo?.barangay?.isNotEmpty() == true)
                && (orderParams.email.isNotEmpty())
        checkoutModelState.update {
            it.copy(
                checkoutVerifyUiStateResult = if (check) CheckoutVerifyUiStateResult.AddressVerifySuccess else CheckoutVerifyUiStateResult.AddressVerifyFailed
            )
        }
    }

    fun startRemindCheckout(targetOrder: CheckoutOrder) {
        // Raises a reminder instead of verifying when buying SIMs with a referral code and more
        // than one referral-applicable item selected. For example, two selected
        // referral-applicable offers with quantity 1 each sum to 2 and trigger
        // ReferralCodeOneRemind. The count comes from the feed's selectedOffers, not from
        // targetOrder.
        if (targetFlow == TargetFlow.BUY_SIM && getReferralApplicableOfferQuantity() > 1 && targetOrder.referralCode.isNotEmpty()) {
            checkoutModelState.update {
                it.copy(
                    checkoutRemindType = CheckoutRemindType.ReferralCodeOneRemind
                )
            }
        } else {
            startVerifyCheckout(targetOrder)
        }
    }

    private fun checkValidateOfferRequest(params: ValidateOfferPurchasableParams) {
        // Clearing checkoutVerifyUiStateResult before the request means a result left by the
        // previous step cannot be read as this step's outcome while the request runs.
        checkoutModelState.update {
            it.copy(
                validateOfferUiState = ValidateOfferUiState.Loading,
                checkoutVerifyUiStateResult = null
            )
        }
        viewModelScope.launch {
            // A null error means success; value is then cast to the response type, and that cast
            // throws if it holds any other type.
            val result = simDomainManager.validateOfferPurchasable(params)
            val error = result.error
            if (error == null) {
                val response = result.value as ValidateOfferPurchasableResponse
                checkoutModelState.update {
                    it.copy(
                        validateOfferUiState = if (response.is_valid) {
                            ValidateOfferUiState.Valid
                        } else {
                            // invalid type 4: limit within a purchase period
                            if (response.invalid_type == 4) {
                                ValidateOfferUiState.PurchaseLimitInCertainPeriod(
                                    response.invalid_entity?.purchase_limit
                                )
                            } else {
                                ValidateOfferUiState.PurchaseLimit
                            }
                        })
                }
            } else {
                // The error is cast to GeneralError, and that cast throws if it is any other type.
                val generalError = error as GeneralError
                checkoutModelState.update {
                    it.copy(
                        validateOfferUiState = ValidateOfferUiState.Error(generalError)
                    )
                }
            }
        }
    }

    private fun checkValidateReferralRequest(params: ValidateReferralParams) {
        // Like the offer check, the previous step's result is cleared and the referral state set
        // to Loading before the request starts.
        checkoutModelState.update {
            it.copy(
                checkoutVerifyUiStateResult = null,
                validateReferralUiState = ValidateReferralUiState.Loading
            )
        }
        viewModelScope.launch {
            val result = referralDomainManager.validateReferral(params)
            val error = result.error
            if (error == null) {
                val validateReferralResponse = result.value as ValidateReferralResponse
                CompositeLogger.dLog(
                    "ShopViewModel",
                    "checkValidateReferralRequest success validateReferralResponse:${validateReferralResponse}"
                )
                // An invalid code is not an error state: it raises the invalid-code reminder and
                // returns the referral state to Init.
                if (validateReferralResponse.valid_referral) {
                    checkoutModelState.update {
                        it.copy(
                            validateReferralUiState = ValidateReferralUiState.Valid
                        )
                    }
                } else {
                    checkoutModelState.update {
                        it.copy(
                            checkoutRemindType = CheckoutRemindType.ReferralCodeInvalidRemind,
                            validateReferralUiState = ValidateReferralUiState.Init
                        )
                    }
                }
            } else {
                // The failure is cast to ValidateReferralError, and that cast throws if it is any
                // other type.
                val validateReferralError = error as ValidateReferralError
                CompositeLogger.dLog(
                    "ShopViewModel",
                    "checkValidateReferralRequest failed validateReferralError:${validateReferralError}"
                )
                checkoutModelState.update {
                    // Email and invalid-code errors become reminders with the referral state back
                    // at Init. Network and timeout errors become Error states carrying the
                    // matching GeneralError, and any other subtype becomes GeneralError.General.
                    when (validateReferralError) {
                        is ValidateReferralError.EmailError -> it.copy(
                            checkoutRemindType = CheckoutRemindType.ReferralCodeEmailRemind,
                            validateReferralUiState = ValidateReferralUiState.Init
                        )

                        is ValidateReferralError.InvalidError -> it.copy(
                            checkoutRemindType = CheckoutRemindType.ReferralCodeInvalidRemind,
                            validateReferralUiState = ValidateReferralUiState.Init
                        )

                        is ValidateReferralError.NoIntentError -> it.copy(
                            validateReferralUiState = ValidateReferralUiState.Error(GeneralError.NoInternet)
                        )

                        is ValidateReferralError.Timeout -> it.copy(
                            validateReferralUiState = ValidateReferralUiState.Error(GeneralError.Timeout)
                        )

                        else -> it.copy(
                            validateReferralUiState = ValidateReferralUiState.Error(GeneralError.General)
                        )
                    }
                }
            }
        }
    }
    // Checkout verify functions end

    private fun getReferralApplicableOfferQuantity(): Int {
        // Sums quantity only for selected offers whose referralApplicable is exactly true. A null
        // feed or null selection gives 0, e.g. selected quantities 2 (applicable) and 1 (not) give
        // 2.
        return _offerFeedUiState.value.offerFeed?.selectedOffers?.sumOf {
            if (it.offerItem.referralApplicable == true) it.quantity else 0
        } ?: 0
    }

    private fun checkOfferDecreaseQuantityValidity(currentQuantity: Int?): Boolean {
        // The range check returns false for a null quantity, so callers reject decreases when the
        // offer has no quantity.
        return currentQuantity in 1..3
    }

    private fun checkOfferIncreaseQuantityValidity(currentQuantity: Int?): Boolean {
        // Allowing only 0 to 2 before adding one keeps a quantity at 3 or below.
        return currentQuantity in 0..2
    }

    fun getOfferByOfferId(offerId: String): OfferCart? {
        // Returns null when the feed is absent or no cart has that ID.
        return _offerFeedUiState.value.offerFeed?.allOffers?.value?.firstOrNull { it.offerItem.offerID == offerId }
    }

    private fun checkCartSingleOfferQuantityValidity(offerCart: OfferCart): Boolean {
        // A quantity of 2 still allows one more item; 3 does not.
        return offerCart.quantity < 3
    }

    private fun updateOfferCartQuantity(offerId: String, cartQuantity: Int) {
        // Changes the matching OfferCart in place, then assigns the mapped list back to
        // allOffers.value so observers receive a new list. A null list becomes an empty one.
        _offerFeedUiState.value.offerFeed?.allOffers?.apply {
            this.value = this.value?.map { offerCart ->
                if (offerCart.offerItem.offerID == offerId) {
                    offerCart.quantity = cartQuantity
                }
                offerCart
            } ?: emptyList()
        }
    }

    private fun updateOfferTempQuantity(offerId: String, tempQuantity: Int) {
        // Same as updateOfferCartQuantity, but for count, the quantity picked before it is merged
        // into the cart.
        _offerFeedUiState.value.offerFeed?.allOffers?.apply {
            this.value = this.value?.map { offerCart ->
                if (offerCart.offerItem.offerID == offerId) {
                    offerCart.count = tempQuantity
                }
                offerCart
            } ?: emptyList()
        }
    }

    fun increaseOfferCartQuantity(offerId: String) {
        // first throws if no cart has this ID; the safe call only covers a missing feed or list.
        val currentQuantity =
            _offerFeedUiState.value.offerFeed?.allOffers?.value?.first { it.offerItem.offerID == offerId }?.quantity
        if (checkOfferIncreaseQuantityValidity(currentQuantity)) {
            // The range check returned false for null, so currentQuantity is non-null here. For
            // example, 2 becomes 3, while 3 is rejected with the limit toast.
            val newQuantity = currentQuantity!! + 1
            updateOfferCartQuantity(offerId, newQuantity)
        } else {
            toastManager.showToast(R.string.app_shop_buy_dialog_toast_exceed_purchase_limit)
        }
    }

    fun increaseOfferTempQuantity(offerId: String) {
        val currentQuantity =
            _offerFeedUiState.value.offerFeed?.allOffers?.value?.first { it.offerItem.offerID == offerId }?.count
        if (checkOfferIncreaseQuantityValidity(currentQuantity)) {
            val newQuantity = currentQuantity!! + 1
            updateOfferTempQuantity(offerId, newQuantity)
        } else {
            toastManager.showToast(R.string.app_shop_buy_dialog_toast_exceed_purchase_limit)
        }
    }

    fun decreaseOfferCartQuantity(offerId: String) {
        val currentQuantity =
            _offerFeedUiState.value.offerFeed?.allOffers?.value?.first { it.offerItem.offerID == offerId }?.quantity
        CompositeLogger.dLog("shop", "decreaseOfferCartQuantity currentQuantity:${currentQuantity}")
        // The current value is checked, so a quantity of 1 can drop to 0 but a quantity of 0 or
        // null is rejected.
        if (checkOfferDecreaseQuantityValidity(currentQuantity)) {
            val newQuantity = (currentQuantity ?: 1) - 1
            updateOfferCartQuantity(offerId, newQuantity)
        } else {
            toastManager.showToast(R.string.app_shop_buy_dialog_toast_quantity_is_zero)
        }
    }

    fun decreaseOfferTempQuantity(offerId: String) {
        val currentQuantity =
            _offerFeedUiState.value.offerFeed?.allOffers?.value?.first { it.offerItem.offerID == offerId }?.count
        // Unlike the cart decrease, this checks the value after subtracting: count 2 becomes 1,
        // but count 1 would become 0 and is rejected, so count never drops below 1 here. A null
        // count gives 0 and is rejected.
        val newQuantity = (currentQuantity ?: 1) - 1
        if (checkOfferDecreaseQuantityValidity(newQuantity)) {
            updateOfferTempQuantity(offerId, newQuantity)
        } else {
            toastManager.showToast(R.string.app_shop_buy_dialog_toast_quantity_is_zero)
        }
    }

    fun checkAllCartOffers(isCheck: Boolean) {
        // Sets the flag on each active cart in place without emitting a new feed state.
        _offerFeedUiState.value.offerFeed?.activeOffers?.forEach { offerCart ->
            offerCart.selected = isCheck
        }
    }

    fun checkCartAllOffersQuantityValidity(): Boolean {
        // A null feed passes all three checks: the isEmpty test is not true, null is not equal to
        // 0, and the null falls back to 0, which is within 3, so the result is true.
        if (offerFeedUiState.value.offerFeed?.activeOffers?.isEmpty() == true) {
            toastManager.showToast(R.string.app_shop_buy_dialog_toast_no_cart_offer)
            return false
        }
        if (offerFeedUiState.value.offerFeed?.selectedQuantity == 0) {
            toastManager.showToastText("Please check at least one ")
            return false
        }
        // Checks the total selected quantity against 3, e.g. a selected total of 4 shows the limit
        // toast and returns false.
        return if ((offerFeedUiState.value.offerFeed?.selectedQuantity
                ?: 0) <= 3
        ) {
            true
        } else {
            toastManager.showToast(R.string.app_shop_buy_dialog_toast_exceed_purchase_limit)
            false
        }
    }

    fun clearAllCheckedOffers() {
        // Changes only carts that are already selected: their quantity becomes 0 and selected
        // stays true.
        _offerFeedUiState.value.offerFeed?.activeOffers?.forEach { offerCart ->
            if (offerCart.selected) {
                offerCart.selected = true
                offerCart.quantity = 0
            }
        }
    }

    fun clearAllCartOffers() {
        // Every active cart gets quantity 0 and is marked selected, whether or not it was selected
        // before.
        _offerFeedUiState.value.offerFeed?.activeOffers?.forEach { offerCart ->
            offerCart.quantity = 0
            offerCart.selected = true
        }
    }

    fun updateOffersFeed(offerFeedUiState: OfferFeedUiState) {
        // Carries cart state across a feed refresh. Each new cart whose offerItem equals an old
        // cart's offerItem takes over that cart's quantity, count and selected flag. The map calls
        // are used only for these side effects, and every new cart is compared with every old one.
        offerFeedUiState.offerFeed?.allOffers?.value?.map { offerCartNew ->
            _offerFeedUiState.value.offerFeed?.allOffers?.value?.map { offerCartOld ->
                if (offerCartOld.offerItem == offerCartNew.offerItem) {
                    offerCartNew.quantity = offerCartOld.quantity
                    offerCartNew.count = offerCartOld.count
                    offerCartNew.selected = offerCartOld.selected
                }
            }
        }
        // copy keeps any other fields of the existing state and replaces the four fields taken
        // from the incoming state.
        _offerFeedUiState.value = _offerFeedUiState.value.copy(
            loading = offerFeedUiState.loading,
            offerFeed = offerFeedUiState.offerFeed,
            error = offerFeedUiState.error,
            isEmpty = offerFeedUiState.isEmpty
        )
        // init data offers ui state
        initDataOffersUiState()
    }

    fun showErrorToast() {
        toastManager.showToast(R.string.app_save_failed)
    }

    fun clearSimFlow() {
        this.currentSimFlow = null
    }

    fun initSearchOffersByType(type: RootType) {
        when (type) {
            is RootType.SIM_OFFER -> {
                // The list goes into the first constructor parameter of SearchOffersUiState,
                // seeding the search with every offer of that type.
                _searchUiState.value =
                    _searchUiState.value.copy(_offerFeedUiState.value.offerFeed?.simOffers?.value ?: emptyList())
            }

            is RootType.DATA_OFFER -> {
                _searchUiState.value =
                    _searchUiState.value.copy(_offerFeedUiState.value.offerFeed?.dataOffers?.value ?: emptyList())
            }

            else -> {
                _searchUiState.value =
                    _searchUiState.value.copy(_offerFeedUiState.value.offerFeed?.allOffers?.value ?: emptyList())
            }
        }
    }

    fun onSearchOffers(key: String, type: RootType) {
        val sourceList = when (type) {
            is RootType.DATA_OFFER -> {
                _offerFeedUiState.value.offerFeed?.dataOffers?.value
            }

            is RootType.SIM_OFFER -> {
                _offerFeedUiState.value.offerFeed?.simOffers?.value
            }

            else -> {
                _offerFeedUiState.value.offerFeed?.allOffers?.value
            }
        }
        // Matching is case-sensitive and offers with a null name never match, e.g. key "Data"
        // matches "Data 5GB" but not "data 5GB". A missing feed gives an empty result.
        _searchUiState.value = _searchUiState.value.copy(sourceList?.filter {
            it.offerItem.name?.contains(key) == true
        } ?: emptyList())
    }

    private fun filterByCategory(offerCarts: List<OfferCart>): List<OfferCart> {
        // Tab 0 keeps every offer. The "Just For You" tab keeps offers with isForYou true, and any
        // other tab keeps offers whose categories contain that tab's name. An index outside the
        // category list, such as -1, looks up null, so no offer passes.
        return offerCarts.filter {
            if (currentSelectedCategoryTabIndex != 0) {
                if (_filterUiState.value.dataOffersCategories.getOrNull(currentSelectedCategoryTabIndex) == "Just For You") {
                    // select just for you offers
                    it.offerItem.isForYou == true
                } else {
                    // select tab targetCategory offers
                    it.offerItem.categories?.contains(
                        _filterUiState.value.dataOffersCategories.getOrNull(
                            currentSelectedCategoryTabIndex
                        )
                    )
                    ?: false
                }
            } else {
                true
            }
        }
    }

    fun onToggleDataOffersTab(index: Int) {
        // Stores the index first because filterByCategory reads it, then rebuilds the filtered
        // data offers from the full data offer list.
        currentSelectedCategoryTabIndex = index
        // filter offers according to target category
        _filterUiState.value = _filterUiState.value.copy(
            dataOffersViaFilter = _offerFeedUiState.value.offerFeed?.dataOffers?.value?.let { originOffers ->
                filterByCategory(
                    originOffers
                )
            } ?: emptyList()
        )
    }

    fun initDataOffersUiState() {
        // parse category
        val offersCategories = mutableListOf("All")
        _offerFeedUiState.value.offerFeed?.dataOffers?.value?.forEach {
            // Adds each category once, in the order it is first seen, and adds "Just For You" once
            // if any data offer is marked for the user.
            it.offerItem.categories?.forEach { category: String ->
                if (!offersCategories.contains(category)) {
                    offersCategories.add(category)
                }
            }
            if (!offersCategories.contains("Just For You") && it.offerItem.isForYou == true) {
                offersCategories.add("Just For You")
            }
        }
        if (offersCategories.size > 1) {
            // Sorts by a fixed rank. The sort is stable, so unranked categories keep the order
            // they were found in, e.g. UNLI Data, Promo, Data Only plus Just For You becomes All,
            // Just For You, Data Only, UNLI Data, Promo.
            offersCategories.sortWith { left: String, right: String ->
                compareValues(when (left) {
                    "All" -> 0
                    "Just For You" -> 1
                    "Data Only" -> 2
                    "UNLI Data" -> 3
                    "Data Bundle" -> 4
                    else -> 5
                }, when (right) {
                    "All" -> 0
                    "Just For You" -> 1
                    "Data Only" -> 2
                    "UNLI Data" -> 3
                    "Data Bundle" -> 4
                    else -> 5
                })
            }
        }

        // currentSelectedCategoryTabIndex is not reset, so after the categories change the same
        // index selects whatever category now sits at that position.
        _filterUiState.value = _filterUiState.value.copy(
            dataOffersViaFilter = _offerFeedUiState.value.offerFeed?.dataOffers?.value?.let { originOffers ->
                filterByCategory(
                    originOffers
                )
            } ?: emptyList(), dataOffersCategories = offersCategories
        )
    }

    fun mergeCartOfferQuantity(offerId: String) {
        // Adds the picked count to the cart quantity only if the total stays at 3 or below:
        // quantity 2 plus count 1 becomes 3, while 2 plus 2 shows the limit toast and changes
        // nothing. count is left as it was.
        _offerFeedUiState.value.offerFeed?.allOffers?.value?.filter { it.offerItem.offerID == offerId }
            ?.forEach { selectedOffer ->
                if ((selectedOffer.quantity + selectedOffer.count) > 3) {
                    // show exceed purchase count limit toast
                    toastManager.showToast(R.string.app_shop_buy_dialog_toast_exceed_purchase_limit)
                } else {
                    selectedOffer.quantity += selectedOffer.count
                    val message = String.format(
                        GomoApplication.instance.getString(R.string.sim_offers_add_to_cart),
                        selectedOffer.offerItem.name
                    )
                    toastManager.showToastText(message)
                }
            }
    }

    fun toggleQuickTabTo(quickTab: String) {
        // While the feed is loading, a coroutine checks every 100 ms and picks the tab only once
        // loading ends. It keeps polling until then, or until viewModelScope is cancelled.
        if (_offerFeedUiState.value.loading) {
            viewModelScope.launch {
                while (_offerFeedUiState.value.loading) {
                    // wait until the offer feed has finished loading
                    delay(100)
                }
                // A name missing from the categories gives index -1, which filterByCategory turns
                // into an empty list.
                onToggleDataOffersTab(
                    _filterUiState.value.dataOffersCategories.indexOf(
                        quickTab
                    )
                )
            }
        } else {
            onToggleDataOffersTab(_filterUiState.value.dataOffersCategories.indexOf(quickTab))
        }
    }

    fun onAddCartWithOfferId(offerId: String) {
        // Each cart with a matching ID gets one more item if it holds fewer than 3. The toast is
        // shown before the increment, and the list is not reassigned, so no new feed value is
        // emitted.
        _offerFeedUiState.value.offerFeed?.allOffers?.value?.forEach { dataOfferCart: OfferCart ->
            if (dataOfferCart.offerItem.offerID == offerId) {
                if (checkCartSingleOfferQuantityValidity(dataOfferCart)) {
                    val message = String.format(
                        GomoApplication.instance.getString(R.string.sim_offers_add_to_cart),
                        dataOfferCart.offerItem.name
                    )
                    toastManager.showToastText(message)
                    dataOfferCart.quantity += 1
                } else {
                    toastManager.showToast(R.string.app_shop_buy_dialog_toast_exceed_purchase_limit)
                }
            }
        }
    }

    fun createCheckoutOrder(
        address: InputAddress?,
        offerCarts: List<OfferCart>,
        cartFee: Double,
        deliveryFee: Double?,
        isCartSettlement: Boolean = true,
    ): CheckoutOrder {
        // Keys the order by offer ID, so a later cart with the same ID replaces an earlier entry.
        // Quantity comes from the cart quantity when settling the cart, and from the picked count
        // otherwise.
        val orderDetails =
            mutableMapOf<String, OrderDetails>().apply {
                offerCarts.forEach { offerCart ->
                    put(
                        offerCart.offerItem.offerID,
                        OrderDetails(
                            name = offerCart.offerItem.name ?: "",
                            quantity = if (isCartSettlement) {
                                offerCart.quantity
                            } else {
                                offerCart.count
                            }
                        )
                    )
                }
            }
        val email: String = address?.email ?: ""
        // A null delivery fee counts as 0.0, so the amount is cartFee plus the fee, rounded to two
        // decimals before formatting.
        val amountToBePaid =
            formatNumberOrInt(
                roundTo2Decimals(
                    cartFee + (deliveryFee ?: 0.0)
                )
            )
        val payment = PaymentPrice(amount = amountToBePaid)
        // Missing address fields become empty strings, which onCheckAddress later reports as
        // AddressVerifyFailed. Street falls back to the literal "street", and village and unit may
        // stay null.
        val deliveryAddressInfo = DeliveryAddressInfo(
            province = address?.province?.name ?: "",
            city = address?.city?.name ?: "",
            cityCode = address?.city?.code ?: "",
            barangay = address?.barangay?.name ?: "",
            barangayCode = address?.barangay?.code ?: "",
            street = address?.streetNo ?: "street",
            village = address?.village,
            unit = address?.buildingName
        )
        val deliveryUserInfo = DeliveryUserInfo(
            firstName = address?.firstName ?: "",
            lastName = address?.lastName ?: "",
            email = email,
            phoneNumber = address?.phoneNumber ?: ""
        )
        val orderParams = PaymentParams(
            email = email,
            orderDetails = orderDetails,
            totalPrice = payment,
            deliveryAddressInfo = deliveryAddressInfo,
            deliveryUserInfo = deliveryUserInfo,
            referralCode = referralCode
        )
        // deliveryFee is passed on as given, including null, because onCheckDeliveryFee fails the
        // order on null.
        val order = CheckoutOrder(
            orderParams = orderParams,
            referralCode = referralCode,
            offerCarts = offerCarts,
            deliveryFee = deliveryFee
        )
        return order
    }

    fun onBottomNavStateChange(visible: Boolean) {
        // Setting the value on a MutableLiveData must happen on the main thread.
        _bottomNavBarState.value = visible
    }
}
