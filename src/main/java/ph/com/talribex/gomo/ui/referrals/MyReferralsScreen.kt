/*
 * Shows a user's referral dashboard: friends-joined and data-earned counts, the referral code with
 * copy and share actions, a redeem banner driven by remote config, and a list of past payouts.
 * MyReferralsScreen observes payoutHistoryState from MyReferralViewModel and places a toolbar
 * header above a scrolling content column. It renders SuccessContent only once loading is false,
 * and on error it overlays a retry card that clears the error and calls requestReferralData.
 * SuccessContent reads the code, counts and history from the same view model, plus configs from
 * strapiViewModel, and hands rows to ReferralItemView and the banner to redeemScreen. Back, share
 * and redeem actions go to callbacks supplied by the caller.
 */
package ph.com.talribex.gomo.ui.referrals

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import app.datetime.DateFormatPattern
import app.feedback.ToastManager
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.WarningCard
import ph.com.talribex.gomo.ui.components.even
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam700
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.gradientPink
import ph.com.talribex.gomo.ui.theme.gradientPink2
import ph.com.talribex.gomo.ui.theme.mainPurple500
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.referral.response.Payout
import app.promo.PromoContent
import app.datetime.DateFormatter

/**
 * One row of the payout list: the payout name on top and its creation time below. The 20dp
 * vertical padding on each side adds to the row's height inside the fixed-height list in
 * SuccessContent.
 */
@Composable
private fun ReferralItemView(payout: Payout) {
    Column(
        modifier = Modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A null name shows as empty text, and a long name is cut to one line with an ellipsis.
        Text(
            payout.name.orEmpty(),
            style = typography.h4,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // created_time is multiplied by 1000 before formatting, so the formatter receives
            // milliseconds; for example 1_700_000_000 becomes 1_700_000_000_000. A null time falls
            // back to 0 and is still formatted rather than hidden.
            Text(
                DateFormatter.format(
                    (payout.created_time ?: 0L) * 1000,
                    DateFormatPattern.ShortDateTimePattern.INSTANCE, null),
                textAlign = TextAlign.End,
                style = typography.body2,
            )
        }
    }
}

/**
 * Main body shown once loading has finished. It has five parts: the stats card, the code banner,
 * the share row, the redeem banner and the payout history. The caller's modifier carries the
 * vertical scroll and padding.
 */
