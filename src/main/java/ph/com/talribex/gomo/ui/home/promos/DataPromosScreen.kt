/*
 * Shows the user's active data promos as a list of cards and handles unsubscribing from the
 * unlimited-data order. Tapping a card switches the selected promo in the shared ActivePromosState
 * and then goes back. Tapping unsubscribe opens a confirmation dialog whose confirm button gets
 * the order id from HomeViewModel and passes it to OrdersViewModel.requestCancelOrder. The screen
 * then reacts to the cancel-order and balances state flows: a loading overlay while either loads,
 * a toast or failure dialog on error, and on success a toast plus reloading of orders and
 * balances.
 */
package ph.com.talribex.gomo.ui.home.promos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feedback.ToastManager
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.home.HomeViewModel
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosState
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

@Composable
fun DataPromosScreen(
    homeViewModel: HomeViewModel,
    ordersViewModel: OrdersViewModel,
    balancesViewModel: BalancesViewModel,
    activeDataPromoState: ActivePromosState.MultiPromosState?,
    onBackClick: () -> Unit
) {
    // Collected as Compose state, so each emission of either flow recomposes the screen and
    // re-evaluates the loading, error and result branches below.
    val cancelOrderState by ordersViewModel.cancelOrderUiState.collectAsState()
    val balancesUiState by balancesViewModel.balancesUiState.collectAsState()
    
    GomoTheme {
        // remember keeps these dialog flags across recompositions, so setting one from a callback
        // or effect shows its dialog on the next recomposition.
        var showCancelFailedDialog by remember { mutableStateOf(false) }
        var showUnsubscribeDialog by remember { mutableStateOf(false) }
        
        if (showCancelFailedDialog) {
            GomoRemindDialog(
                onDialogDismiss = {
                    showCancelFailedDialog = false
                },
                textRemind = stringResource(id = R.string.cancel_order_failed)
            )
        }
        
        // onConfirmClick does not clear showUnsubscribeDialog itself, unlike dismiss and cancel.
        // When getUNLIDataOrderId returns null, confirming sends no request.
        if (showUnsubscribeDialog) {
            GomoTwoButtonDialog(
                title = stringResource(id = R.string.unsubscribe_promo_title),
                textMessage = stringResource(id = R.string.are_you_sure_to_cancel_promo),
                textBottomButton = stringResource(id = R.string.keep_promo),
                textTopButton = stringResource(id = R.string.cancel_promo),
                onDialogDismiss = {
                    showUnsubscribeDialog = false
                },
                onCancelClick = {
                    showUnsubscribeDialog = false
                },
                onConfirmClick = {
                    homeViewModel.getUNLIDataOrderId()?.let {
                        ordersViewModel.requestCancelOrder(it)
                    }
                }
            )
        }
        
        // Loading wins over the other branches: an error or result that arrives while balances are
        // still loading is not handled until both loading flags are false.
        if (cancelOrderState.loading || balancesUiState.isLoading) {
            LoadingScreen()
        }
        else if (cancelOrderState.error != null) {
            // Keyed on the error value, so a different error object starts the block again.
            LaunchedEffect(cancelOrderState.error) {
            // NoInternet and Timeout each get a toast. Any other error type sets the remembered
            // flag, which opens the failure dialog above.
            when (cancelOrderState.error) {
                is GeneralError.NoInternet -> {
                    ToastManager.showToast(
                        R.string.no_internet_connection
                    )
                }
                is GeneralError.Timeout -> {
                    ToastManager.showToast(
                        R.string.send_debit_requests_timeout
                    )
                }
                else -> {
                    showCancelFailedDialog = true
                }
            }
            // These calls run once per error, not on each recomposition that still sees it.
            balancesViewModel.requestBalances()
            // Called last, after the balance refresh has been requested.
            ordersViewModel.initCancelOrderUiState()
            }
        }
        else if (cancelOrderState.result != null) {
            // Keyed on the result value, so a new successful result runs the toast and the reloads
            // again.
            LaunchedEffect(cancelOrderState.result) {
            ToastManager.showToast(
                R.string.cancel_order_successful
            )
            
            // Orders and balances are reinitialised here, so the promo list and balances reflect
            // the cancelled order.
            ordersViewModel.initOrders()
            balancesViewModel.initBalances()
            ordersViewModel.initCancelOrderUiState()
            }
        }

        // Sits outside the if/else chain, so the list is always composed, underneath any dialog or
        // loading screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            //toolbar
            GoMoToolbar(
                title = "Active Promos",
                onLeftIconClickListener = onBackClick
            )

            // List
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                contentPadding = PaddingValues(
                    top = 20.dp
                )
            ) {
                // A null state, map or map value gives an empty list and no cards. For example, a
                // map with two entries, one of them holding a null value, yields two items but
                // only one card.
                val promos = activeDataPromoState?.currentPromosMap?.value?.entries?.toList() ?: listOf()
                items(promos) { entry ->
                    if (entry.value != null) {
                        // A card is selected when its entry key equals the current selected key.
                        // Its select callback switches the promo only for a non-null key, but it
                        // goes back in either case.
                        DataPromoCard(
                            selected = activeDataPromoState?.currentSelectedPromoKey?.value == entry.key,
                            dataPromoResult = entry.value!!,
                            onPromoSelected = {
                                entry.key?.let { key ->
                                    activeDataPromoState?.switchSelectedPromo(key)
                                }
                                onBackClick()
                            },
                            modifier = Modifier,
                            onUnsubscribeClick = {
                                showUnsubscribeDialog = true
                            }
                        )
                        // Follows every drawn card, including the last one.
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            }
        }
    }
}
