/*
 * Shows the detail of one reward offer and lets the user claim it, all in Compose. The fragment
 * hosts a ComposeView and turns GiftDetailScreen's callbacks into navigation, deep links and
 * browser intents. GiftDetailScreen reads the selected offer and the redemption state from
 * PriladexViewModel, and reads the "how to use" text from StrapiViewModel. The claim button opens
 * a confirmation sheet, and that sheet's Confirm button calls redeemReward. The screen then reacts
 * to the redemption state, showing a loading screen, a dialog, a toast or the claim result. After
 * each error or success is handled, it calls resetClaimGiftState so the outcome is handled once.
 */
package ph.com.talribex.gomo.ui.priladex.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.ToastManager
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.mocreds.details.DacOfferDetailsFragmentDirections
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.priladex.RedeemRewardError
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.mocreds.details.TransferContent
import ph.com.talribex.gomo.ui.theme.gradientPink2
import ph.com.talribex.gomo.ui.theme.gradientPurple4
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.offers.domain.OfferItem
import app.promo.PromoContent

@AndroidEntryPoint
class PriladexOfferDetailFragment : HiltFragment() {

    /**
     * Scoped to the activity, so this fragment shares one PriladexViewModel with the others in the
     * activity; this file reads currentSelectGiftOffer from it but never sets it.
     */
    private val priladexViewModel: PriladexViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the fragment has no context, onCreateView returns null and no view is built;
        // otherwise the whole UI is one ComposeView.
        return context?.let { context ->
            ComposeView(context).apply {
                setContent {
                    GomoTheme {
                        // onClickClaimListener is not called when the claim button is tapped;
                        // GiftDetailScreen calls it only after a redemption succeeds, and it then
                        // opens the claim result screen. onGotoHistoryListener first pops back to
                        // the home fragment and then passes the activity URL to MainActivity; if
                        // the activity is some other type, the safe cast skips the deep link.
                        GiftDetailScreen(
                            priladexViewModel = priladexViewModel,
                            strapiViewModel = strapiViewModel,
                            onBackClick = {
                                findNavController().popBackStack()
                            },
                            onHandleUrlListener = { url ->
                                try {
                                    // This is an implicit ACTION_VIEW intent; if no installed app
                                    // can open the URI, startActivity throws
                                    // ActivityNotFoundException, which is caught below and shown
                                    // as a toast instead of crashing.
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    intent.data = Uri.parse(url)
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    ToastManager.showToastText("Unable to find browser apps")
                                    e.printStackTrace()
                                }
                            },
                            onClickClaimListener = {
                                findNavController().navigate(
                                    PriladexOfferDetailFragmentDirections.actionGiftOfferDetailFragmentToPriladexClaimResultFragment(),
                                )
                            },
                            onGotoHomeListener = {
                                findNavController().popBackStack(R.id.gomoHomeFragment, false)
                            },
                            onGotoHistoryListener = {
                                findNavController().popBackStack(R.id.gomoHomeFragment, false)
                                ((activity as? MainActivity))?.handleDeepLink(
                                    "https://go.app.example/my-activities"
                                )
                            },
                            onFAQsListener = {
                                findNavController().navigateSafelyToDirections(
                                    DacOfferDetailsFragmentDirections.actionGlobalWebViewFragment(
                                        "Help Center",
                                        "https://www.carrier.example/faq?apptype=mobile#roaming",
                                    ),
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}


/**
 * Content of the confirmation sheet: the offer image, a prompt, the offer name and a Confirm
 * button. Its height is capped at 75% of the screen height, so an 800dp screen gives a sheet of at
 * most 600dp.
 */
@Composable
fun GiftDetailBottomSheetContent(
    offerName: String, offerImage: String?,
    onClickClaimListener: () -> Unit
) {
    val configuration = LocalConfiguration.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.Transparent),
        contentAlignment = Alignment.BottomCenter
    ) {
        BottomSheetSurface(
            modifier = Modifier
                .heightIn(max = (configuration.screenHeightDp * 0.75).dp),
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
                Spacer(modifier = Modifier.height(43.dp))
                // A null or empty image path gives an empty URL rather than the bare CDN prefix;
                // otherwise the path is appended directly to StrapiViewModel.cdnUrl.
                val image =
                    if (offerImage.isNullOrEmpty())
                        ""
                    else "${StrapiViewModel.cdnUrl}$offerImage"
                GoMoImage(
                    modifier = Modifier
                        .size(150.dp)
                        .background(
                            color = white,
                            shape = RoundedCornerShape(21.dp)
                        ),
                    url = image,
                    placeholder = R.drawable.placeholder_landscape,
                    shape = RoundedCornerShape(20.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = "Are you sure you want to claim:",
                    style = typography.body1
                )
                Spacer(modifier = Modifier.height(20.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = purpleDeep,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = offerName,
                        style = typography.h4,
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))
                // Confirm only calls the caller's callback; in GiftDetailScreen that callback
                // starts the redemption and hides the sheet.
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
 * Joins the offer detail, the confirmation sheet and the redemption outcome. On each recomposition
 * it checks redeemRewardState in a fixed order: loading first, then error, then success. It shows
 * the offer body only once a selected offer is present. The default no-op callbacks let it compose
 * without navigation wired in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GiftDetailScreen(
    priladexViewModel: PriladexViewModel,
    strapiViewModel: StrapiViewModel,
    onBackClick: () -> Unit,
    onHandleUrlListener: (url: String) -> Unit = { _ -> },
    onClickClaimListener: () -> Unit = {},
    onGotoHomeListener: () -> Unit = {},
    onGotoHistoryListener: () -> Unit = {},
    onFAQsListener: () -> Unit = {}
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded, show() opens the sheet fully and never stops at half height.
    val modelBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val offerItem by priladexViewModel.currentSelectGiftOffer.observeAsState()

    // show() and hide() are suspend functions, so these helpers launch them on the composition's
    // scope. The visibility check means a repeated tap does not restart the animation.
    fun showBottomSheet(context: CoroutineScope, sheetState: ModalBottomSheetState) {
        context.launch {
            if (!sheetState.isVisible) {
                sheetState.show()
            }
        }
    }

    fun hideBottomSheet(context: CoroutineScope, sheetState: ModalBottomSheetState) {
        context.launch {
            if (sheetState.isVisible) {
                sheetState.hide()
            }
        }
    }

    GomoSurface(
        modifier = Modifier.fillMaxSize()
    ) {
        val redeemState by priladexViewModel.redeemRewardState.observeAsState()
        // These flags are remembered, so a dialog stays open even after resetClaimGiftState clears
        // the error that opened it.
        var showHistoryDialog = remember {
            mutableStateOf(false)
        }
        var showExpiredDialog = remember {
            mutableStateOf(false)
        }

        // In the history dialog, Back just closes it, the top button goes to transaction history,
        // and dismissing it any other way goes back to home.
        if (showHistoryDialog.value) {
            GomoTwoButtonDialog(
                textMessage = stringResource(id = R.string.you_have_previously_availed_your_priladex),
                textBottomButton = "Back",
                onCancelClick = remember(showHistoryDialog) {
                    {
                        showHistoryDialog.value = false
                    }
                },
                textTopButton = "View transaction history",
                onConfirmClick = remember(onGotoHistoryListener) { onGotoHistoryListener },
                onDialogDismiss = remember(onGotoHomeListener) { onGotoHomeListener }
            )
        }
        if (showExpiredDialog.value) {
            GomoRemindDialog(
                onDialogDismiss = remember(showExpiredDialog) {
                    {
                        showExpiredDialog.value = false
                    }
                },
                textRemind = stringResource(id = R.string.priladex_expired),
            )
        }

        // isLoading is checked first, so a state that is loading and also carries an error or
        // success shows only the loading screen.
        if (redeemState?.isLoading == true) {
            LoadingScreen()
        } else if (redeemState?.error != null) {
            // An expired offer opens the expired dialog. Either "already redeemed" error opens the
            // history dialog. Any other error becomes a toast: NoInternet and Timeout get their
            // own messages, and everything else gets the general error message.
            when (val error = redeemState?.error) {
                is RedeemRewardError.RedeemingOfferExpired -> {
                    showExpiredDialog.value = true
                }
                is RedeemRewardError.OfferAlreadyRedeemed,
                RedeemRewardError.UserHasRedeemedOffer -> {
                    showHistoryDialog.value = true
                }
                else -> {
                    val msg = when (error) {
                        is RedeemRewardError.NoInternet -> R.string.toast_msg_no_internet
                        is RedeemRewardError.Timeout -> R.string.toast_msg_connection_timeout
                        else -> R.string.general_error
                    }
                    ToastManager.showToast(msg)
                }
            }
            // The reset runs straight after the error is handled in this composition, so the same
            // error does not show a second toast or dialog when the screen recomposes.
            priladexViewModel.resetClaimGiftState()
        } else if (redeemState?.success == true) {
            // Success hands control to the caller once, then the state is reset so a later visit
            // starts fresh.
            LaunchedEffect(Unit) {
                onClickClaimListener()
                priladexViewModel.resetClaimGiftState()
            }
        }

        // The sheet is built even while no offer is selected; the name then falls back to an empty
        // string and the image to null.
        ModalBottomSheetLayout(
            sheetContent = {
                val offerName: String = offerItem?.name ?: ""
                GiftDetailBottomSheetContent(offerName, offerItem?.offerImage) {
                    // The selected offer is redeemed as a one-element list of its ID. If no offer
                    // is selected, nothing is redeemed, but the sheet is still hidden.
                    offerItem?.let { priladexViewModel.redeemReward(listOf(it.offerID)) }
                    hideBottomSheet(scope, modelBottomSheetState)
                }
            },
            sheetState = modelBottomSheetState,
        ) {
            // Until currentSelectGiftOffer has a value, the body under the sheet stays empty.
            offerItem?.let { item ->
                val howToUse = (strapiViewModel.configs.observeAsState().value?.configsMap?.get("how_to_use") as? PromoContent.SimpleContent)?.content
                GiftOfferDetailContent(offerItem = item,
                    howToUse = howToUse,
                    onHandleUrlListener = onHandleUrlListener,
                    onClickClaimListener = {
                        showBottomSheet(scope, modelBottomSheetState)
                    },
                    onFAQsListener = {
                        onFAQsListener()
                    })
            }
        }
    }
}

/**
 * Lays out the offer detail above a claim button pinned to the bottom. It passes a copy of the
 * offer with price 0.0 and no regular price to TransferContent.
 */
@Composable
fun GiftOfferDetailContent(
    offerItem: OfferItem,
    howToUse: String?,
    onHandleUrlListener: (url: String) -> Unit = { _ -> },
    onClickClaimListener: () -> Unit = {},
    onFAQsListener: () -> Unit = {}
) {
    // The detail view shows the offer without its price fields
    val noPriceOffer = offerItem.copy(price = 0.0, regularPrice = null)
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The detail runs from the top of the parent to the top of the button. fillToConstraints
        // makes it take exactly that space, so long content cannot push the button off screen.
        val (generalOfferLayout, claimBtnLayout) = createRefs()
        TransferContent(
            noPriceOffer, howToUse,
            modifier = Modifier.constrainAs(generalOfferLayout) {
                top.linkTo(parent.top)
                bottom.linkTo(claimBtnLayout.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
            },
            onHandleUrlListener = onHandleUrlListener,
            onFAQsListener = onFAQsListener
        )
        // The button box is anchored only at the bottom and sides; its 40dp top padding sets the
        // gap above the button.
        Box(
            modifier = Modifier.constrainAs(claimBtnLayout) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
                .padding(start = 20.dp, end = 20.dp, top = 40.dp)
        ) {
            // In GiftDetailScreen this button only opens the confirmation sheet; the redemption
            // itself starts from Confirm.
            GradientButton(
                text = "Claim this offer",
                height = GomoButtonHeight.MEDIUM,
                onClick = onClickClaimListener
            )
        }
    }
}