@Composable
private fun SuccessContent(
    viewModel: MyReferralViewModel = viewModel(),
    strapiViewModel: StrapiViewModel = viewModel(),
    modifier: Modifier = Modifier,
    onShareClickListener: () -> Unit = { },
    onRedeemClickListener: () -> Unit = { }
) {
    // observeAsState yields null until each LiveData emits, so every value below is read through
    // null checks and fallbacks.
    val referralCode by viewModel.referralCode.observeAsState()
    val friendCount by viewModel.friendCount.observeAsState()
    val dataCount by viewModel.dataCount.observeAsState()
    val payoutHistoryState by viewModel.payoutHistoryState.observeAsState()
    val configs by strapiViewModel.configs.observeAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, auxiliaryPeri800, RoundedCornerShape(5.dp))
                .padding(vertical = 20.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each half of the stats card uses weight(1f, true), so the friends block and the
                // data block split the width equally around the divider.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.referral_friend_icon),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = "Friends\nJoined",
                        lineHeight = 14.sp,
                        style = typography.subtitle2,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Shows "-" until friendCount has a value.
                    Text(
                        friendCount?.toString() ?: "-",
                        style = typography.h2.copy(color = auxiliarySeafoam800)
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // A 1dp by 40dp filled Spacer draws the vertical divider between the two stats.
                Spacer(modifier = Modifier
                    .width(1.dp)
                    .height(40.dp)
                    .background(mainPurple500)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.referral_data_icon),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = "Data\nEarned",
                        lineHeight = 14.sp,
                        style = typography.subtitle2,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = buildAnnotatedString {
                            // The number and unit are built as one annotated string so the unit
                            // can be drawn at 12sp beside the large number; for example dataCount
                            // 5 renders as "5GB", and a null count renders as "-GB".
                            append(dataCount?.toString() ?: "-")
                            withStyle(SpanStyle(fontSize = 12.sp)) {
                                append("GB")
                            }
                        },
                        style = typography.h2.copy(color = auxiliarySeafoam800)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(30.dp))
        // With BottomCenter alignment the text column sits at the bottom of the banner image,
        // which is at least 320dp tall.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter) {
            GoMoPngImage(
                res = R.drawable.referral_gradient_banner,
                contentDescription = "",
                contentScale = ContentScale.FillWidth,
                placeColor = gradientPink2,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 320.dp)
                    .clip(RoundedCornerShape(10.dp))
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    "Get an additional 1GB for FREE when you\nbuy a Zentra SIM using the referral code",
                    textAlign = TextAlign.Center,
                    style = typography.subtitle1
                )
                // A null or empty code shows the asterisk mask instead of a blank line; the same
                // rule is used in the share card below.
                Text(if (referralCode.isNullOrEmpty()) "********" else referralCode.orEmpty(),
                    style = typography.h1.copy(color = auxiliarySeafoam700, fontSize = 42.sp))
            }
        }
        // ReferralView is only built when a code exists. Its onBitmapCreated result is passed to
        // viewModel.setShareBitmap.
        if (!referralCode.isNullOrEmpty()) {
            // The AndroidView factory runs once when the view is first created, so ReferralView
            // receives the code value present at that moment.
            AndroidView(factory = { ReferralView(
                context = it, code = referralCode.orEmpty(),
                onBitmapCreated = { viewModel.setShareBitmap(it) })
            }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text("Share your code to get 1GB for you & your friend", style = typography.h3)
        //Share
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            Surface (
                modifier = Modifier
                    .border(2.dp, auxiliaryPeri800, RoundedCornerShape(10.dp))
                    .weight(1f)
                    .padding(10.dp)
            ){
                Column {
                    Text("Share your code with your friends:",
                        style = typography.body1)
                    Text(if (referralCode.isNullOrEmpty()) "********" else referralCode.orEmpty(),
                        style = typography.h1.copy(color = auxiliarySeafoam700))
                }
            }
            Spacer(modifier = Modifier.width(20.dp))
            // The clipboard manager is read from the composition here, outside the click lambda,
            // because composition locals can only be read during composition.
            val clipboardManager = LocalClipboardManager.current
            Column(
                modifier = Modifier.clickable {
                    // An empty or null code shows a failure toast and copies nothing. Otherwise
                    // the full promotional sentence, with the code interpolated, is placed on the
                    // clipboard, not the bare code.
                    if (referralCode.isNullOrEmpty()) {
                        ToastManager.showToastText("Failed to copy the referral code. Please try again later.")
                    }else {
                        clipboardManager.setText(AnnotatedString(
                            "Get an additional 1GB for FREE when you buy a Zentra SIM with 30GB No Expiry Data using the referral code $referralCode via zentra.example or the Zentra App."
                        ))
                        ToastManager.showToastText("Code copied")
                    }
                },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_copy),
                    contentDescription = "")
                Spacer(modifier = Modifier.height(6.dp))
                Text("Copy", style = typography.body1)
            }
            Spacer(modifier = Modifier.width(20.dp))
            Column(
                modifier = Modifier
                    .clickable {
                        // Share follows the same guard as copy: onShareClickListener is only
                        // invoked when a code exists, and a failure toast is shown otherwise.
                        if (referralCode.isNullOrEmpty()) {
                            ToastManager.showToastText("Failed to share the referral code. Please try again later.")
                        }else {
                            onShareClickListener()
                        }
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = "")
                Spacer(modifier = Modifier.height(6.dp))
                Text("Share", style = typography.body1)
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text("How it works", style = typography.h3)
        Spacer(modifier = Modifier.height(10.dp))
        Text("Give your friends additional 1GB and earn 1GB for yourself when they purchase a SIM w/ 30GB No Expiry Data. Refer as many as 50 friends and get up to 50GB per month. ", style = typography.body1)
        Spacer(modifier = Modifier.height(20.dp))
        // Looks up the "referral_redeem" entry in the observed configs as simple content. If
        // configs has not emitted yet, or the entry is absent, redeem is null and redeemScreen
        // receives a null image URL.
        val redeem = StrapiViewModel
            .getConfig<PromoContent.SimpleContent>("referral_redeem", configs)
        redeemScreen(redeem?.content, onRedeemClickListener = onRedeemClickListener)
        Spacer(modifier = Modifier.height(20.dp))
        Text("My Referrals", style = typography.h3)
        // The branches are checked in order, so an error takes priority even if a list is also
        // present. The final branch covers a null state, a null list and an empty list.
        when {
            payoutHistoryState?.error != null -> {
                // NoInternet and Timeout get their own strings; every other error falls back to
                // the generic message. MyReferralsScreen uses the same mapping for its overlay
                // card.
                Text(
                    stringResource(
                        when(payoutHistoryState?.error) {
                            is GeneralError.NoInternet -> R.string.message_no_internet
                            is GeneralError.Timeout -> R.string.message_timeout
                            else -> R.string.label_oops_something_wrong
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp, bottom = 40.dp),
                    textAlign = TextAlign.Center,
                    style = typography.body1)
            }
            payoutHistoryState?.referralList?.isNotEmpty() == true -> {
                val referralList = payoutHistoryState?.referralList.orEmpty()

                // The parent column scrolls vertically, so this LazyColumn must get a fixed
                // height. Compose rejects a vertically scrollable child measured with unbounded
                // height. The height is size * 90 + 26 dp; for example 3 payouts give 296dp.
                LazyColumn(
                    modifier = Modifier
                    .fillMaxWidth()
                    .height((referralList.size * 90 + 26).dp)
                ) {
                    items(referralList) { item ->
                        ReferralItemView(item)
                    }
                }
            }
            else -> {
                Text("You haven’t made any referrals yet.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp, bottom = 40.dp),
                    textAlign = TextAlign.Center,
                    style = typography.body1)
            }
        }
    }
}

