/*
 * Renders the dashboard's voucher area as a Compose section: a title row with a "See All" link,
 * then either a horizontal row of at most ten cards or a fixed-height message box. A status is
 * derived on every recomposition from the order and offer UI states and picks the title, the list
 * type and whether the message box shows. The cards themselves come from the separate
 * voucherOrders and voucherOffers parameters, not from the UI states. During layout the title, the
 * link and each voucher card record their coordinates as GuideCaseInfo entries under key 5 of
 * eyeGuideMap, which an eye-guide overlay can then read.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.home.VoucherOfferUiState
import ph.com.talribex.gomo.ui.manager.VoucherOrderUiState
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.offers.domain.OfferItem
import app.filter.VoucherUiOrder
import app.datetime.removeBySubIndex

@Composable
fun VoucherSection(
    voucherOffersUiState: VoucherOfferUiState,
    voucherOrdersUiState: VoucherOrderUiState,
    isPullRefreshing: Boolean,
    voucherOrders: List<VoucherUiOrder>? = null,
    voucherOffers: List<OfferItem>? = null,
    eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    onSeeAllClick: () -> Unit = {
    },
    onVoucherOrderClick: (orderMetadata: String) -> Unit = {},
    onDacItemClick: (offerId: String) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Remembered so the status survives recomposition, which lets the pull-refresh branch below
    // reuse the value from the previous pass.
    val voucherDacUiStatus: MutableState<VoucherSectionUiStatus> = remember { mutableStateOf(VoucherSectionUiStatus.None) }

    // While pull-refreshing with no orders yet, the previous status is kept
    voucherDacUiStatus.value = when {
        voucherOrdersUiState.error != null && voucherOffersUiState.error != null -> VoucherSectionUiStatus.BothError
        voucherOrdersUiState.error != null && voucherOffersUiState.voucherOffers.isNullOrEmpty() -> VoucherSectionUiStatus.VouchersError
        voucherOffersUiState.error != null && voucherOrdersUiState.voucherOrders.isNullOrEmpty() -> VoucherSectionUiStatus.OffersError
        !voucherOrdersUiState.voucherOrders.isNullOrEmpty() -> VoucherSectionUiStatus.Vouchers
        // Reached only when no error case matched and there are no orders, so a refresh that
        // briefly empties the orders does not drop the section to Offers or None.
        isPullRefreshing -> voucherDacUiStatus.value
        // Offers are shown only once orders have stopped loading, so orders that are still loading
        // are not replaced by offers.
        !voucherOffersUiState.voucherOffers.isNullOrEmpty() && !voucherOrdersUiState.loading -> VoucherSectionUiStatus.Offers
        else -> VoucherSectionUiStatus.None
    }
    // True for BothError, Offers and OffersError. It switches the title to "'Mo Creds" and selects
    // the DAC guide text.
    val showDacOfferSection =
        voucherDacUiStatus.value == VoucherSectionUiStatus.BothError || voucherDacUiStatus.value == VoucherSectionUiStatus.Offers || voucherDacUiStatus.value == VoucherSectionUiStatus.OffersError
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // On each layout pass, removeBySubIndex(0) is called and then a subIndex-0 entry is
            // added with the current coordinates. If eyeGuideMap has no list at key 5, both safe
            // calls do nothing and no entry is recorded.
            Text(
                text = if (showDacOfferSection) "'Mo Creds" else "My Vouchers",
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    eyeGuideMap[5]?.removeBySubIndex(0)
                    eyeGuideMap[5]?.add(
                        GuideCaseInfo(
                            index = 5,
                            label = "voucher&dac",
                            subIndex = 0,
                            contentTextId = if (showDacOfferSection) R.string.text_dac_title_guide else R.string.text_vc_title_guide,
                            coordinate = coordinates,
                            content = { VoucherSectionTitle(showDacOfferSection, coordinates)() }
                        )
                    )
                }, style = typography.h3
            )
            // Registers subIndex 1 under key 5 the same way. This entry has no contentTextId.
            Text(
                text = "See All",
                modifier = Modifier
                    .clickable(onClick = onSeeAllClick)
                    .onGloballyPositioned { coordinates ->
                        eyeGuideMap[5]?.removeBySubIndex(1)
                        eyeGuideMap[5]?.add(
                            GuideCaseInfo(
                                index = 5,
                                label = "voucher&dac",
                                subIndex = 1,
                                coordinate = coordinates,
                                content = { VoucherSectionSeeAll(coordinates)() }
                            )
                        )
                    },
                style = typography.h4.copy(
                    color = auxiliarySeafoam800
                ),
                textDecoration = TextDecoration.Underline
            )
        }

        // Only Offers and Vouchers get a card row. Every error status and None fall through to the
        // message box.
        if (voucherDacUiStatus.value == VoucherSectionUiStatus.Offers || voucherDacUiStatus.value == VoucherSectionUiStatus.Vouchers) {
            LazyRow(
                contentPadding = PaddingValues(20.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                if (voucherDacUiStatus.value == VoucherSectionUiStatus.Offers) {
                    // Caps the row at ten. For example, 14 offers show 10, and a null list shows
                    // an empty row.
                    val voucherOfferItem = voucherOffers?.take(10)
                        ?: emptyList()
                    // Items are addressed by index. The lambda returned by VoucherItemContent is
                    // invoked with this item scope and the index.
                    items(voucherOfferItem.size) { i ->
                        VoucherItemContent(voucherOfferItem, onDacItemClick, eyeGuideMap)(this, i)
                    }
                } else {
                    val voucherItems = voucherOrders?.take(10)
                        ?: emptyList()
                    items(voucherItems) { voucherOrder ->
                        VoucherCard(voucherOrder, onVoucherOrderClick, onVoucherOrderClick, Modifier.onGloballyPositioned {
                            // Each positioned card calls removeBySubIndex(2) before handing its
                            // coordinates and order to the lambda returned by VoucherCardPlacer.
                            eyeGuideMap[5]?.removeBySubIndex(2)
                            VoucherCardPlacer(eyeGuideMap, voucherOrder)(it)
                        })
                    }
                }
            }
        } else {
            // Fixed at 175dp, so the dashboard height stays the same whether a message or nothing
            // is shown.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(175.dp)
                    .padding(20.dp),
                contentAlignment = Alignment.Center
            ) {
                // Either state can supply the error, and General is checked before NoInternet,
                // then Timeout. For example, offers failing with NoInternet and orders with
                // General gives the general error text. Any other error, or none at all, leaves
                // the box blank.
                val text = when {
                    voucherOffersUiState.error is GeneralError.General || voucherOrdersUiState.error is GeneralError.General -> stringResource(
                        R.string.error_general
                    )

                    voucherOffersUiState.error is GeneralError.NoInternet || voucherOrdersUiState.error is GeneralError.NoInternet -> stringResource(
                        R.string.text_error_dashboard_no_internet
                    )

                    voucherOffersUiState.error is GeneralError.Timeout || voucherOrdersUiState.error is GeneralError.Timeout -> stringResource(
                        R.string.text_error_dashboard_timeout
                    )

                    else -> ""
                }
                Text(
                    text = text, style = typography.body1.copy(fontSize = 18.sp), textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewVoucherSection() {
    GomoTheme {
        // The order state holds an empty list and the offer items come only through voucherOffers,
        // so the preview's layout depends on what a default VoucherOfferUiState holds.
        VoucherSection(
            voucherOffersUiState = VoucherOfferUiState(),
            voucherOrdersUiState = VoucherOrderUiState(
                voucherOrders = emptyList()
            ), false,
            voucherOrders = emptyList(),
            voucherOffers = OfferItem.testItems,
            eyeGuideMap = mutableStateMapOf()
        )
    }
}
