/*
 * Builds the home screen as a box of stacked layers: a column with the toolbar above the content,
 * then either a loading screen or the eye guide, then the gift dialog. The three-valued
 * showGiftDialog ties these together and is set only after loading ends, either when the guide
 * finishes or straight away when no guide is due. When it is false the content shows the gift
 * image, when true the dialog opens, and when null neither appears. pullRefreshing is set by the
 * content's pull gesture and keeps the loading screen hidden while it is true.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import gift.GiftDialogStatus
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.eye_guide.EyeGuideScreen
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.inbox.InboxViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.priladex.PriladexDialog
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * Holds every state and callback the screen uses as fields, so invoke reads the states' current
 * values on each composition.
 */
class HomeScreen1_2(
    private val isLoading: State<Boolean>,
    private val homeViewModel: HomeViewModel,
    private val eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    private val showGift: Boolean,
    private val onEnterPriladexListener: () -> Unit,
    private val giftViewModel: PriladexViewModel,
    private val inboxViewModel: InboxViewModel,
    private val onGoInboxScreen: () -> Unit,
    private val ordersViewModel: OrdersViewModel,
    private val myReferralViewModel: MyReferralViewModel,
    private val strapiViewModel: StrapiViewModel,
    private val bannerBaselineRequester: BringIntoViewRequester,
    private val referralBaselineRequester: BringIntoViewRequester,
    private val onGoVoucherScreen: () -> Unit,
    private val onGoDacScreen: () -> Unit,
    private val onVoucherOrderClick: (String) -> Unit,
    private val onDacItemClick: (String) -> Unit,
    private val onGoReferralScreen: () -> Unit,
    private val onDataAddMoreClick: (String) -> Unit,
    private val onBannerItemClick: (String) -> Unit,
    private val onDashboardRefresh: () -> Unit,
    private val pullRefreshing: MutableState<Boolean>,
    private val onJumpNotificationLink: (String) -> Unit,
    private val onOpenActiveDataPromosListener: () -> Unit,
    private val onOpenActiveRoamingPromosListener: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val showGiftDialog: MutableState<Boolean?>,
    private val dashboardGuideFlagUiState: State<EyeGuideUiState>,
    private val giftDialogStatus: State<GiftDialogStatus?>
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The loading screen and the guide lie over the toolbar and the content.
        Box {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            val currentLocale = homeViewModel.currentCountryOrRegion.value
            HomeToolbar(
                inboxViewModel = inboxViewModel,
                currentCountryOrRegion = currentLocale,
                onGoInboxScreen = onGoInboxScreen,
                eyeGuideMap = eyeGuideMap,
                onRegionOptionClick = {
                    scope.launch {
                        // show() suspends until the sheet is shown, so the bottom navigation is
                        // hidden only after that; a sheet that is already visible is not shown
                        // again.
                        if (!modalBottomSheetState.isVisible) {
                            modalBottomSheetState.show()
                        }
                        homeViewModel.onBottomNavStateChange(false)
                    }
                },
            )
            // showGiftImage needs showGiftDialog to be exactly false, so null hides the image just
            // as true does. onStartPullRefresh only sets pullRefreshing to true, and this class
            // never sets it back. zIndex(-1f) places the content beneath the toolbar where the two
            // overlap.
            HomeContent(
                homeViewModel,
                ordersViewModel,
                myReferralViewModel,
                strapiViewModel,
                pullRefreshing = pullRefreshing.value,
                showGiftImage = showGift && showGiftDialog.value == false,
                eyeGuideMap = eyeGuideMap,
                bringIntoBannerBaselineViewRequester = bannerBaselineRequester,
                bringIntoReferralBaselineViewRequester = referralBaselineRequester,
                onVoucherOrderClick = onVoucherOrderClick,
                onGoVoucherScreen = onGoVoucherScreen,
                onGoDacScreen = onGoDacScreen,
                onDacItemClick = onDacItemClick,
                onGoReferralScreen = onGoReferralScreen,
                onDataAddMoreClick = onDataAddMoreClick,
                onBannerItemClick = onBannerItemClick,
                onDashboardRefresh = onDashboardRefresh,
                onStartPullRefresh = {
                    pullRefreshing.value = true
                },
                onJumpNotificationLink = onJumpNotificationLink,
                onOpenActiveDataPromosListener = onOpenActiveDataPromosListener,
                onEnterPriladexListener = onEnterPriladexListener,
                onOpenActiveRoamingPromosListener = onOpenActiveRoamingPromosListener,
                modifier = Modifier
                    .zIndex(-1f),
            )
        }

            if (isLoading.value) {
                // During a pull refresh the loading screen is not drawn over the content; it
                // appears only for loads that did not start from a pull.
                if (pullRefreshing.value.not()) {
                    LoadingScreen()
                }
            } else {
                // A missing flag or version counts as 0, so the guide shows. Version 1 also shows
                // it, and version 2 or higher hides it.
                val dashboardGuideFlag =
                    dashboardGuideFlagUiState.value.dashboardGuideFlag
                // The guide is shown until the stored guide version reaches 2
                val shouldShowGuide =
                    (dashboardGuideFlag?.dashboardCurrentVersion ?: 0) < 2
                if (shouldShowGuide) {
                    // This runs on every composition of this branch, which keeps the bottom
                    // navigation hidden while the guide is on screen.
                    homeViewModel.onBottomNavStateChange(false)
                    // On completion the guide flag is stored and the navigation is restored before
                    // the gift decision is made. For example, with showGift true and
                    // checkGiftDialogStatus returning false, showGiftDialog becomes true and the
                    // dialog opens.
                    EyeGuideScreen(
                        eyeGuideMap = eyeGuideMap,
                        onShowCompleted = {
                            homeViewModel.updateDashboardGuideFlag()
                            homeViewModel.onBottomNavStateChange(true)
                            val shouldShowGift =
                                checkGiftDialogStatus(giftDialogStatus.value?.userList)
                            showGiftDialog.value = showGift && shouldShowGift.not()
                        },
                        onNextClick = { step ->
                            scope.launch {
                                // Step 0 brings the banner baseline into view, and every other
                                // step brings the referral baseline into view.
                                when (step) {
                                    0 ->
                                        bannerBaselineRequester.bringIntoView()
                                    else ->
                                        referralBaselineRequester.bringIntoView()
                                }
                            }
                        }
                    )
                } else {
                    // This is the same decision as on guide completion, but it is recomputed on
                    // each composition while neither loading nor the guide applies. When showGift
                    // is false the result is always false.
                    val shouldShowGift =
                        checkGiftDialogStatus(giftDialogStatus.value?.userList)
                    showGiftDialog.value = showGift && shouldShowGift.not()
                }
            }

            // The dialog needs both showGift and a showGiftDialog that is exactly true. Dismissing
            // it sets the flag to false, which closes the dialog, allows the gift image and
            // reloads the gift preference.
            if (showGift && showGiftDialog.value == true) {
                PriladexDialog(
                    text = stringResource(id = R.string.priladex_feature_settings_body),
                    onDismissRequest = {
                        showGiftDialog.value = false
                        giftViewModel.loadGiftPreference()
                    },
                    onClaimListener = { onEnterPriladexListener() }
                )
                // This is called during composition, so the preference is written as false on
                // every recomposition while the dialog is shown.
                giftViewModel.updateGiftPreference(false)
            }
        }
    }
}