/**
 * Fixed 178dp banner: a cropped, rounded remote image behind a hint text and an underlined redeem
 * link. Tapping the link invokes onRedeemClickListener.
 */
@Composable
fun redeemScreen(imageUrl: String? = null, onRedeemClickListener: () -> Unit = { }) {
    Box(
        modifier = Modifier
            .height(178.dp)) {
        // A null imageUrl is passed to GoMoImage as an empty string, with daily_check_in_banner_bg
        // given as its placeholder.
        GoMoImage(
            modifier = Modifier.fillMaxSize(),
            url = imageUrl ?: "",
            placeholder = R.drawable.daily_check_in_banner_bg,
            contentScale = ContentScale.Crop,
            shape = RoundedCornerShape(20.dp))
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 20.dp, vertical = 25.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The 7f and 3f weights keep the text in the left 70% of the row, leaving the right
            // side of the image uncovered.
            Column(modifier = Modifier.weight(7f)) {
                // weight(1f) lets the hint take whatever column height remains after the spacer
                // and link, and it is ellipsized when it does not fit.
                Text(stringResource(R.string.referral_redeem_hint),
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    style = typography.subtitle1.copy(lineHeight = 17.sp))
                Spacer(modifier = Modifier.height(10.dp))
                Text(stringResource(R.string.referral_redeem_points),
                    modifier = Modifier.clickable { onRedeemClickListener.invoke() },
                    textDecoration = TextDecoration.Underline,
                    style = typography.h4.copy(color = auxiliarySeafoam800))
            }
            Spacer(modifier = Modifier.weight(3f))
        }
    }
}

