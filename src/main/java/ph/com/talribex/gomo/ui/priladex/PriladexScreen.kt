/*
 * Renders a grid of claimable offers with a claim confirmation bottom sheet, and handles the
 * result of a redeem request. PriladexScreen observes the offer list, the selected offer and the
 * redeem state from PriladexViewModel. It keeps the checked tile id in local state and passes both
 * down to GiftScreenContent, which draws one PriladexOfferItem per offer. PriladexOfferItem picks
 * one of five tile layouts from the offer's type predicates, and each layout reads its figures
 * from the offer's provision or voucher product. Tapping the same voucher tile twice opens the
 * sheet, whose Confirm button asks the view model to redeem the selected offer; the resulting
 * loading, error or success state then drives dialogs, toasts and the caller's claim listener
 * before the state is reset.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import app.feedback.ToastManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ph.com.talribex.common.errors.priladex.RedeemRewardError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.BackgroundSurface
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.ErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.Old_GomoTextButton
import ph.com.talribex.gomo.ui.components.TextButton
import ph.com.talribex.gomo.ui.components.offsetGradientBorder
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.cardShape2
import ph.com.talribex.gomo.ui.theme.cardShape4
import ph.com.talribex.gomo.ui.theme.gradientPink
import ph.com.talribex.gomo.ui.theme.gradientPink2
import ph.com.talribex.gomo.ui.theme.gradientPurple2
import ph.com.talribex.gomo.ui.theme.gradientPurple4
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.purpleDeepest
import ph.com.talribex.gomo.ui.theme.shapes
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.DataOfferSubType
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDependentDataOffer
import ph.com.talribex.model.offers.domain.isPriladexCallAndText
import ph.com.talribex.model.offers.domain.isPriladexContentOffer
import ph.com.talribex.model.offers.domain.isPriladexDataOnly
import ph.com.talribex.model.offers.domain.isPriladexRoaming
import ph.com.talribex.model.offers.domain.isPriladexVoucher
import ph.com.talribex.model.offers.domain.isSimOffer
import ph.com.talribex.model.offers.domain.noRaffleProduct

/**
 * Tile body for data-only offers: an icon, the data amount with a " Data" suffix and the validity,
 * plus a check mark at the top end when isChecked is true.
 */
