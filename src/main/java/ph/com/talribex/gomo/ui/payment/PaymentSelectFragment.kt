/*
 * Runs the checkout step in which the user picks a payment method and pays for an order passed in
 * as a navigation argument. A pay tap first passes a maintenance/update check in the composable,
 * and only then creates the order. The order's paymentId is stored in the fragment and used to
 * load payment methods. Those methods either start the drop-in flow, whose outcome comes back
 * through onActivityResult, or open a web checkout, whose outcome comes back as a fragment result
 * and then a payment-result lookup. A successful payment is followed by polling the order status.
 * Only a successful poll pops the whole payment graph and posts the success result.
 */
package ph.com.talribex.gomo.ui.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.google.gson.Gson
import app.livedata.observeOneTimeEvent
import org.json.JSONObject
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.payment.adyen.DropInComponent
import ph.com.talribex.gomo.ui.payment.adyen.PaymentDropInService
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.adyen_payment.ThirdPartyPaymentResult
import paymentresult.PaymentResult
import app.di.UserSession
import app.feedback.ToastManager
import app.datetime.FileUtils
import app.datetime.navigateSafelyToDirections
import app.di.HiltFragment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import errorhandling.ErrorHandler
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen

/**
 * Hosts the payment screen and turns view-model events into navigation, toasts or the failure
 * dialog.
 */
@AndroidEntryPoint
class PaymentSelectFragment : HiltFragment() {

    /**
     * Starts the payment and later interprets the activity result it produces, so both calls go
     * through this one instance.
     */
    @Inject
    lateinit var dropInComponent: DropInComponent

    private val args: PaymentSelectFragmentArgs by navArgs()

    /**
     * Null until an order call returns an id. It is read when configuring PaymentDropInService,
     * when the web flow asks to poll, and in the success bundle.
     */
    private var paymentId: String? = null

    /**
     * Scoped to the adyen_payment graph, so order state lives until that graph is popped.
     */
    private val viewModel : PaymentViewModel by hiltNavGraphViewModels(R.id.adyen_payment)

    /**
     * Activity-scoped, so clearing checked offers here also affects the shop screens that share
     * it.
     */
    private val shopViewModel : ShopViewModel by activityViewModels()

    private val configViewModel by activityViewModels<ConfigViewModel>()

    private val eventViewModel by activityViewModels<EventViewModel>()

    /**
     * Compose state read inside setContent, so writing it recomposes the screen and shows or hides
     * the dialog.
     */
    var showPaymentFailedDialog = mutableStateOf(false)

    var paymentFailedText = mutableStateOf("")

    /**
     * Flattens the navigation argument into plain fields, with missing address or user parts sent
     * as empty strings. Its outcome arrives on initialOrderResult or initialOrderFailed.
     */
    private fun initialOrder() {
        // orderDetails keeps its keys and keeps only each entry's quantity, e.g. {a: item(quantity
        // 2)} becomes {a: 2}.
        viewModel.initialOrder(
            args.paymentParam.email,
            args.paymentParam.deliveryAddressInfo?.province ?: "",
            args.paymentParam.deliveryAddressInfo?.city ?: "",
            args.paymentParam.deliveryAddressInfo?.barangay ?: "",
            args.paymentParam.deliveryAddressInfo?.barangayCode ?: "",
            args.paymentParam.deliveryAddressInfo?.village ?: "",
            args.paymentParam.deliveryAddressInfo?.unit ?: "",
            args.paymentParam.deliveryAddressInfo?.street ?: "",
            args.paymentParam.deliveryUserInfo?.firstName ?: "",
            args.paymentParam.deliveryUserInfo?.lastName ?: "",
            args.paymentParam.deliveryUserInfo?.phoneNumber ?: "",
            args.paymentParam.totalPrice.amount,
            args.paymentParam.orderDetails.mapValues { it.value.quantity },
            args.paymentParam.referralCode
        )
    }

    /**
     * Each failure route ends here and differs only in the PaymentFailedInfo variant shown by the
     * failed screen.
     */
    private fun navigateOnPaymentFailed(info: PaymentFailedInfo) {
        findNavController().navigateSafelyToDirections(
            PaymentSelectFragmentDirections.actionPaymentSelectFragmentToPaymentFailedFragment(
                info
            )
        )
    }

    /**
     * A successful payment does not finish checkout. It starts order-status polling, and the
     * outcome arrives on pollingOrderStatus.
     */
    private fun onPaymentSucceed() {
        viewModel.pollingOrderStatus()
    }

