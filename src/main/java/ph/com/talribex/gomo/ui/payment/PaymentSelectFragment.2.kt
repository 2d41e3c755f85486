package ph.com.talribex.gomo.ui.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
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
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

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
    val updateMaintenanceState = configViewModel.checkMaintenanceAndUpdateState.collectAsState()
    // Set when the user proceeds; cleared once the maintenance/update check has an outcome
    val showLoading = remember { mutableStateOf(false) }
    if (showPaymentFailedDialog) {
        GomoRemindDialog(
            text = paymentFailedText,
            onDismiss = onDismissPaymentFailedDialog,
        )
    }
    // The check result is acted on only after a proceed tap sets this flag. Each outcome clears
    // it, so a later recomposition does not run the same branch again.
    if (showLoading.value) {
        val uiState = updateMaintenanceState.value
        if (uiState.loading) {
            LoadingScreen()
        } else if (uiState.error != null) {
            // Clearing the flag first keeps handleError from being called again on every
            // recomposition while the error stays in the state.
            showLoading.value = false
            uiState.error?.let {
                ErrorHandler.handleError(
                    it
                )
            }
        } else if (uiState.maintenance?.isAppInMaintenance() == true) {
            // With the app in maintenance, the flag is cleared and no pay callback fires.
            showLoading.value = false
        } else {
            // true means pay with the shop-maintenance flag, false means a normal pay. If
            // maintenance is null, neither branch runs and the flag stays set.
            if (uiState.maintenance?.isShopInMaintenance() == true) {
                showLoading.value = false
                onPayClickListener(true)
            } else if (uiState.needUpdate == true) {
                showLoading.value = false
            } else {
                if (uiState.maintenance?.isShopInMaintenance() == false) {
                    showLoading.value = false
                    onPayClickListener(false)
                }
            }
        }
    }
    val state by viewModel.paymentMethodsState.observeAsState()
    // Nothing is laid out until the payment methods state arrives.
    if (state != null) {
        var isPaymentEnabled = true
        // Proceed is enabled only when at least one of credit card or GCash is exactly true. A
        // null field counts as disabled.
        if (state?.isCreditCardEnabled != true && state?.isGCashEnabled != true) isPaymentEnabled =
            false

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val (backButton, backToShopButton, gcashRegisterButton, proceedButton) = createRefs()

            Box(
                modifier = Modifier
                    .constrainAs(backButton) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable { onBackListener() }
            )

            Box(
                modifier = Modifier
                    .constrainAs(backToShopButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .clickable { onBackToShopListener() }
            )

            Box(
                modifier = Modifier
                    .constrainAs(gcashRegisterButton) {
                        bottom.linkTo(proceedButton.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clickable { onGcashRegister() }
            )

            BasicText(
                text = totalPrice,
                modifier = Modifier
                    .constrainAs(proceedButton) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clickable(enabled = isPaymentEnabled) {
                        // A tap does not pay directly. It starts the maintenance and update check
                        // handled above.
                        showLoading.value = true
                    }
            )
        }
    }
    val loading = viewModel.isLoading().observeAsState()
    // Comparing with true treats a null LiveData value as not loading.
    if (true == loading.value) {
        LoadingScreen()
    }
}


@Preview
@Composable
private fun PreviewPaymentSelectScreen() = GomoTheme {
}
