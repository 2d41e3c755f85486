/*
 * Builds the home tab in Jetpack Compose: HomeScreen gathers state from several view models into a
 * combined loading flag and a gift-image flag, then hosts the page inside a modal bottom sheet
 * that lists roaming regions. HomeContent draws a pull-to-refresh scrolling column with an
 * optional heads-up notification, the dashboard, vouchers, a banner carousel and the referral
 * section, while HomeToolbar shows the greeting, phone number, region button and inbox badge. One
 * eyeGuideMap created in HomeScreen is passed by reference to these pieces and to
 * onGloballyPositioned callbacks, so all of them share its GuideCaseInfo lists. showBottomSheet
 * and closeBottomSheet keep the sheet and the bottom navigation in step, and showNotification
 * decides from remote config keys whether the heads-up banner appears.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notification.DashboardNotification
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.Banner
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.home.dashboard.DashboardScreen
import ph.com.talribex.gomo.ui.home.dashboard.HeadsUpBanner
import ph.com.talribex.gomo.ui.home.dashboard.ReferralSection
import ph.com.talribex.gomo.ui.home.dashboard.RegionOptionButton
import ph.com.talribex.gomo.ui.home.dashboard.VoucherSection
import ph.com.talribex.gomo.ui.inbox.InboxViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.priladex.PriladexStatus
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.mainPink800
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.strapi.roaming.RoamingRegion
import phone.formatPhoneInternational
import app.di.UserSession
import app.promo.StrapiConfigsResult
import app.promo.PromoContent.BannerListContent
import app.promo.PromoContent.SimpleContent

/**
 * Keys into eyeGuideMap; the map built in HomeScreen starts with an empty list for each of these
 * except GUIDE_REGION_OPTION, so a lookup of that key yields null until a list is put under it.
 */
const val GUIDE_BLANK = 0
const val GUIDE_NOTIFICATION = 1
const val GUIDE_REGION_OPTION = 2
const val GUIDE_DASHBOARD_PLATE = 3
const val GUIDE_DASHBOARD_DISK = 4
const val GUIDE_VOUCHER_DAC = 5
const val GUIDE_BANNER = 6
const val GUIDE_REFERRAL = 7