/**
 * Screen entry point. It owns the refresh flag and coroutine scope, and it decides from
 * payoutHistoryState whether to show the content, nothing, or an error overlay.
 */
@Composable
fun MyReferralsScreen(
    viewModel: MyReferralViewModel = viewModel(),
    strapiViewModel: StrapiViewModel = viewModel(),
    onBackClickListener: () -> Unit = { },
    onShareClickListener: () -> Unit = { },
    onRedeemClickListener: () -> Unit = { }
) {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val coroutineScope = rememberCoroutineScope()
            var refreshing by remember { mutableStateOf(false) }
            val referralState by viewModel.payoutHistoryState.observeAsState()

            // Local helper. It raises refreshing and then calls requestReferralData inside a
            // coroutine launched from the remembered scope, so the work is tied to this
            // composition.
            fun refresh() = coroutineScope.launch {
                refreshing = true
                viewModel.requestReferralData()
            }

            // Runs on every recomposition: once the state reports loading as false, a pending
            // refresh flag is cleared.
            if (referralState?.loading?.not() == true && refreshing) {
                refreshing = false
            }
            //Header
            val header = createRef()
            MyReferralsBackHeader(
                modifier = Modifier.fillMaxWidth().constrainAs(header) { top.linkTo(parent.top) },
                onBackClickListener = onBackClickListener
            )
            //Content
            Column(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(createRef()) {
                    // The content is pinned between the header bottom and the parent bottom (7dp
                    // margin). fillToConstraints then gives it the exact height between them,
                    // which bounds the verticalScroll inside SuccessContent.
                    top.linkTo(header.bottom)
                    bottom.linkTo(parent.bottom, 7.dp)
                    height = Dimension.fillToConstraints
                    centerHorizontallyTo(parent)
                }) {
                // Content only appears when loading is explicitly false; a null state or loading
                // == true leaves the column empty.
                if (referralState?.loading?.not() == true) {
                    SuccessContent(
                        viewModel = viewModel,
                        strapiViewModel = strapiViewModel,
                        onShareClickListener = onShareClickListener,
                        onRedeemClickListener = onRedeemClickListener,
                        modifier = Modifier
                            .even(2.dp, top = 10.dp)
                            .verticalScroll(rememberScrollState())
                    )
                }
            }
            // The error card is drawn after the content column inside the same ConstraintLayout,
            // so it sits centered over the content. It does not depend on the loading flag.
            referralState?.error?.let {
                WarningCard(
                    modifier  = Modifier
                        .fillMaxWidth(0.8f)
                        .constrainAs(createRef()) {
                            centerTo(parent)
                        }
                        .even(2.dp),
                    backgroundColor = Color.White,
                    actionBackgroundColor = gradientPink,
                    message = when(it) {
                        is GeneralError.NoInternet -> stringResource(R.string.message_no_internet)
                        is GeneralError.Timeout -> stringResource(R.string.message_timeout)
                        else -> stringResource(R.string.label_oops_something_wrong)
                    },
                    textColor = Color.Black,
                    actionTextColor = Color.White,
                    messageAlt = stringResource(R.string.label_try_again),
                    isOutlined = true,
                    messageTextAlignment = TextAlign.Center)
                {
                    // The error is cleared on the state object before refresh() starts a new
                    // request.
                    referralState?.error = null
                    refresh()
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewMyReferralsScreen() {
    GomoTheme {
    }
}

/**
 * Header with a fixed "My Referrals" title; the toolbar's left icon is wired to the back callback.
 */
@Composable
private fun MyReferralsBackHeader(modifier: Modifier, onBackClickListener: () -> Unit) {
    GoMoToolbar(modifier, title = "My Referrals", onLeftIconClickListener = onBackClickListener)
}