    /**
     * Used only for the pending-order case of createOrderResult; the text is stored so the dialog
     * shows it once the flag is raised.
     */
    private fun updatePaymentFailedDialog(text: String) {
        paymentFailedText.value = text
        showPaymentFailedDialog.value = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The five callbacks are positional, in this order: success, system error, timeout, no
        // action (the user stays on this screen), payment failed.
        dropInComponent.handleOnActivityResult(
            requestCode,
            resultCode,
            data,
            {
                onPaymentSucceed()
            },
            {
                navigateOnPaymentFailed(PaymentFailedInfo.SystemError)
            },
            {
                navigateOnPaymentFailed(PaymentFailedInfo.TimeOut)
            },
            {

            },
            {
                navigateOnPaymentFailed(PaymentFailedInfo.PaymentFailed)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onCreateView, so it runs once per fragment instance and
        // not again when the view is rebuilt on return from the back stack.
        viewModel.fetchPaymentMethodsState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sent each time the view is created, including after returning from a later screen.
        eventViewModel.sendPageViewEvent("add_payment")
        // Without an attached context no view is built.
        val context = context ?: return null
        return ComposeView(context).apply {
            setContent {
                GomoTheme {
                    PaymentSelectScreen(
                        viewModel = viewModel,
                        configViewModel = configViewModel,
                        showPaymentFailedDialog = showPaymentFailedDialog.value,
                        paymentFailedText = paymentFailedText.value,
                        onBackListener = { findNavController().navigateUp() },
                        onPayClickListener = {
                            if (it) {
                                // The shop is in maintenance: the previous screen gets a flag
                                // through this result key, and this screen is popped instead of
                                // creating an order.
                                setFragmentResult(
                                    BACK_FROM_PAYMENT_SELECT,
                                    Bundle().apply {
                                        putBoolean(BACK_FROM_PAYMENT_SELECT_MAINTENANCE_ENABLE, true)
                                    }
                                )
                                findNavController().popBackStack()
                            } else if(args.paymentParam.payment_user_type == 0) {
                                initialOrder()
                            } else if(args.paymentParam.payment_user_type == 1) {
                                viewModel.createOrder(args.paymentParam.orderDetails.mapValues { it.value.quantity }.toMutableMap(), args.paymentParam.deliveryUserInfo, args.paymentParam.deliveryAddressInfo)
                            } else {
                                ToastManager.showToast(R.string.something_went_wrong)
                            }
                        },
                        totalPrice = args.paymentParam.totalPrice.amount,
                        onGcashRegister = {
                            this@apply.context?.let { FileUtils.openUri(it, "https://lab.gcsh.app/r/") }
                        },
                        onDismissPaymentFailedDialog = {
                            showPaymentFailedDialog.value = false
                        },
                        onBackToShopListener = {
                            if (args.paymentParam.payment_user_type == 0) {
                                // Each user type returns to a different destination, kept on the
                                // stack. Types other than 0 and 1 do nothing.
                                findNavController().popBackStack(R.id.offerListFragment, false)
                            }
                            if (args.paymentParam.payment_user_type == 1) {
                                findNavController().popBackStack(R.id.shopFragment, false)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialOrderResult.observeOneTimeEvent(viewLifecycleOwner){
            // An empty paymentId counts as failure, so payment methods are never requested without
            // an id.
            if (it.paymentId.isNotEmpty()){
                paymentId = it.paymentId
                viewModel.getPaymentMethods(it.paymentId)
            }else{
                ToastManager.showToast(R.string.something_went_wrong)
            }
        }
        viewModel.initialOrderFailed.observeOneTimeEvent(viewLifecycleOwner) {
            ToastManager.showToast(R.string.something_went_wrong)
        }
        viewModel.paymentMethods.observeOneTimeEvent(viewLifecycleOwner) {
            // Both values are null unless the event is Succeed, so any other variant reaches the
            // final toast branch.
            val paymentMethods = (it as? PaymentMethods.Succeed)?.paymentMethods
            val checkoutUrl = (it as? PaymentMethods.Succeed)?.checkoutUrl
            // Drop-in is preferred whenever methods are listed. The checkout URL is used only when
            // the list is null or empty.
            if (!paymentMethods.isNullOrEmpty()) {
                // The whole Succeed event is serialized, not just the method list.
                val paymentMethodsJson = JSONObject(Gson().toJson(it))
                // These statics are set before startPayment so they already hold this order's
                // values when the drop-in runs. Type 0 uses the email as target, and any other
                // type uses the signed-in account id, or "" with no user.
                PaymentDropInService.target_id = if (args.paymentParam.payment_user_type == 0) args.paymentParam.email else UserSession.user?.accountId ?: ""
                PaymentDropInService.payment_id = paymentId ?: ""
                PaymentDropInService.target_type = if (args.paymentParam.payment_user_type == 0) 101 else 2
                // The amount string is parsed, e.g. "149.00" gives 149.0. Text that does not parse
                // gives 0.0.
                dropInComponent.startPayment(
                    args.paymentParam.totalPrice.amount.toDoubleOrNull() ?: 0.0,
                    paymentMethodsJson,
                    this
                )
            } else if(checkoutUrl != null) {
                findNavController().navigateSafelyToDirections(PaymentSelectFragmentDirections.actionPaymentSelectFragmentToPaymentWebFragment(checkoutUrl))
            } else {
                ToastManager.showToast(R.string.something_went_wrong)
            }
        }
        viewModel.paymentResult.observeOneTimeEvent(viewLifecycleOwner){
            // A result that is not a PaymentResultStatus yields null and falls to the SystemError
            // branch.
            when((it as? PaymentResult.PaymentResultStatus)?.result){
                ThirdPartyPaymentResult.GCashResult.GCashResultAuthorised.result->{
                    onPaymentSucceed()
                }

                ThirdPartyPaymentResult.GCashResult.GCashResultRefused.result->{
                    navigateOnPaymentFailed(PaymentFailedInfo.GCashFailed)
                }

                // A received-but-unconfirmed result is shown as a timeout, not as success.
                ThirdPartyPaymentResult.AdyenResult.AdyenResultReceived.result->{
                    navigateOnPaymentFailed(PaymentFailedInfo.TimeOut)
                }

                else->{
                    navigateOnPaymentFailed(PaymentFailedInfo.SystemError)
                }
            }
        }
        viewModel.createOrderResult.observeOneTimeEvent(viewLifecycleOwner) {
            // The local paymentId shadows the field, so the field is written through
            // this.paymentId.
            val paymentId = (it as? PaymentCreateOrder.Succeed)?.paymentId

            if (!paymentId.isNullOrEmpty()) {
                this.paymentId = paymentId
                viewModel.getPaymentMethods(this.paymentId ?: "")
            } else if(it is PaymentCreateOrder.ExistPendingUNLIOrder) {
                updatePaymentFailedDialog(context?.getString(R.string.pending_unli_exists_text_load) ?: "")
            } else {
                ToastManager.showToast(R.string.something_went_wrong)
            }
        }

        viewModel.pollingOrderStatus.observeOneTimeEvent(viewLifecycleOwner) {
           if (it is PollingOrderStatus.Succeed){
               shopViewModel.clearAllCheckedOffers()
               // Popping adyen_payment inclusive also clears the graph-scoped PaymentViewModel.
               // The result is set on the fragment manager, so the listener still gets it after
               // this fragment leaves the stack.
               findNavController().popBackStack(R.id.adyen_payment, true)
               setFragmentResult(
                   "adyen_payment_succeed_result",
                   bundleOf(
                       "adyen_payment_id" to paymentId,
                       "payment_method_type" to if (viewModel.currentPaymentType.value == PaymentType.GCASH) 2 else 1,
                       "payment_friendly_id" to viewModel.paymentFriendlyId,
                       "payment_create_time" to it.createTime
                   )
               )
           } else {
               // Any variant other than Failed, Pending or Timeout is ignored.
               when (it) {
                   is PollingOrderStatus.Failed -> {
                       navigateOnPaymentFailed(PaymentFailedInfo.SystemError)
                   }
                   is PollingOrderStatus.Pending -> {
                       navigateOnPaymentFailed(PaymentFailedInfo.ProvisionFailed)
                   }
                   is PollingOrderStatus.Timeout -> {
                       navigateOnPaymentFailed(PaymentFailedInfo.TimeOut)
                   }
                   else -> {}
               }
           }
        }

        // getBoolean defaults to false, so a result without the poll key triggers no lookup. No
        // lookup happens either while paymentId is still null.
        setFragmentResultListener(PAYMENT_WEB_RESULT_KEY) { _, result ->
            val isPoll = result.getBoolean(PAYMENT_WEB_RESULT_POLL_KEY)
            if (isPoll){
                // Its outcome arrives on paymentResult and follows the same branches as a GCash
                // result.
                paymentId?.let { viewModel.getPaymentResult(it) }
            }
        }
    }
    /**
     * Result keys shared with the web checkout screen and with the screen that opened this one.
     */
    companion object {
        const val PAYMENT_WEB_RESULT_KEY = "payment_web_finish"
        const val PAYMENT_WEB_RESULT_POLL_KEY = "payment_web_poll"

        const val BACK_FROM_PAYMENT_SELECT = "back_from_payment_select"
        const val BACK_FROM_PAYMENT_SELECT_MAINTENANCE_ENABLE = "back_from_payment_select_maintenance_enable"
    }
}

/**
 * Keeps no order state of its own. Every action goes out through the callbacks, and the defaults
 * let it be built without arguments.
 */
@Composable
fun PaymentSelectScreen(
    viewModel: PaymentViewModel = viewModel(),
    configViewModel: ConfigViewModel = viewModel(),
    showPaymentFailedDialog: Boolean = false,
    paymentFailedText: String = "",
    onBackListener: () -> Unit = { },
    onPayClickListener: (Boolean) -> Unit = {},
    totalPrice: String = "",
    onGcashRegister: () -> Unit = {},
    onDismissPaymentFailedDialog: () -> Unit = {},
    onBackToShopListener: () -> Unit = {},
) = GomoSurface {
    val context = LocalContext.current
    // Read only after a pay tap raises showLoading; until then its value has no effect on the
    // screen.
    val updateMaintenanceState = configViewModel.checkMaintenanceAndUpdateState.collectAsState()
    // Set when the user proceeds; cleared once the maintenance/update check has an outcome
    val showLoading = remember { mutableStateOf(false) }
    if (showPaymentFailedDialog) {
        GomoRemindDialog(
            onDialogDismiss = onDismissPaymentFailedDialog,
            textRemind = paymentFailedText,
        )
    }
    // Each outcome clears showLoading before any callback runs, so the next recomposition does not
    // fire the callback again. App maintenance, an error or a needed update clear it without
    // paying.
    if (showLoading.value) {
        val uiState = updateMaintenanceState.value
        if (uiState.loading) {
            LoadingScreen()
        } else if (uiState.error != null) {
            showLoading.value = false
            uiState.error?.let {
                ErrorHandler.handle(
                    it
                )
            }
        } else if (uiState.maintenance?.isAppInMaintenance == true) {
            // App maintenance only ends the wait here; no order is created.
            showLoading.value = false
        } else {
            if (uiState.maintenance?.isShopInMaintenance == true) {
                showLoading.value = false
                onPayClickListener(true)
            } else if (uiState.needUpdate == true) {
                showLoading.value = false
            } else {
                // Only an explicit false proceeds. With null maintenance and no update flag,
                // showLoading stays raised and nothing happens until the state changes.
                if (uiState.maintenance?.isShopInMaintenance == false) {
                    showLoading.value = false
                    onPayClickListener(false)
                }
            }
        }
    }
    // Nothing but the dialogs and overlays is drawn until payment-method availability has a value.
    val state by viewModel.paymentMethodsState.observeAsState()
    if (state != null) {
        var isPaymentEnabled = true
        // The choices and the pay button show only when at least one of credit card or GCash is
        // exactly true (otherwise the maintenance exits). A null field counts as disabled.
        if (state?.isCreditCardEnabled != true && state?.isGCashEnabled != true) isPaymentEnabled =
            false

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The screen's content: toolbar, the two choices, the sign-up link and the pay button
            // (or the maintenance exits). Its pay tap raises showLoading, which the check above acts on.
            PaymentSelectScreenConstraintLayout2(
                this, {}, onBackListener, viewModel, isPaymentEnabled, totalPrice,
                viewModel.paymentMethodsState.observeAsState(), onGcashRegister, configViewModel,
                showLoading, onBackToShopListener, context
            )()
        }
    }
    // Drawn after the content, so this loading overlay sits on top of it.
    val loading = viewModel.isLoading.observeAsState()
    if (true == loading.value) {
        LoadingScreen()
    }
}


@Preview
@Composable
private fun PreviewPaymentSelectScreen() = GomoTheme {
}