/**
 * Entry composable for the home tab; it owns the remembered shared state (guide map, refresh flag,
 * bring-into-view requesters, gift dialog flag, sheet state) and hands it, with every callback, to
 * HomeScreen1_2, whose returned function is then invoked as the sheet's content.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun HomeScreen(
    inboxViewModel: InboxViewModel,
    homeViewModel: HomeViewModel,
    ordersViewModel: OrdersViewModel,
    myReferralViewModel: MyReferralViewModel,
    strapiViewModel: StrapiViewModel,
    configViewModel: ConfigViewModel,
    giftViewModel: PriladexViewModel,
    onGoDacScreen: () -> Unit,
    onGoVoucherScreen: () -> Unit,
    onGoInboxScreen: () -> Unit,
    onVoucherOrderClick: (String) -> Unit,
    onDacItemClick: (String) -> Unit,
    onGoReferralScreen: () -> Unit,
    onDataAddMoreClick: (String) -> Unit,
    onBannerItemClick: (String) -> Unit,
    onDashboardRefresh: () -> Unit,
    onJumpNotificationLink: (String) -> Unit,
    onOpenActiveDataPromosListener: () -> Unit,
    onEnterPriladexListener: () -> Unit,
    onOpenActiveRoamingPromosListener: (Int) -> Unit,
) {
    // The sheet state's confirmValueChange reports every proposed sheet value to
    // onBottomNavStateChange (true only for Hidden) and always returns true, so no sheet
    // transition is ever vetoed and the bottom navigation follows the sheet, including when the
    // user swipes it away.
    GomoSurface(
        modifier = Modifier.fillMaxSize(),
        content = {
            val eyeGuideMap = remember {
                // mutableStateMapOf lets readers recompose when an entry is replaced, but
                // appending to one of the inner ArrayLists is not observed by Compose; remember
                // keeps the same map across recompositions so position callbacks keep filling the
                // same lists.
                mutableStateMapOf<Int, MutableList<GuideCaseInfo>>(
                    GUIDE_NOTIFICATION to arrayListOf(),
                    GUIDE_DASHBOARD_PLATE to arrayListOf(),
                    GUIDE_DASHBOARD_DISK to arrayListOf(),
                    GUIDE_VOUCHER_DAC to arrayListOf(),
                    GUIDE_BANNER to arrayListOf(),
                    GUIDE_REFERRAL to arrayListOf(),
                    GUIDE_BLANK to arrayListOf(),
                )
            }

            val coroutineScope = rememberCoroutineScope()
            val balancesUiState by homeViewModel.balancesUiState.collectAsState()
            val voucherOrdersUiState by homeViewModel.voucherOrderUiState.collectAsState()
            val voucherOffersUiState by homeViewModel.voucherOfferUiState.collectAsState()
            val eyeGuideUiState = homeViewModel.dashboardGuideFlagState.collectAsState()
            val giftPreferences = giftViewModel.giftPreferencesState.observeAsState()
            val priladexEligibleState by giftViewModel.checkRewardEligibleState.observeAsState()
            val giftDialogStatus = remember { mutableStateOf<Boolean?>(null) }

            val modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
                confirmValueChange = {
                    homeViewModel.onBottomNavStateChange(it == ModalBottomSheetValue.Hidden)
                    true
                }
            )

            val isLoading = remember {
                // remember has no keys, yet derivedStateOf still recomputes because every value it
                // reads is a delegated Compose State; it is true while any one source is loading,
                // e.g. balances done, vouchers loading gives true, and a null priladex state
                // counts as not loading because the elvis binds tighter than the ors.
                derivedStateOf {
                    balancesUiState.loading || voucherOrdersUiState.loading || eyeGuideUiState.value.loading ||
                        voucherOffersUiState.loading || priladexEligibleState?.isLoading ?: false
                }
            }

            val pullRefreshing = remember { mutableStateOf(false) }
            val bringIntoBannerBaselineViewRequester = remember { BringIntoViewRequester() }
            val bringIntoReferralBaselineViewRequester = remember { BringIntoViewRequester() }
            if (!isLoading.value && pullRefreshing.value) {
                // Writing state during composition ends a pull-to-refresh: once every source stops
                // loading, the flag drops to false and the indicator hides; this write triggers
                // one more recomposition, after which the condition is false.
                pullRefreshing.value = false
            }

            val priladexEnable = configViewModel.configUiState.collectAsState().value.priladexConfig

            val showGiftImage = if (priladexEnable?.enable == true) {
                // The gift image needs both the remote priladex switch set to true and an
                // eligibility status of NORMAL; a null config, a null eligibility value or any
                // other status hides it.
                priladexEligibleState?.priladexStatus == PriladexStatus.NORMAL
            } else {
                false
            }

            ModalBottomSheetLayout(
                sheetContent = {
                    BottomSheetContent(
                        regions = balancesUiState.roamingRegions.orEmpty(),
                        onRegionOptionSelected = { code ->
                            homeViewModel.onSwitchCurrentCountryOrRegion(code)
                            closeBottomSheet(homeViewModel, coroutineScope, modalBottomSheetState)
                        },
                    )
                },
                sheetState = modalBottomSheetState,
                sheetShape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                ),
                content = {
                    HomeScreen1_2(isLoading, homeViewModel, eyeGuideMap, showGiftImage, onEnterPriladexListener,
                        giftViewModel, inboxViewModel, onGoInboxScreen, ordersViewModel, myReferralViewModel, strapiViewModel,
                        bringIntoBannerBaselineViewRequester, bringIntoReferralBaselineViewRequester, onGoVoucherScreen,
                        onGoDacScreen, onVoucherOrderClick, onDacItemClick, onGoReferralScreen, onDataAddMoreClick,
                        onBannerItemClick, onDashboardRefresh, pullRefreshing, onJumpNotificationLink,
                        onOpenActiveDataPromosListener, onOpenActiveRoamingPromosListener, coroutineScope,
                        modalBottomSheetState, giftDialogStatus, eyeGuideUiState, giftPreferences)()
                }
            )
        })
}

/**
 * Page body: wires pull-to-refresh to the dashboard reload, overlays an optional heads-up
 * notification and stacks the dashboard, vouchers, banners and referrals in one vertically
 * scrolling column.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun HomeContent(
    viewModel: HomeViewModel,
    ordersViewModel: OrdersViewModel,
    myReferralViewModel: MyReferralViewModel,
    strapiViewModel: StrapiViewModel,
    pullRefreshing: Boolean,
    showGiftImage: Boolean,
    eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    bringIntoBannerBaselineViewRequester: BringIntoViewRequester,
    bringIntoReferralBaselineViewRequester: BringIntoViewRequester,
    onGoVoucherScreen: () -> Unit,
    onGoDacScreen: () -> Unit,
    onVoucherOrderClick: (String) -> Unit,
    onDacItemClick: (String) -> Unit,
    onGoReferralScreen: () -> Unit,
    onDataAddMoreClick: (String) -> Unit,
    onBannerItemClick: (String) -> Unit,
    onDashboardRefresh: () -> Unit,
    onStartPullRefresh: () -> Unit,
    onJumpNotificationLink: (String) -> Unit,
    onOpenActiveDataPromosListener: () -> Unit,
    onEnterPriladexListener: () -> Unit,
    onOpenActiveRoamingPromosListener: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each collectAsState read subscribes this composable, so any new balances, offer or order
    // state recomposes the whole content.
    val balancesUiState by viewModel.balancesUiState.collectAsState()
    val voucherOfferUiState by viewModel.voucherOfferUiState.collectAsState()
    val voucherOrdersUiState by viewModel.voucherOrderUiState.collectAsState()
    // friendCount and dataCount stay as State objects rather than values, so ReferralSection reads
    // them itself and the observation happens there.
    val friendCount = myReferralViewModel.friendCount.observeAsState()
    val dataCount = myReferralViewModel.dataCount.observeAsState()
    val refreshScope = rememberCoroutineScope()
    // The launched coroutine calls onStartPullRefresh before onDashboardRefresh so the caller's
    // refreshing flag is set before reload work starts; neither callback suspends, the launch only
    // defers both calls past the gesture callback.
    fun refresh() = refreshScope.launch {
        onStartPullRefresh()
        onDashboardRefresh()
    }

    // The indicator's refreshing state comes from the caller's pullRefreshing flag, so it keeps
    // spinning until HomeScreen sees loading finish and clears the flag.
    val state = rememberPullRefreshState(pullRefreshing, ::refresh)
    val modifierPullRefresh = modifier
        .pullRefresh(state)

    // Children overlap in this Box: the heads-up banner sits above the scrolling column via
    // zIndex, the column reserves its height with a spacer, and the indicator is drawn last so it
    // stays on top.
    Box(modifier = modifierPullRefresh) {
        val dashboardNotification by viewModel.dashboardNotification.observeAsState()
        // Holds the measured banner height in pixels; it starts at 0, so the first frame reserves
        // no space and the spacer grows once onGloballyPositioned reports the real size.
        var headsUpHeight by remember { mutableStateOf(0) }
        val strapiConfigsResult by strapiViewModel.configs.observeAsState()
        // Evaluated on every recomposition, and it may write a notification preference through the
        // view model as a side effect (see showNotification).
        val showNotification = showNotification(dashboardNotification, strapiConfigsResult, viewModel)
        if (showNotification) {
            // Dismissing stores the current notification id as read=true; a click opens the link
            // only when the dashboard_notification_link config holds non-empty content, otherwise
            // nothing happens.
            HeadsUpBanner(
                modifier = Modifier
                    .zIndex(0.5f)
                    .onGloballyPositioned { coordinates ->
                        headsUpHeight = coordinates.size.height
                    },
                dashboardNotificationId = dashboardNotification?.id ?: "",
                onDismiss = {
                    viewModel.updateDashboardNotificationPreference(
                        dashboardNotification?.id ?: "",
                        true
                    )
                },
                onClick = {
                    val link = StrapiViewModel.getConfig<SimpleContent>(
                        key = "dashboard_notification_link",
                        result = strapiConfigsResult
                    ) as SimpleContent?
                    if (!link?.content.isNullOrEmpty()) {
                        // The isNullOrEmpty check just above guarantees link and its content are
                        // non-null here, so the forced unwrap and the fallback to an empty string
                        // are never reached with null.
                        onJumpNotificationLink(link!!.content ?: "")
                    }
                },
            )
        }
        // The whole page scrolls as one column; the ReferralSection carries the banner
        // bring-into-view requester and the transparent divider below the 80 dp spacer carries the
        // referral one, so a bringIntoView call on either scrolls that element on screen.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            content = {
                if (showNotification) {
                    // Converts the measured pixel height to dp with the current density, e.g. 150
                    // px at density 2.5 becomes 60 dp, so the column starts right below the
                    // overlaid banner.
                    Spacer(modifier = Modifier.height(with(LocalDensity.current) { headsUpHeight.toDp() }))
                }
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Promos are looked up by the current country or region key; a key missing
                    // from wholeDashboardPromos passes null to the dashboard.
                    DashboardScreen(
                        balancesUiState,
                        viewModel.wholeDashboardPromos[viewModel.currentCountryOrRegion.value],
                        eyeGuideMap,
                        onGoDacScreen,
                        onDataAddMoreClick,
                        onOpenActiveDataPromosListener,
                        onOpenActiveRoamingPromosListener,
                    )
                    // The gift image shares the dashboard's Box and is aligned BottomEnd, so it
                    // floats over the dashboard's lower-right corner with its left side rounded
                    // into a half pill.
                    if (showGiftImage) {
                        GoMoPngImage(
                            res = R.drawable.priladex_home_screen,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .sizeIn(minWidth = 50.dp, minHeight = 40.dp)
                                .clip(shape = RoundedCornerShape(topStart = 50.dp, bottomStart = 50.dp))
                                .clickable {
                                    // Tapping the image only reports the event; navigation into
                                    // the gift flow is left to the caller.
                                    onEnterPriladexListener()
                                },
                            placeColor = mainPink800,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))

                if (!voucherOfferUiState.isEmpty || !voucherOrdersUiState.empty) {
                    // The voucher section is shown when either offers or orders have content and
                    // is skipped only when both are empty.
                    VoucherSection(
                        voucherOffersUiState = voucherOfferUiState,
                        voucherOrdersUiState = voucherOrdersUiState,
                        isPullRefreshing = pullRefreshing,
                        voucherOrders = voucherOrdersUiState.voucherOrders,
                        voucherOffers = voucherOfferUiState.voucherOffers,
                        eyeGuideMap = eyeGuideMap,
                        onSeeAllClick = {
                            if (voucherOrdersUiState.voucherOrders.isNullOrEmpty()) {
                                // With no voucher orders (null or empty list) "see all" leads to
                                // the DAC screen; with at least one order it leads to the voucher
                                // screen.
                                onGoDacScreen()
                            } else {
                                onGoVoucherScreen()
                            }
                        },
                        onVoucherOrderClick = onVoucherOrderClick,
                        onDacItemClick = onDacItemClick
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                val bannerContent = StrapiViewModel.getConfig<BannerListContent>(
                    key = "dashboard_carousel_banner",
                    result = strapiConfigsResult
                ) as BannerListContent?
                val bannerList = bannerContent?.list
                val unKnownError = strapiConfigsResult?.error != null
                if (unKnownError || !bannerList.isNullOrEmpty()) {
                    // The banner also shows when the config fetch reports an error, in which case
                    // the list can be null; with no error it shows only for a non-empty list.
                    Banner(
                        modifier = Modifier,
                        list = bannerList,
                        eyeGuideMap = eyeGuideMap,
                        onClick = onBannerItemClick,
                    )
                    // A null list gets a taller gap, e.g. after a config error with no banner data
                    // the spacer is 60 dp, while a loaded list gets 30 dp.
                    Spacer(modifier = Modifier.height(if (bannerList == null) 60.dp else 30.dp))
                }

                ReferralSection(
                    friendCount = friendCount,
                    dataCount = dataCount,
                    eyeGuideMap = eyeGuideMap,
                    onSeeAllClick = onGoReferralScreen,
                    modifier = Modifier.bringIntoViewRequester(
                        bringIntoBannerBaselineViewRequester
                    ),
                )
                Spacer(modifier = Modifier.height(80.dp))
                Divider(
                    color = Color.Transparent,
                    modifier = Modifier
                        .bringIntoViewRequester(bringIntoReferralBaselineViewRequester)
                )
            }
        )

        // Drawn after the column so it lies on top, centred at the top and lifted 5 dp so it tucks
        // under the upper edge.
        GoMoPullRefreshIndicator(
            pullRefreshing,
            state,
            Modifier
                .align(Alignment.TopCenter)
                .offset(y = (-5).dp)
        )
    }
}

/**
 * Top bar with greeting, formatted phone number, region picker and inbox icon, laid out in a
 * ConstraintLayout; the region button and inbox parts register positions into eyeGuideMap.
 */
