/*
 * Builds the shop tab in Compose. ShopScreen collects state from several view models and reacts to
 * order-validation and cancel-order results during composition. It shows loading screens, dialogs
 * or toasts, then resets the view-model state so each result is handled once. The main content
 * sits inside a modal bottom sheet layout, and the sheet content and main content share a handful
 * of remembered state holders. The section composables each render a banner, at most ten offers in
 * a horizontal row and a See All link. The helper functions show or hide the sheet and keep
 * ShopViewModel.isBottomSheetShowing in step with it.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import app.promo.StrapiConfigsResult
import app.checkout.OfferCart
import app.feedback.ToastManager
import app.promo.PromoContent
import ph.com.talribex.common.log.CompositeLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Owns the shared state that both the sheet content and the main content read and write: the
 * selected data offer, the purchase-limit order id and the remind-dialog flag. Navigation happens
 * only through the callback parameters.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShopScreen(
    shopViewModel: ShopViewModel,
    offersViewModel: GetOffersViewModel,
    ordersViewModel: OrdersViewModel,
    balancesViewModel: BalancesViewModel,
    strapiViewModel: StrapiViewModel,
    configViewModel: ConfigViewModel,
    onSearchClick: () -> Unit,
    onSimOfferItemClick: (offerId: String) -> Unit,
    onRoamingOfferItemClick: (offerId: String) -> Unit,
    onSeeDataOffersClick: () -> Unit,
    onSeeSimOffersClick: () -> Unit,
    onShopCartClick: () -> Unit,
    onProceedToPaymentClick: (params: PaymentParams) -> Unit,
) {
    // Kept as State objects rather than delegated values because they are handed on to the sheet
    // and main content, which read .value themselves.
    val balancesUiState = balancesViewModel.balancesUiState.collectAsState()
    val feedUiState = shopViewModel.offerFeedUiState.collectAsState()
    // Delegated so the branches below read the current value directly, and every emission
    // recomposes this screen.
    val validateOrderUiState by ordersViewModel.validatePurchasableUiState.collectAsState()
    val cancelOrderUiState by ordersViewModel.cancelOrderUiState.collectAsState()
    val configUiState = configViewModel.configUiState.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // Holds the offer that the next validation result applies to; if it is still null when
    // validation succeeds, nothing is navigated to.
    val dataOffer = remember { mutableStateOf<OfferItem?>(null) }
    var showPurchaseLimitReachedDialog by remember { mutableStateOf(false) }
    // Neither holder is read in this function; both are only passed into the sheet content and the
    // main content.
    val unlimitedPurchaseReachedOrderId = remember { mutableStateOf<String?>(null) }
    val showDataRemindDialog = remember { mutableStateOf(false) }

    // With skipHalfExpanded, show() goes straight to fully expanded. confirmValueChange accepts
    // every transition, including a swipe to dismiss.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { true },
    )

    // observeAsState yields null until the LiveData first emits, so the check below compares with
    // true rather than testing the value as a Boolean.
    val shouldCloseBottomSheet by shopViewModel.shouldCloseBottomSheet.observeAsState()

    // Runs during composition, so the flag is reset right away; otherwise every later
    // recomposition would launch another close. closeBottomSheet returns before the hide animation
    // ends.
    if (shouldCloseBottomSheet == true) {
        closeBottomSheet(coroutineScope, sheetState, shopViewModel)
        shopViewModel.resetCloseBottomSheet()
    }

    GomoSurface {
        // Priority is loading, then a validity answer, then an error. After acting on an answer or
        // an error, the state is reset so the next recomposition does not navigate or log again.
        if (validateOrderUiState.loading) {
            LoadingScreen()
        } else if (validateOrderUiState.isValid != null) {
            if (validateOrderUiState.isValid == true) {
                dataOffer.value?.let { offer ->
                    onProceedToPaymentClick(offer.mapToPaymentParams())
                }
            } else {
                // Triggers the purchase-limit dialog further down in this same composition.
                showPurchaseLimitReachedDialog = true
            }
            ordersViewModel.resetCheckValidateOrdersUiState()
        } else if (validateOrderUiState.error != null) {
            validateOrderUiState.error?.let {
                CompositeLogger.eLog("ShopScreen", it.toString())
            }
            ordersViewModel.resetCheckValidateOrdersUiState()
        }

        // Remembered inside the surface content and set only from the cancel-order error branch
        // below.
        var showCancelOrderErrorDialog by remember { mutableStateOf(false) }

        if (showCancelOrderErrorDialog) {
            GomoRemindDialog(
                onDialogDismiss = { showCancelOrderErrorDialog = false },
                textRemind = stringResource(id = R.string.unli_purchase_restriction_title),
            )
        }

        if (showPurchaseLimitReachedDialog) {
            GomoRemindDialog(
                onDialogDismiss = { showPurchaseLimitReachedDialog = false },
                title = stringResource(id = R.string.data_purchase_limit_reached_title),
                textRemind = AnnotatedString(stringResource(id = R.string.data_purchase_limit_reached_message))
            )
        }

        // Cancel-order outcomes mirror the validation flow: loading shows a spinner, an error
        // gives feedback, and a result closes the sheet.
        if (cancelOrderUiState.loading) {
            LoadingScreen()
        } else if (cancelOrderUiState.error != null) {
            // Timeout and NoInternet each get a toast. Any other error type opens the remind
            // dialog, which stays until dismissed even after the state is reset below.
            when (cancelOrderUiState.error) {
                is GeneralError.Timeout -> {
                    ToastManager.showToast(R.string.error_no_connection_couldnt_process)
                }

                is GeneralError.NoInternet -> {
                    ToastManager.showToast(R.string.error_can_not_reach_server)
                }

                else -> {
                    showCancelOrderErrorDialog = true
                }
            }
            // Balances are refreshed and the cancel state is cleared on every error, so the toast
            // is not repeated on recomposition.
            balancesViewModel.requestBalances()
            ordersViewModel.initCancelOrderUiState()
        } else if (cancelOrderUiState.result != null) {
            // Keyed on Unit, so it runs once while this branch stays composed. The suspending
            // close waits for the sheet to finish hiding before balances are refreshed and the
            // state is cleared, which removes this branch.
            LaunchedEffect(Unit) {
                closeBottomSheetSynchronously(sheetState, shopViewModel)
                balancesViewModel.requestBalances()
                ordersViewModel.initCancelOrderUiState()
            }
        }

        // The sheet's content gets the same state holders as the main content, so a selection made
        // in one is seen by the other.
        ModalBottomSheetLayout(
            sheetContent = {
                with(ShopBottomSheetContent(dataOffer, coroutineScope, sheetState, shopViewModel, balancesUiState, unlimitedPurchaseReachedOrderId, showDataRemindDialog, ordersViewModel)) { Content() }
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {
            // The call builds a composable from the screen's callbacks and shared state, and the
            // trailing parentheses invoke it right away as the layout's main content.
            ShopScreenLambda6(
                showDataRemindDialog, unlimitedPurchaseReachedOrderId, ordersViewModel, configUiState, onShopCartClick,
                feedUiState, onSearchClick, offersViewModel, strapiViewModel, onSeeDataOffersClick, onRoamingOfferItemClick,
                onSimOfferItemClick, onSeeSimOffersClick, shopViewModel, dataOffer, coroutineScope, sheetState,
            )()
        }
    }
}

/**
 * Emits nothing unless the priladex config is enabled (a null config counts as disabled) and the
 * promo text is non-empty. When it emits nothing, the caller's padding modifier takes up no space
 * either.
 */
