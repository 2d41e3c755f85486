/*
 * Shows the user's saved delivery addresses and, in select mode, checks whether a picked address's
 * barangay can be delivered to before leaving the screen. SavedAddressScreen watches three
 * streams: the address list and the update result from AddressViewModel, and the query result from
 * AddressInfoViewModel. Tapping a card stores the selected id and starts a city-level query. When
 * the result arrives, the screen matches it against the selected address and either goes back or
 * opens the not-deliverable dialog and clears the selection. Pull-to-refresh, the retry buttons
 * and the add button all go back through AddressViewModel, and adding is blocked once ten
 * addresses are saved.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.datetime.FileUtils
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import app.feedback.ToastManager
import errorhandling.ErrorHandler
import phone.formatPhoneInternational
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoThreeButtonDialog
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.QueryResultUiState
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.purpleDivider
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.address.Parts
import ph.com.talribex.model.preference.toSeparate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders only the theme wrapper with no screen content inside it.
 */
@Preview
@Composable
private fun PreviewSavedAddressScreen() {
    GomoTheme {
    }
}

/**
 * Hosts the dialogs, the address list states and the update overlay, and acts on each query result
 * as it is composed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SavedAddressScreen(
    addressViewModel: AddressViewModel = viewModel(),
    queryAddressInfoViewModel: AddressInfoViewModel = viewModel(),
    onBackClickListener: () -> Unit = {},
    onAddClickListener: () -> Unit = {},
    onEditClickListener: (Parts) -> Unit = {}
) {
    val queryAddressInfoUiState by queryAddressInfoViewModel.queryResultUiState.collectAsState()
    val context = LocalContext.current
    // Remembered across recompositions so the not-deliverable dialog stays open until it is
    // dismissed.
    val showBarangayNotDeliverable = remember { mutableStateOf(false) }
    if (showBarangayNotDeliverable.value) {
        // The first two buttons each open an external store page through FileUtils.openUri, and
        // dismissing only hides the dialog.
        GomoThreeButtonDialog(
            onDialogDismiss = { showBarangayNotDeliverable.value = false },
            textSelectFirstButton = stringResource(R.string.go_shopee),
            onConfirmSelectFirstClick = {
                FileUtils.openUri(
                    context = context,
                    uriString = "https://shop.example/officialstore"
                )
            },
            onConfirmSelectSecondClick = {
                FileUtils.openUri(
                    context = context,
                    uriString = "https://marketplace.example/s/store"
                )
            },
            title = stringResource(R.string.barangay_not_deliverable_title),
            textMessage = stringResource(R.string.barangay_not_deliverable),
        )
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        val state = queryAddressInfoUiState
        when {
            state.isLoading -> {
                LoadingScreen()
            }
            // An error is passed to ErrorHandler; otherwise an empty result shows a toast. Either
            // way the query state is reset afterwards.
            state is QueryResultUiState.NoInfo -> {
                val error = state.error
                if (error != null) {
                    ErrorHandler.handle(error)
                } else if (state.isEmpty) {
                    ToastManager.showToastText("Oops, no data available")
                }
                queryAddressInfoViewModel.onResetQueryAddressUiState()
            }
            state is QueryResultUiState.AddressInfoResult -> {
                // The selected id picks the source: the temporary address when it equals
                // TEMPORARY_ADDRESS_ID, otherwise the entry with that id in the loaded address
                // map, which is null if the map or the id is missing.
                val addressParts = if (addressViewModel.selectedAddressId.value == AddressViewModel.TEMPORARY_ADDRESS_ID) {
                    addressViewModel.temporaryAddress
                } else {
                    (addressViewModel.getAddressResult.value)?.addressMap?.get(addressViewModel.selectedAddressId.value)
                }
                // A match needs the same barangay name, the same barangay code and isDeliverable
                // true. For example, an entry with name and code equal to the selected address but
                // isDeliverable false gives null and shows the dialog.
                val queryAddressResult = state.queryAddressResult?.find { queryAddress ->
                    queryAddress.name == addressParts?.barangay && queryAddress.code == addressParts?.barangay_code && queryAddress.isDeliverable == true
                }
                // The reset comes only after the match has been read from the current state, so
                // this result is not needed again on the next recomposition.
                queryAddressInfoViewModel.onResetQueryAddressUiState()
                if (queryAddressResult == null) {
                    handleNotDeliverable(addressViewModel, showBarangayNotDeliverable)
                } else {
                    onBackClickListener.invoke()
                }
            }
            else -> {
                // Any other state that is not loading and is neither of the two result kinds is
                // handled the same way as a failed match.
                handleNotDeliverable(addressViewModel, showBarangayNotDeliverable)
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GoMoToolbar(title = "Saved Addresses", onLeftIconClickListener = onBackClickListener)

            val getAddressResult by addressViewModel.getAddressResult.observeAsState()
            val refreshing = remember { mutableStateOf(false) }
            val showGroupLimit = remember { mutableStateOf(false) }
            val coroutineScope = rememberCoroutineScope()

            if (showGroupLimit.value) {
                GomoRemindDialog(onDialogDismiss = { showGroupLimit.value = false }, textRemind = "You can save up to 10 addresses only. Delete or edit an existing one to save a new address.")
            }

            val pullRefreshState = rememberPullRefreshState(refreshing = refreshing.value, onRefresh = {
                coroutineScope.refresh(addressViewModel, refreshing)
            })

            // Once the reload reports loading false, the refreshing flag is dropped so the pull
            // indicator hides.
            if (getAddressResult?.loading == false && refreshing.value) {
                refreshing.value = false
            }

            Box(
                modifier = Modifier
                    .pullRefresh(pullRefreshState)
                    .fillMaxSize()
                    .zIndex(-1f)
            ) {
                // A temporary address is listed even when no address is saved yet
                val hasTemporaryAddress = addressViewModel.isInSelectMode &&
                    addressViewModel.temporaryAddress != null &&
                    addressViewModel.temporaryAddress?.first_name != null
                when {
                    // During a pull-to-refresh the full-screen loader is skipped, so the current
                    // list stays visible under the indicator.
                    getAddressResult?.loading == true && !refreshing.value -> {
                        LoadingScreen()
                    }
                    // Each error screen retries by calling init() on the address model. Only
                    // NoInternet and Timeout get their own screens.
                    getAddressResult?.error != null -> {
                        when (getAddressResult?.error) {
                            is GeneralError.NoInternet -> {
                                NetworkErrorScreen(tryAgainClick = {
                                    addressViewModel.init()
                                })
                            }

                            is GeneralError.Timeout -> {
                                TimeoutScreen(tryAgainClick = {
                                    addressViewModel.init()
                                })
                            }

                            else -> {
                                GeneralErrorScreen(tryAgainClick = {
                                    addressViewModel.init()
                                }
                                )
                            }
                        }
                    }

                    // The empty view is shown only when nothing is saved and there is no temporary
                    // address to list.
                    getAddressResult?.empty == true && !hasTemporaryAddress -> {
                        EmptyView(onAddClickListener = onAddClickListener)
                    }

                    else -> {
                        AddressListView(
                            addressViewModel = addressViewModel,
                            queryAddressInfoViewModel = queryAddressInfoViewModel,
                            onEditClickListener = onEditClickListener,
                            onBackClickListener = onBackClickListener,
                            onAddClickListener = {
                                if ((addressViewModel.getAddressResult.value?.addressMap?.size ?: 0) >= 10) {
                                    showGroupLimit.value = true
                                } else {
                                    onAddClickListener()
                                }
                            },
                        )
                    }
                }

                GoMoPullRefreshIndicator(
                    refreshing = refreshing.value,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = (-5).dp)
                )
            }
        }

        // Composed after the Column, so its loader is drawn over the list while an update is in
        // flight. An error or a success is reset after it has been handled.
        val updateAddressResult by addressViewModel.updateAddressResult.observeAsState()
        when {
            updateAddressResult?.loading == true -> {
                LoadingScreen()
            }
            updateAddressResult?.error != null -> {
                updateAddressResult?.error?.let { ErrorHandler.handle(it) }
                addressViewModel.resetUpdateAddressResult()
            }

            updateAddressResult?.success == true -> {
                addressViewModel.resetUpdateAddressResult()
            }
        }
    }
}

/**
 * Shows the not-deliverable dialog and clears the selected address by passing null, so a failed
 * check leaves nothing selected.
 */