@Composable
fun DataOnlyOfferLayout(offerItem: OfferItem, isChecked: Boolean = false) {
    // The fixed 200dp height minus 20dp padding on each side leaves 160dp for content, so long
    // texts are cut by maxLines with an ellipsis rather than growing the tile.
    ConstraintLayout(
        modifier = Modifier
            .height(200.dp)
            .padding(20.dp)
    ) {
        // Two constraint references, one for the text column and one for the check image; the
        // column's end is linked to the check's start so the texts end where the check mark
        // begins.
        val (column, check) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(check.start)
                }
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Image(painter = painterResource(R.drawable.priladex_data_ic), contentDescription = null)
            Spacer(modifier = Modifier.height(10.dp))
            // SIM offers carry their data allowance in the dependent child offer
            val product = if (offerItem.isSimOffer) {
                // For a SIM offer the product comes from the first child offer that passes
                // isDependentDataOffer; if childOffer is null or no child matches, product is null
                // and the amount falls back to an empty string.
                offerItem.childOffer?.firstOrNull { it.isDependentDataOffer }
                    ?.noRaffleProduct(ProductType.PROVISION)
            } else {
                offerItem.noRaffleProduct(ProductType.PROVISION)
            }
            // A missing product gives an empty amount here, so the text reads " Data" with a
            // leading space and no figure.
            val data = product?.data ?: ""
            Text(
                text = data + " Data",
                style = typography.h3.copy(fontSize = 20.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Validity is read from the offer's own provision product in both cases, not from the
            // child offer used for the data amount above.
            val validity = offerItem.noRaffleProduct(ProductType.PROVISION)?.validity ?: ""
            Text(
                text = validity,
                style = typography.subtitle1.copy(fontSize = 16.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // The check image is composed only when isChecked is true; otherwise the check reference
        // has no content attached.
        if (isChecked) {
            Image(
                painter = painterResource(id = R.drawable.check),
                contentDescription = null,
                modifier = Modifier.constrainAs(check) {
                    top.linkTo(column.top)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}

/**
 * Confirmation sheet content built the same way as the sheet inside PriladexScreen, but it shows a
 * passed-in offer name and forwards Confirm straight to onClickClaimListener.
 */
@Composable
fun GiftBottomSheetContent(
    offerName: String,
    onClickClaimListener: () -> Unit
) {
    // Screen height in dp from the current configuration; the sheet surface is capped at three
    // quarters of it, so an 800dp tall screen gives a 600dp maximum.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        contentAlignment = Alignment.BottomCenter
    ) {
        BottomSheetSurface(
            modifier = Modifier.heightIn(max = (screenHeightDp * 0.75f).dp),
            brush = Brush.horizontalGradient(
                listOf(gradientPurple4, gradientPink2)
            ),
            innerBrush = mainPurple800,
            backgroundColor = mainPurple800
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(38.dp))
                Text(
                    "Are you sure you want to claim:",
                    style = typography.body1
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The rounded purple background is applied before the padding, so the 10dp padding
                // sits inside the coloured box around the offer name.
                val modifier = Modifier
                    .fillMaxWidth()
                    .background(purpleDeep, RoundedCornerShape(10.dp))
                    .padding(10.dp)
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    Text(
                        text = offerName,
                        textAlign = TextAlign.Center,
                        style = typography.h4,
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
                GradientButton(
                    text = "Confirm",
                    height = GomoButtonHeight.MEDIUM,
                    onClick = onClickClaimListener
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

/**
 * Tile body for call-and-text offers: service icons, validity, offer name and network, using the
 * same fixed-size constraint layout and check mark as the data-only tile.
 */
@Composable
fun PriladexCallAndTextLayout(offerItem: OfferItem, isChecked: Boolean = false) {
    ConstraintLayout(
        modifier = Modifier
            .height(200.dp)
            .padding(20.dp)
    ) {
        val (column, check) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(check.start)
                }
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(horizontalArrangement = Arrangement.Start) {
                val product = offerItem.noRaffleProduct(ProductType.PROVISION)
                // Icons appear only for services the provision product lists. A null product or an
                // empty voice text makes isNullOrEmpty true, so the call icon and its trailing
                // spacer are skipped.
                if (!product?.voice.isNullOrEmpty()) {
                    Image(
                        painter = painterResource(R.drawable.call_ic),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }
                // With only sms present, the text icon sits at the start with no gap; with both
                // services present, the 10dp spacer from the call branch separates the two icons.
                if (!product?.sms.isNullOrEmpty()) {
                    Image(painter = painterResource(R.drawable.text_ic), contentDescription = null)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            val validity = offerItem.noRaffleProduct(ProductType.PROVISION)?.validity ?: ""
            Text(
                text = validity,
                style = typography.subtitle1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The name falls back from displayName to name to an empty string, the same order
            // dataDisplayName uses.
            Text(
                text = offerItem.displayName ?: offerItem.name ?: "",
                style = typography.h3.copy(fontSize = 20.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            // The network text is empty when the product or its network is null.
            val network = offerItem.noRaffleProduct(ProductType.PROVISION)?.network ?: ""
            Text(
                text = network,
                style = typography.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        if (isChecked) {
            Image(
                painter = painterResource(id = R.drawable.check),
                contentDescription = null,
                modifier = Modifier.constrainAs(check) {
                    top.linkTo(column.top)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}

/**
 * Tile body for content offers: a 32dp thumbnail, the partner name, the amount in a larger 26sp
 * style and the validity.
 */
@Composable
fun PriladexContentOfferLayout(offerItem: OfferItem, isChecked: Boolean = false) {
    ConstraintLayout(
        modifier = Modifier
            .height(200.dp)
            .padding(20.dp)
    ) {
        val (column, check) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(check.start)
                }
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // The thumbnail URL is the CDN base from StrapiViewModel followed by offerImage; a
            // null or empty offerImage yields an empty URL instead of the bare CDN base.
            GoMoImage(
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .clip(cardShape4),
                url = offerItem.offerImage
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let { StrapiViewModel.cdnUrl + it }
                    ?: "",
                placeholder = R.drawable.loading_indicator,
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(10.dp))
            // One lookup of the provision product feeds the three texts below, and each falls back
            // to an empty string when the product or its field is null.
            val product = offerItem.noRaffleProduct(ProductType.PROVISION)
            Text(
                text = product?.partnerName ?: "",
                style = typography.h3.copy(fontSize = 20.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = product?.data ?: "",
                style = typography.h3.copy(fontSize = 26.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = product?.validity ?: "",
                style = typography.subtitle1.copy(fontSize = 16.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        if (isChecked) {
            Image(
                painter = painterResource(id = R.drawable.check),
                contentDescription = null,
                modifier = Modifier.constrainAs(check) {
                    top.linkTo(column.top)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}

/**
 * One clickable tile with a 1dp gradient border; it chooses a layout from the offer's type and
 * marks the tile checked when its offerID equals checkOfferItemId.
 */
@Composable
internal fun PriladexOfferItem(
    checkOfferItemId: String,
    offerItem: OfferItem,
    onClaimClickListener: (OfferItem) -> Unit
) {
    Box(
        modifier = Modifier
            .offsetGradientBorder(
                brush = GomoTheme.colors.gradientPinkPurpleDark,
                borderSize = 1.dp,
                shape = shapes.large
            )
            .clickable { onClaimClickListener(offerItem) }
    ) {
        // Predicates are tested in order, so an offer matching several gets the first matching
        // layout; for example, one that is both call-and-text and data-only is drawn as
        // call-and-text. An offer matching none of the four falls through to the voucher layout,
        // which takes no checked flag and so never shows a check mark.
        when {
            offerItem.isPriladexCallAndText -> PriladexCallAndTextLayout(offerItem, checkOfferItemId == offerItem.offerID)
            offerItem.isPriladexDataOnly -> DataOnlyOfferLayout(offerItem, checkOfferItemId == offerItem.offerID)
            offerItem.isPriladexContentOffer -> PriladexContentOfferLayout(offerItem, checkOfferItemId == offerItem.offerID)
            offerItem.isPriladexRoaming -> PriladexRoamingLayout(offerItem, checkOfferItemId == offerItem.offerID)
            else -> PriladexVoucherLayout(offerItem)
        }
    }
}

/**
 * Tile body for roaming offers: service icons chosen from productDataType, a fixed title, the
 * region, the offer name and the validity.
 */
@Composable
fun PriladexRoamingLayout(offerItem: OfferItem, isChecked: Boolean = false) {
    ConstraintLayout(
        modifier = Modifier
            .height(200.dp)
            .padding(20.dp)
    ) {
        val (column, check) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(check.start)
                }
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // One icon per service included in the roaming offer
            when (offerItem.productDataType) {
                // Single-service types draw one icon; the inner when maps each of the three types
                // to its icon, and its else branch only makes that when exhaustive, since the
                // outer branch already limits the value.
                DataOfferSubType.ONLY_DATA, DataOfferSubType.ONLY_VOICE, DataOfferSubType.ONLY_SMS ->
                    Image(
                        painter = painterResource(
                            when (offerItem.productDataType) {
                                DataOfferSubType.ONLY_DATA -> R.drawable.priladex_data_ic
                                DataOfferSubType.ONLY_VOICE -> R.drawable.call_ic
                                DataOfferSubType.ONLY_SMS -> R.drawable.text_ic
                                else -> R.drawable.priladex_data_ic
                            }
                        ),
                        contentDescription = null
                    )
                // Bundles draw two icons, and the full bundle draws a third. Traced:
                // DATA_VOICE_BUNDLE gives data then call, DATA_SMS_BUNDLE gives data then text,
                // SMS_VOICE_BUNDLE gives call then text, and DATA_SMS_VOICE_BUNDLE gives data,
                // call, then text.
                DataOfferSubType.DATA_VOICE_BUNDLE, DataOfferSubType.DATA_SMS_BUNDLE, DataOfferSubType.SMS_VOICE_BUNDLE, DataOfferSubType.DATA_SMS_VOICE_BUNDLE -> Row(
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(
                            when (offerItem.productDataType) {
                                // The SMS-and-voice bundle is the only bundle without data, so it
                                // is the only one whose first icon is the call icon.
                                DataOfferSubType.SMS_VOICE_BUNDLE -> R.drawable.call_ic
                                else -> R.drawable.priladex_data_ic
                            }
                        ),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Image(
                        painter = painterResource(
                            when (offerItem.productDataType) {
                                DataOfferSubType.DATA_VOICE_BUNDLE -> R.drawable.call_ic
                                DataOfferSubType.DATA_SMS_BUNDLE, DataOfferSubType.SMS_VOICE_BUNDLE -> R.drawable.text_ic
                                DataOfferSubType.DATA_SMS_VOICE_BUNDLE -> R.drawable.call_ic
                                else -> R.drawable.priladex_data_ic
                            }
                        ),
                        contentDescription = null
                    )
                    // The full bundle is the only case with a third service, so only it adds the
                    // trailing spacer and text icon.
                    if (offerItem.productDataType == DataOfferSubType.DATA_SMS_VOICE_BUNDLE) {
                        Spacer(modifier = Modifier.width(10.dp))
                        Image(
                            painter = painterResource(R.drawable.text_ic),
                            contentDescription = null
                        )
                    }
                }
                else -> {
                    // Any other productDataType value falls back to the single data icon.
                    Image(
                        painter = painterResource(R.drawable.priladex_data_ic),
                        contentDescription = null
                    )
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "GOMO Roam",
                style = typography.subtitle1.copy(fontSize = 20.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The region line is hidden when the product or its region is null, and when the
            // region is exactly "Anywhere". The comparison is case-sensitive, so "anywhere" would
            // still show.
            val countryOrRegion = offerItem.noRaffleProduct(ProductType.PROVISION)?.countryOrRegion
            if (countryOrRegion != null && countryOrRegion != "Anywhere") {
                Text(
                    text = countryOrRegion,
                    style = typography.h3.copy(fontSize = 20.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

            // The title uses dataDisplayName, so an offer with neither name shows an empty 26sp
            // line.
            Text(
                text = offerItem.dataDisplayName(),
                style = typography.h3.copy(fontSize = 26.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            val validity = offerItem.noRaffleProduct(ProductType.PROVISION)?.validity ?: ""
            Text(
                text = validity,
                style = typography.subtitle1.copy(fontSize = 16.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        if (isChecked) {
            Image(
                painter = painterResource(id = R.drawable.check),
                contentDescription = null,
                modifier = Modifier.constrainAs(check) {
                    top.linkTo(column.top)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}

/**
 * PrilaDex screen: header bar, banner, offer grid and a modal claim sheet. Claim results from the
 * view model drive the dialogs, the toasts and the claim listener.
 */
@Composable
fun PriladexScreen(
    priladexViewModel: PriladexViewModel,
    strapiViewModel: StrapiViewModel,
    onBackClick: () -> Unit,
    onShowDetailClick: () -> Unit,
    onClickClaimListener: () -> Unit,
    onGotoHomeListener: () -> Unit = {},
    onGotoHistoryListener: () -> Unit = {}
) {
    // Scope tied to this composable, used by showBottomSheet and closeBottomSheet to run the
    // suspend show and hide animations; coroutines launched in it are cancelled when the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // observeAsState turns the view model's LiveData into Compose state, so each new value
    // recomposes the readers; the value is null until the LiveData holds one.
    val giftOffersModelState by priladexViewModel.priladexOffersModelState.observeAsState()
    val currentSelectOffer by priladexViewModel.currentSelectGiftOffer.observeAsState()
    // Id of the checked tile, held with remember in the screen rather than in the view model, so
    // it does not survive this composable leaving composition; every clear sets it back to an
    // empty string.
    var checkOfferItemId by remember { mutableStateOf("") }
    // The sheet starts hidden, and skipHalfExpanded makes it move straight between hidden and
    // fully expanded. The listener returns true for every target, so no state change is refused.
    val modelBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            // Dismissing the sheet clears the selected offer
            if (it == ModalBottomSheetValue.Hidden) {
                checkOfferItemId = ""
            }
            true
        },
        skipHalfExpanded = true,
    )

    GomoSurface(modifier = Modifier.fillMaxSize()) {
        //---redeem reward states---
        val redeemRewardState by priladexViewModel.redeemRewardState.observeAsState()
        // The dialog flags are plain remembered state; each dialog's dismiss callback sets its own
        // flag back to false.
        var showHistoryDialog by remember { mutableStateOf(false) }
        var showRemindDialog by remember { mutableStateOf(false) }

        if (showHistoryDialog) {
            // Shown for already-redeemed errors: the top button goes to the history screen and the
            // bottom "Back" button goes home, both through the caller's listeners.
            GomoTwoButtonDialog(
                onDialogDismiss = { showHistoryDialog = false },
                textTopButton = "View transaction history",
                onConfirmClick = onGotoHistoryListener,
                textBottomButton = "Back",
                onCancelClick = onGotoHomeListener,
                textMessage = stringResource(id = R.string.priladex_screen_retry_popup_have_redeemed_message)
            )
        }
        if (showRemindDialog) {
            // Shown when the redeem error is RedeemingOfferExpired.
            GomoRemindDialog(
                onDialogDismiss = { showRemindDialog = false },
                textRemind = stringResource(id = R.string.priladex_screen_retry_popup_offer_time_out_message)
            )
        }
        // The redeem state is checked in the order loading, error, success. A value flagged as
        // loading shows only the loading screen even if it also carries an error or success, and a
        // state matching none of the three draws and does nothing.
        redeemRewardState?.let {
            when {
                it.isLoading -> LoadingScreen()
                it.error != null -> {
                    // Each error picks one outcome: expired shows the remind dialog,
                    // already-redeemed shows the history dialog, no internet and timeout each show
                    // their own toast, and any other error shows the generic error toast.
                    // UserHasRedeemedOffer is matched by equality, not by type, because it follows
                    // the comma without is.
                    when (it.error) {
                        is RedeemRewardError.RedeemingOfferExpired -> {
                            showRemindDialog = true
                        }
                        is RedeemRewardError.OfferAlreadyRedeemed, RedeemRewardError.UserHasRedeemedOffer -> {
                            showHistoryDialog = true
                        }
                        is RedeemRewardError.NoInternet -> {
                            ToastManager.showToast(
                                R.string.api_no_internet_error_text
                            )
                        }
                        is RedeemRewardError.Timeout -> {
                            ToastManager.showToast(
                                R.string.api_time_out_error_text
                            )
                        }
                        else -> {
                            ToastManager.showToast(
                                R.string.api_other_error_text
                            )
                        }
                    }
                    // The reset follows every error branch. The dialog flags set above are
                    // separate local state, so a dialog stays open after the reset until it is
                    // dismissed.
                    priladexViewModel.resetClaimGiftState()
                    // Clearing the id unchecks the tile whose claim just failed.
                    checkOfferItemId = ""
                }
                // Success hands control to the caller's claim listener and unchecks the tile.
                // As on the error path, the claim state is reset here.
                it.success == true -> {
                    // The caller's listener runs before the reset, as part of composition.
                    onClickClaimListener()
                    priladexViewModel.resetClaimGiftState()
                    checkOfferItemId = ""
                }
            }
        }

        //---end---
        ModalBottomSheetLayout(
            sheetState = modelBottomSheetState,
            sheetContent =
            {
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Same three-quarter height cap as GiftBottomSheetContent; a 640dp tall screen
                    // caps the sheet at 480dp.
                    val screenHeightDp = LocalConfiguration.current.screenHeightDp
                    BottomSheetSurface(
                        modifier = Modifier.heightIn(max = (screenHeightDp * 0.75f).dp),
                        brush = Brush.horizontalGradient(
                            listOf(gradientPurple4, gradientPink2)
                        ),
                        innerBrush = mainPurple800,
                        backgroundColor = mainPurple800
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(38.dp))
                            Text(
                                "Are you sure you want to claim:",
                                style = typography.body1
                            )
                            // The name box is drawn only when the view model has a selected offer;
                            // with none, the sheet shows the question with nothing under it.
                            currentSelectOffer?.let {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(purpleDeep, RoundedCornerShape(10.dp))
                                        .padding(10.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = it.dataDisplayName(),
                                        textAlign = TextAlign.Center,
                                        style = typography.h4,
                                    )
                                }
                            }
                            Spacer(
                                modifier = Modifier
                                    .height(20.dp)
                            )
                            // Confirm redeems the selected offer id as a one-element list, then
                            // starts hiding the sheet; without a selected offer it only hides the
                            // sheet. The redeem result arrives later through redeemRewardState and
                            // is handled in the block above.
                            GradientButton(
                                text = "Confirm",
                                height = GomoButtonHeight.MEDIUM,
                                onClick = {
                                    currentSelectOffer?.let { priladexViewModel.redeemReward(listOf(it.offerID)) }
                                    closeBottomSheet(scope, modelBottomSheetState)
                                }
                            )
                            Spacer(modifier = Modifier.height(40.dp))
                        }
                    }
                }
            }
        ) {
            // Page body: the header bar, then the banner card and the offer grid stacked below it,
            // all inside the sheet layout's content.
            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = GomoTheme.colors.backgroundNavigationBar,
                            shape = cardShape2
                        )
                ) {
                    // semantics sets a fixed content description, priladex_back_button, on the
                    // button itself, separate from the icon's "Back" description.
                    IconButton(
                        onClick = onBackClick,
                        Modifier
                            .wrapContentWidth(Alignment.Start)
                            .padding(20.dp)
                            .semantics { contentDescription = "priladex_back_button" }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "Back"
                        )
                    }
                    // Equal weights on both spacers split the free width evenly, which centres the
                    // 74dp logo between the back button and the details button rather than on the
                    // screen.
                    Spacer(modifier = Modifier.weight(0.1f))
                    Image(
                        painter = painterResource(id = R.drawable.logo_priladex), contentDescription = null,
                        alignment = Alignment.Center, modifier = Modifier.width(74.dp)
                    )
                    Spacer(modifier = Modifier.weight(0.1f))
                    TextButton(
                        modifier = Modifier.wrapContentWidth(Alignment.End),
                        text = stringResource(id = R.string.priladex_screen_see_detail_priladex),
                        onClick = onShowDetailClick
                    )
                }
                BackgroundSurface(modifier = Modifier.fillMaxSize()) {
                    Column {
                        // The transparent card with only its bottom corners rounded clips the
                        // banner gradient so that its lower edge is rounded.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
                            elevation = 0.dp,
                            backgroundColor = Color.Transparent
                        ) {
                            // The Box stacks its children, so the row of title, link and picture
                            // is drawn over the 110dp banner image on the gradient.
                            Box(
                                modifier = Modifier
                                    .background(
                                        Brush.horizontalGradient(
                                            listOf(
                                                gradientPurple2,
                                                gradientPink,
                                            )
                                        )
                                    )
                                    .fillMaxWidth()
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.banner_priladex),
                                    alignment = Alignment.BottomCenter, contentDescription = null,
                                    modifier = Modifier
                                        .height(110.dp)
                                )

                                // The 20dp top padding plus the 90dp row height matches the 110dp
                                // banner image, so the overlay spans the banner's full height.
                                Row(
                                    modifier = Modifier
                                        .padding(top = 20.dp)
                                        .padding(horizontal = 20.dp)
                                        .height(90.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Column {
                                        Text(
                                            text = stringResource(id = R.string.priladex_screen_banner_title),
                                            style = typography.h2.copy(fontSize = 24.sp),
                                            fontWeight = FontWeight.Black,
                                            color = white
                                        )
                                        // The weighted spacer takes the column's remaining height,
                                        // which pushes the see-details link to the bottom of the
                                        // 90dp row.
                                        Spacer(
                                            modifier = Modifier
                                                .weight(1f)
                                        )
                                        Old_GomoTextButton(
                                            text = stringResource(id = R.string.priladex_screen_see_details),
                                            onClick = onShowDetailClick,
                                            color = white,
                                            fontSize = 14.sp
                                        )
                                    }
                                    Image(
                                        painter = painterResource(id = R.drawable.video_game),
                                        contentDescription = "", modifier = Modifier.size(90.dp)
                                    )
                                }
                            }
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(purpleDeepest)
                        ) {
                            // Tile tap handler, traced: with nothing checked, tapping tile "a"
                            // checks it. Tapping "a" again clears the check and, when "a" is a
                            // voucher, also opens the sheet. Tapping another tile "b" while "a" is
                            // checked moves the check to "b". In every case the tapped offer
                            // becomes the view model's selected offer, which the sheet reads.
                            GiftScreenContent(strapiViewModel, checkOfferItemId, giftOffersModelState?.offerItems) {
                                if (checkOfferItemId == it.offerID) {
                                    if (it.isPriladexVoucher) {
                                        checkOfferItemId = ""
                                        showBottomSheet(
                                            scope,
                                            modelBottomSheetState
                                        )
                                    } else
                                        checkOfferItemId = ""
                                } else {
                                    checkOfferItemId = it.offerID
                                }
                                priladexViewModel.updateCurrentSelectGiftOffer(it)
                            }
                            // Loading, empty and error views are composed below the grid in the
                            // same column rather than replacing it; a state matching none of these
                            // adds nothing.
                            giftOffersModelState?.let {
                                when {
                                    it.isLoading -> LoadingScreen()
                                    it.isEmpty == true -> EmptyScreen()
                                    // Try again re-requests the offers through retryAgainRequest.
                                    it.error != null ->
                                        ErrorScreen(errorText = stringResource(R.string.api_other_error_text), tryAgainClick = {
                                            retryAgainRequest(priladexViewModel)
                                        })
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Opens the sheet in a coroutine because show() is a suspend animation; the isVisible check skips
 * the call when the sheet is already showing.
 */
internal fun showBottomSheet(scope: CoroutineScope, modelBottomSheetState: ModalBottomSheetState) {
    scope.launch {
        if (!modelBottomSheetState.isVisible)
            modelBottomSheetState.show()
    }
}

/**
 * Counterpart of showBottomSheet: it hides the sheet only when the sheet is visible.
 */
internal fun closeBottomSheet(scope: CoroutineScope, modelBottomSheetState: ModalBottomSheetState) {
    scope.launch {
        if (modelBottomSheetState.isVisible)
            modelBottomSheetState.hide()
    }
}


/**
 * Asks the view model to load the offers again; the result comes back through
 * priladexOffersModelState, which the screen observes.
 */
internal fun retryAgainRequest(priladexViewModel: PriladexViewModel) {
    priladexViewModel.getPriladexOffers()
}

/**
 * Tile body for voucher offers and any offer no other layout matched: a thumbnail, the partner
 * name from the voucher product and the offer name. It takes no isChecked, so no check mark is
 * drawn.
 */
@Composable
fun PriladexVoucherLayout(offerItem: OfferItem) {
    ConstraintLayout(
        modifier = Modifier
            .height(200.dp)
            .padding(20.dp)
    ) {
        val (column, check) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(check.start)
                }
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            GoMoImage(
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .clip(cardShape4),
                url = offerItem.offerImage
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let { StrapiViewModel.cdnUrl + it }
                    ?: "",
                placeholder = R.drawable.loading_indicator,
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The partner name is read from the VOUCHER product, whereas the other layouts read
            // the PROVISION product.
            val product = offerItem.noRaffleProduct(ProductType.VOUCHER)
            Text(
                text = product?.partnerName ?: "",
                style = typography.h3.copy(fontSize = 20.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = offerItem.displayName ?: offerItem.name ?: "",
                style = typography.subtitle1.copy(fontSize = 16.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Offer grid: a full-width leading row, one tile per offer keyed by offerID, and a full-width
 * trailing row for the store box.
 */
@Composable
internal fun GiftScreenContent(
    strapiViewModel: StrapiViewModel,
    checkOfferItemId: String,
    offerItems: List<OfferItem>? = null,
    onClaimClickListener: (OfferItem) -> Unit
) {
    // Adaptive fits as many columns as the width allows, each at least 150dp wide. Traced on a
    // 360dp wide screen: 20dp padding on each side leaves 320dp, (320 + 18) / (150 + 18) rounds
    // down to 2 columns, and each column is (320 − 18) / 2 = 151dp wide.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(150.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // maxLineSpan makes this row take the full grid width whatever the column count.
        item(span = { GridItemSpan(maxLineSpan) }) {
        }

        // A null offer list adds no tiles, but the two full-width rows are still added.
        offerItems?.let {
            // Keys must be unique within a lazy grid, so two offers with the same offerID make
            // Compose throw. Keys also keep each tile's state attached to its offer when the list
            // changes.
            items(
                it,
                key = { offerItem -> offerItem.offerID }
            ) { offerItem ->
                PriladexOfferItem(checkOfferItemId, offerItem, onClaimClickListener)
            }
        }

        item(span = { GridItemSpan(maxLineSpan) }) {
            if (strapiViewModel.isMobile) {
                // Because of the modifier order, the click area covers the full 200dp box
                // including its 20dp padding, while the border and clip apply only inside that
                // padding.
                Box(
                    modifier = Modifier
                        .clickable {
                            strapiViewModel.openMobileStoryLink()
                        }
                        .height(200.dp)
                        .padding(20.dp)
                        .border(width = 1.dp, GomoTheme.colors.seeMobileStoreColor, shapes.large)
                        .clip(shape = shapes.large)
                ) {

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .layoutId("column"),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each string has no line break, so with softWrap false it stays on a
                        // single line and is ellipsized when too wide.
                        Text(
                            text = "See MOBILE Store for",
                            style = typography.body2,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 2,
                        )
                        Text(
                            text = "more IoT offers",
                            style = typography.body2,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 2,
                        )
                        // Padding on an empty Spacer gives it 6dp of height, which forms the gap
                        // above the arrow.
                        Spacer(modifier = Modifier.padding(bottom = 6.dp))
                        Image(painter = painterResource(id = R.drawable.arrow_right), contentDescription = "arrow right")
                    }
                }
            }
        }
    }
}

/** Offer name for the claim sheet and tiles: display name, else name. */
internal fun OfferItem.dataDisplayName(): String = displayName ?: name ?: ""

/**
 * The partner store box at the end of the gift grid. No Strapi page of this app names that store or
 * its link, so the box stays hidden.
 */
private val StrapiViewModel.isMobile: Boolean get() = false

private fun StrapiViewModel.openMobileStoryLink() {}