@Composable
fun GiftContent(
    modifier: Modifier = Modifier,
    strapiConfigsResult: StrapiConfigsResult?,
    configurationUiState: ConfigurationUiState?,
) {
    val priladex = StrapiViewModel.getConfig<PromoContent.PriladexDataContent>("priladex", strapiConfigsResult)
    val giftPromoText = priladex?.priladexData?.simOffersGiftPromoMsg
    val isPriladexEnable = configurationUiState?.priladexConfig?.enable == true
    if (isPriladexEnable && !giftPromoText.isNullOrEmpty()) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(purpleDeep, RoundedCornerShape(10.dp))
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(R.drawable.ic_gift), contentDescription = null)
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = giftPromoText,
                style = typography.subtitle1.copy(color = auxiliarySeafoam800, fontStyle = FontStyle.Italic),
            )
        }
    }
}

/**
 * Reads the Strapi configs once and uses them for the banner. The offer list is supplied by the
 * caller, so this section does no filtering of its own.
 */
@Composable
fun DataOffersSection(
    strapiViewModel: StrapiViewModel,
    dataOffers: List<OfferCart>,
    onAddCartClick: (id: String) -> Unit,
    onSeeDataOffersClick: () -> Unit,
    onDataOfferItemClick: (offerItem: OfferItem) -> Unit,
    onRoamingOfferItemClick: (id: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val strapiConfigsResult by strapiViewModel.configs.observeAsState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Until configs load, or if the key is absent, an empty string is passed as the image
        // source along with the bundled data banner drawable.
        val bannerFile = StrapiViewModel.getConfig<PromoContent.SimpleContent>("shop_data_banner", strapiConfigsResult)
        GoMoImage(
            Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
            bannerFile?.content ?: "",
            null,
            R.drawable.banner_shop_data,
            contentScale = ContentScale.FillWidth,
        )

        LazyRow(
            contentPadding = PaddingValues(20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Caps the row at ten items; shorter lists show all their entries, and an empty list
            // gives an empty row. The item builder is invoked with the item scope and the index.
            val shown = dataOffers.take(10)
            items(shown.size) { DataOffersItemContent(shown, onAddCartClick, onRoamingOfferItemClick, onDataOfferItemClick)(this, it) }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // See All
        Text(
            text = "See All",
            modifier = Modifier
                .clickable { onSeeDataOffersClick() }
                .align(Alignment.End)
                .padding(end = 10.dp),
            textDecoration = TextDecoration.Underline,
            style = typography.subtitle2.copy(color = auxiliarySeafoam800),
        )
    }
}

/**
 * Same layout as the data section but with the sim banner key, and with the gift promo row placed
 * between the banner and the offers.
 */
@Composable
fun SimOffersSection(
    strapiViewModel: StrapiViewModel,
    configurationUiState: ConfigurationUiState,
    simOffers: List<OfferCart>,
    onSimOfferItemClick: (id: String) -> Unit,
    onAddCartClick: (id: String) -> Unit,
    onSeeSimOffersClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val strapiConfigsResult by strapiViewModel.configs.observeAsState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty string is passed when the sim banner config is missing, together with the
        // bundled sim banner drawable.
        val bannerFile = StrapiViewModel.getConfig<PromoContent.SimpleContent>("shop_sim_banner", strapiConfigsResult)
        GoMoImage(
            Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
            bannerFile?.content ?: "",
            null,
            R.drawable.banner_shop_sim,
            contentScale = ContentScale.FillWidth,
        )
        // Uses the configs observed above, so the promo row appears only after the configs have
        // loaded.
        GiftContent(Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp), strapiConfigsResult, configurationUiState)

        LazyRow(
            contentPadding = PaddingValues(20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // At most ten sim offers are shown; the rest are reached through See All.
            val shown = simOffers.take(10)
            items(shown.size) { SimOfferItemContent(shown, it, onAddCartClick, onSimOfferItemClick) }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "See All",
            modifier = Modifier
                .clickable { onSeeSimOffersClick() }
                .align(Alignment.End)
                .padding(end = 10.dp),
            textDecoration = TextDecoration.Underline,
            style = typography.subtitle2.copy(color = auxiliarySeafoam800),
        )
    }
}

/**
 * Fire-and-forget: returns immediately, and the flag is cleared only after hide() completes, and
 * only if the sheet was visible when the coroutine ran.
 */
fun closeBottomSheet(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    shopViewModel: ShopViewModel,
) {
    coroutineScope.launch {
        if (sheetState.isVisible) {
            sheetState.hide()
            shopViewModel.isBottomSheetShowing = false
        }
    }
}

/**
 * Unlike closing, the flag is set at once, before show() finishes, and even when the sheet was
 * already visible.
 */
fun showBottomSheet(
    coroutineScope: CoroutineScope,
    shopViewModel: ShopViewModel,
    sheetState: ModalBottomSheetState,
) {
    coroutineScope.launch {
        if (!sheetState.isVisible) sheetState.show()
    }
    shopViewModel.isBottomSheetShowing = true
}

/**
 * Suspending variant for callers already in a coroutine, such as a LaunchedEffect. It returns only
 * after the hide animation ends, so the steps after it see a closed sheet.
 */
suspend fun closeBottomSheetSynchronously(
    sheetState: ModalBottomSheetState,
    shopViewModel: ShopViewModel,
) {
    if (sheetState.isVisible) {
        sheetState.hide()
        shopViewModel.isBottomSheetShowing = false
    }
}