private fun handleNotDeliverable(model: AddressViewModel, state: MutableState<Boolean>) {
    state.value = true
    model.setSelectedAddress(null)
}

/**
 * Equal-weight spacers split the free height, placing the image and text in the middle and the add
 * button near the bottom.
 */
@Composable
private fun EmptyView(
    modifier: Modifier = Modifier,
    onAddClickListener: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.ic_empty_state),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(text = "Oops, no addresses saved yet", style = typography.h4.copy(fontWeight = FontWeight.Normal))
        Spacer(modifier = Modifier.weight(1f))
        GradientButton(
            text = "Add a new address",
            modifier = Modifier.padding(bottom = 40.dp),
            height = GomoButtonHeight.MEDIUM,
            onClick = {
                onAddClickListener()
            }
        )
    }
}

/**
 * Lists an optional temporary address followed by every saved address, with the add button pinned
 * to the bottom of the layout.
 */
@Composable
private fun AddressListView(
    modifier: Modifier = Modifier,
    addressViewModel: AddressViewModel,
    queryAddressInfoViewModel: AddressInfoViewModel,
    onEditClickListener: (Parts) -> Unit,
    onBackClickListener: () -> Unit,
    onAddClickListener: () -> Unit
) {

    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        val (list, button) = createRefs()

        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(list) {
                    top.linkTo(parent.top)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                val temporaryAddress = addressViewModel.temporaryAddress
                if (addressViewModel.isInSelectMode && temporaryAddress?.first_name != null) {
                    // The temporary card has no key, while the saved cards below use their
                    // addressId as a stable key.
                    item {
                        Spacer(modifier = Modifier.height(20.dp))
                        AddressItemView(
                            addressViewModel = addressViewModel,
                            addressId = AddressViewModel.TEMPORARY_ADDRESS_ID,
                            item = temporaryAddress,
                            listener = onEditClickListener,
                            requestToBack = {
                                queryAddressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams("city", temporaryAddress.city_code))
                            },
                            isTemporary = true
                        )
                    }
                }
                addressViewModel.getAddressResult.value?.addressMap?.forEach { (addressId, parts) ->
                    item(key = addressId) {
                        Spacer(modifier = Modifier.height(20.dp))
                        AddressItemView(
                            addressViewModel = addressViewModel,
                            addressId = addressId,
                            item = parts,
                            listener = onEditClickListener,
                            requestToBack = {
                                queryAddressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams("city", parts.city_code))
                            }
                        )
                    }
                }
            }
        )

        GradientButton(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                },
            text = "Add a new address",
            height = GomoButtonHeight.MEDIUM,
            onClick = onAddClickListener
        )
    }
}