@Composable
fun HomeToolbar(
    inboxViewModel: InboxViewModel,
    currentCountryOrRegion: String,
    onGoInboxScreen: () -> Unit,
    eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    modifier: Modifier = Modifier,
    onRegionOptionClick: () -> Unit = {}
) {

    // background comes before padding in the chain, so the background colour also fills the 20 dp
    // by 10 dp padding area.
    val modifierToolbar = modifier
        .fillMaxWidth()
        .background(GomoTheme.colors.uiBackground)
        .padding(horizontal = 20.dp, vertical = 10.dp)

    // The greeting uses the user's nickname when it is non-empty, else the first name, else an
    // empty string, e.g. nickname "" with first name "Ana" shows "Hello, Ana"; with no session
    // user it shows "Hello, ".
    ConstraintLayout(
        modifier = modifierToolbar,
        content = {
            val (name, msisdn, region, inbox, inboxBadge) = createRefs()
            val user = UserSession.user
            val userNameShow =
                (if (user?.nickName.isNullOrEmpty()) user?.firstName ?: "" else user?.nickName
                    ?: "")
            val nameStyle = typography.h3.copy(color = auxiliarySeafoam800)
            Text(
                modifier = Modifier.constrainAs(name) {
                    // Only the end is linked, so the name is placed right against the inbox icon's
                    // start edge.
                    end.linkTo(inbox.start)
                },
                text = "Hello, $userNameShow",
                style = nameStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            val msisdnStyle = typography.h4.copy(fontWeight = FontWeight.Normal)
            Text(
                modifier = Modifier.constrainAs(msisdn) {
                    // The phone number sits under the name and ends where the region button
                    // starts, so the two share a row.
                    top.linkTo(name.bottom)
                    end.linkTo(region.start)
                },
                text = user?.msisdn?.formatPhoneInternational() ?: "",
                style = msisdnStyle
            )

            RegionOptionButton(
                regionName = currentCountryOrRegion,
                modifier = Modifier
                    .constrainAs(region) {
                        // The region button lines up with the phone number's top and ends at the
                        // inbox icon's end edge; onGloballyPositioned receives a callback built
                        // from eyeGuideMap and the current region.
                        top.linkTo(msisdn.top)
                        end.linkTo(inbox.end)
                    }
                    .padding(5.dp)
                    .onGloballyPositioned(RegionOptionGuideLambda(eyeGuideMap, currentCountryOrRegion))
                    .clickable { onRegionOptionClick() }
            )

            val unreadCount = inboxViewModel.unreadCount.observeAsState(0)
            Icon(
                modifier = Modifier
                    .constrainAs(inbox) {
                        // The inbox icon is pinned to the toolbar's end and anchors the name,
                        // region button and badge constraints.
                        end.linkTo(parent.end)
                    }
                    .clickable { onGoInboxScreen() }
                    .onGloballyPositioned(NotificationGuideCallback(eyeGuideMap)),
                painter = painterResource(R.drawable.ic_notifications),
                contentDescription = null,
                tint = Color.Unspecified,
            )
            if (unreadCount.value != null && unreadCount.value!! != 0) {
                // observeAsState(0) starts at 0, so no badge appears before the first unread count
                // arrives; after that it shows for any non-null count other than 0.
                Text(
                    modifier = Modifier
                        .size(12.dp)
                        .constrainAs(inboxBadge) {
                            // Top and end are linked to the icon's, placing the 12 dp red circle
                            // over the icon's top-right corner.
                            top.linkTo(inbox.top)
                            end.linkTo(inbox.end)
                        }
                        .background(red, CircleShape)
                        .border(1.dp, mainPurple800, CircleShape)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .onGloballyPositioned(NotificationGuideLambda(eyeGuideMap, unreadCount)),
                    text = unreadCount.value.toString(),
                    style = typography.caption.copy(
                        fontSize = 8.sp,
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }
    )
}

// Hides the bottom navigation and opens the sheet if it is not shown yet.
@OptIn(ExperimentalMaterialApi::class)
internal fun showBottomSheet(
    homeViewModel: HomeViewModel,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    // Hides the bottom navigation first, then shows the sheet in a coroutine because show()
    // suspends while it animates; the isVisible check skips the call when the sheet is already up.
    homeViewModel.onBottomNavStateChange(false)
    coroutineScope.launch {
        if (!modalBottomSheetState.isVisible) {
            modalBottomSheetState.show()
        }
    }
}

// Restores the bottom navigation and hides the sheet if it is shown.
@OptIn(ExperimentalMaterialApi::class)
internal fun closeBottomSheet(
    homeViewModel: HomeViewModel,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    // Restores the bottom navigation first, then hides the sheet in a coroutine because hide()
    // suspends; an already hidden sheet is left alone.
    homeViewModel.onBottomNavStateChange(true)
    coroutineScope.launch {
        if (modalBottomSheetState.isVisible) {
            modalBottomSheetState.hide()
        }
    }
}

/**
 * True only when a session user with a non-empty id exists and the list contains that id, e.g. id
 * "42" with list ["7","42"] gives true; the default null list always gives false.
 */
internal fun checkGiftDialogStatus(userList: List<String>? = null): Boolean {
    val userId = UserSession.user?.userId
    return !userId.isNullOrEmpty() && userList != null && userList.contains(userId)
}

/**
 * Decides whether the heads-up banner is visible: it needs a stored notification, a non-empty
 * dashboard_notification config id, an unread state, and the current time inside the optional
 * start and end window.
 */
private fun showNotification(
    dashboardNotification: DashboardNotification?,
    strapiConfigsResult: StrapiConfigsResult?,
    viewModel: HomeViewModel,
): Boolean {
    // No stored notification state means nothing to show.
    if (dashboardNotification == null) {
        return false
    }

    val notificationResult = StrapiViewModel.getConfig<SimpleContent>(
        key = "dashboard_notification",
        result = strapiConfigsResult
    ) as SimpleContent?

    if (notificationResult?.content.isNullOrEmpty()) {
        // An empty or missing dashboard_notification config turns the banner off whatever is
        // stored.
        return false
    }

    // When the configured id differs from the stored one, the new id is saved with read=false so a
    // new notification starts unread; this pass still continues with the old dashboardNotification
    // object.
    if (!dashboardNotification.id.equals(notificationResult!!.content)) {
        viewModel.updateDashboardNotificationPreference(notificationResult.content ?: "", false)
    }

    // Only an explicit false counts as unread; a read value of true or null hides the banner.
    if (dashboardNotification.read != false) {
        return false
    }

    val startDate = StrapiViewModel.getConfig<SimpleContent>(
        key = "dashboard_notification_start_date",
        result = strapiConfigsResult
    ) as SimpleContent?
    val endDate = StrapiViewModel.getConfig<SimpleContent>(
        key = "dashboard_notification_end_date",
        result = strapiConfigsResult
    ) as SimpleContent?
    val currentTime = System.currentTimeMillis() / 1000 //sec

    // Start and end values are compared with the current time in whole seconds; e.g. start 1000
    // with now 900 means not started, and a missing or unparsable start counts as already started.
    val notStarted = try {
        !startDate?.content.isNullOrEmpty() && currentTime < startDate!!.content!!.toLong()
    } catch (e: NumberFormatException) {
        false
    }

    // Expired only when an end is set and now is past it, e.g. end 1000 with now 1001; a missing
    // or unparsable end never expires.
    val expired = try {
        !endDate?.content.isNullOrEmpty() && currentTime > endDate!!.content!!.toLong()
    } catch (e: NumberFormatException) {
        false
    }

    // Shown only inside the window, so with neither bound configured an unread notification is
    // always shown.
    return !notStarted && !expired
}

@Composable
internal fun BottomSheetContent(
    regions: List<RoamingRegion>,
    modifier: Modifier = Modifier,
    onRegionOptionSelected: (String) -> Unit = {},
) {
    // The sheet height is capped at 75 percent of the screen, e.g. 800 dp of screen height gives
    // at most 600 dp, and the LazyColumn scrolls when regions overflow that.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    BottomSheetSurface(
        modifier = Modifier.heightIn(max = (screenHeight * 0.75).dp),
        content = {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Text(
                        modifier = Modifier.padding(vertical = 20.dp),
                        text = "Country / Region",
                        style = typography.h3.copy(
                            fontWeight = FontWeight.Normal
                        ),
                    )
                    LazyColumn(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = {
                            items(items = regions) {
                                // Each region row passes its selection to onRegionOptionSelected,
                                // which in HomeScreen switches the current region and then closes
                                // the sheet.
                                RegionOption(
                                    region = it,
                                    onItemClick = onRegionOptionSelected,
                                )
                            }
                        }
                    )
                },
            )
        },
    )
}

/**
 * Preview renders only an empty GomoTheme, since the real screen needs live view models.
 */
@Preview
@Composable
fun PreviewHomeScreen() {
    GomoTheme {
    }
}