/**
 * Draws one address card. A tap on the card acts only in select mode, and the Edit link passes the
 * item to the listener in every mode.
 */
@Composable
fun AddressItemView(
    addressViewModel: AddressViewModel,
    addressId: String,
    item: Parts,
    listener: (Parts) -> Unit,
    requestToBack: () -> Unit,
    isTemporary: Boolean = false,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                if (addressViewModel.isInSelectMode) {
                    // The selected id is stored before the query starts, because the result
                    // handler reads selectedAddressId to find the address it checks.
                    addressViewModel.setSelectedAddress(addressId)
                    requestToBack()
                }
            },
        shape = RoundedCornerShape(20.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(purpleDeep)
                .padding(20.dp)
        ) {
            Text(
                text = "${item.first_name} ${item.last_name}",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.h4
            )
            Spacer(modifier = Modifier.height(20.dp))
            // A null or empty number shows "-". A formatter result of null also falls back to "-".
            val formatted = if (item.number.isNullOrEmpty()) "-" else item.number?.formatPhoneInternational() ?: "-"
            Text(
                text = formatted,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.body1
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = boltAddress(item),
                style = typography.body1
            )
            Spacer(modifier = Modifier.height(20.dp))

            Divider(color = purpleDivider, thickness = 1.dp)
            Spacer(modifier = Modifier.height(20.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A temporary card shows a badge instead of the default checkbox, since it has no
                // saved id to update.
                if (isTemporary) {
                    Text(
                        text = "Temporary",
                        modifier = Modifier
                            .border(1.dp, Color.White, RoundedCornerShape(50.dp))
                            .padding(12.dp),
                        style = typography.body1
                    )
                } else {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Whatever value the checkbox reports, the update sends a copy of the item
                        // with default set to true.
                        GoMoCheckBox(checked = item.default, onCheckedChange = {
                            addressViewModel.updateAddress(addressId, item.copy(default = true))
                        })
                        Spacer(modifier = Modifier.width(9.dp))
                        Text(text = "Default", style = typography.body1)
                    }
                }
                Text(text = "Edit", modifier = Modifier
                    .clickable { listener(item) },
                    textDecoration = TextDecoration.Underline,
                    style = typography.h4.copy(color = auxiliarySeafoam800)
                )
            }
        }
    }
}

/**
 * Joins the address parts in order: unit and street, then village, barangay, city and province.
 * Each part except province goes through toSeparate(", ") before it is appended.
 */
private fun boltAddress(item: Parts): String {
    val address = StringBuilder()
    // With unit_no "5B" and street_name "Rizal St" this gives "5B Rizal St". With an empty street
    // it gives only the unit number, or "" when that is null.
    val unitNoAndStreetName = if (!item.unit_no.isNullOrEmpty() && item.street_name.isNotEmpty()) {
        "${item.unit_no} ${item.street_name}"
    } else if (item.street_name.isNotEmpty()) {
        item.street_name
    } else {
        item.unit_no ?: ""
    }

    val floorAndBuilding = item.village ?: ""

    address.append(unitNoAndStreetName.toSeparate(", "))
    address.append(floorAndBuilding.toSeparate(", "))
    address.append(item.barangay.toSeparate(", "))
    address.append(item.city.toSeparate(", "))
    address.append(item.province)
    return address.toString()
}

/**
 * Starts a reload in the given scope. The flag set here is cleared by SavedAddressScreen once
 * getAddressResult stops loading.
 */
internal fun CoroutineScope.refresh(addressViewModel: AddressViewModel, refreshing: MutableState<Boolean>) {
    launch {
        refreshing.value = true
        addressViewModel.init()
    }
}
