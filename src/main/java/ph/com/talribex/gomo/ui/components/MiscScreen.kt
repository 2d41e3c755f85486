/*
 * Composable full-screen placeholders for empty results, errors, loading, maintenance, empty
 * search, lost network and timeouts. Every screen here fills the size it is given. All of them
 * except the loading overlay paint a mainPurple800 background and stack an image, spacing and
 * text, plus optional buttons that only forward clicks to caller-supplied lambdas. None of them
 * share state; the only state kept is a remembered scroll state or interaction source inside a
 * single screen. Each private preview wraps one screen in GomoTheme so it renders with the app
 * typography and colours.
 */
package ph.com.talribex.gomo.ui.components

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.black
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.typography
import app.datetime.FileUtils.Companion.openUri

/**
 * Shows an image and a single line of text, centred. The text is customDataText when it is
 * non-null; otherwise it is built from emptyDataText, so the defaults give "Oops, no data
 * available" and emptyDataText = "orders" gives "Oops, no orders available".
 */
@Composable
fun EmptyScreen(
    modifier: Modifier = Modifier,
    emptyDataText: String = "data",
    customDataText : String? = null,
    @DrawableRes imageRes: Int = R.drawable.ic_oops_cat_error_no_internet_404_page,
    scrollEnabled : Boolean = true,
) {
    // Size and background come before any scroll modifier, so the purple fills the viewport
    // whether or not scrolling is added.
    val backgroundModifier = modifier
        .fillMaxSize()
        .background(mainPurple800)
    // Scrolling is optional so callers can turn it off, for example when the screen sits inside a
    // parent that already scrolls vertically.
    Box(
        modifier = if (scrollEnabled) backgroundModifier.verticalScroll(rememberScrollState()) else backgroundModifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty string is passed straight to GoMoPngImage, whose handling of it is not
            // shown here.
            GoMoPngImage(imageRes, "")
            Spacer(modifier = Modifier.height(20.dp))
            // The text has no textAlign, so a long custom message wraps left-aligned inside the
            // centred column.
            Text(
                text = customDataText ?: "Oops, no $emptyDataText available",
                style = typography.h4.copy(fontWeight = FontWeight.Normal)
            )
        }
    }
}

@Preview
@Composable
private fun PreviewEmptyScreen() {
    GomoTheme {
        EmptyScreen()
    }
}

/**
 * Lays out a centred block with an icon, a title and a fixed apology line, and below it a
 * bottom-pinned column of buttons. "Try again" is always shown; the second button appears only
 * when showSecondButton is true.
 */
@Composable
fun ErrorScreen(
    errorText: String = "Error",
    tryAgainClick: () -> Unit = {},
    onSecondBtnClick: () -> Unit = {},
    showSecondButton: Boolean = false,
    secondButtonText: String = "Back",
    modifier: Modifier = Modifier,
    @DrawableRes icon : Int = R.drawable.ic_whale
) {
    // ConstraintLayout lets the message block stay centred on the whole screen while the buttons
    // are anchored to the bottom edge on their own.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(mainPurple800)
            .padding(horizontal = 20.dp)
    ) {
        // Two references: one for the message block and one for the button column, each placed by
        // its own constrainAs block.
        val (content, bottomButtons) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(content) {
                    // Linking to both the start and end edges of the parent, and to its top and
                    // bottom, centres the column in both axes with the default bias of 0.5.
                    linkTo(parent.start, parent.end)
                    linkTo(parent.top, parent.bottom)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This 100dp spacer is part of the centred block, so it pushes the icon and text 50dp
            // below the true vertical centre.
            Spacer(modifier = Modifier.height(100.dp))
            // ContentScale.Inside only ever shrinks the icon to fit and never enlarges it.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                contentScale = ContentScale.Inside
            )
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = errorText,
                style = typography.h2,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // This line is hard-coded, unlike errorText, so it stays the same for every error
            // passed in.
            Text(
                text = "Sorry, something went wrong!\nPlease try again.",
                style = typography.h4.copy(fontWeight = FontWeight.Normal),
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(bottomButtons) {
                    linkTo(start = parent.start, end = parent.end)
                    // The 24dp margin keeps the buttons clear of the bottom edge. The horizontal
                    // 20dp padding comes from the parent modifier.
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                }
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            GradientButton(
                text = "Try again",
                height = GomoButtonHeight.MEDIUM,
                onClick = tryAgainClick
            )
            // The spacer sits inside the condition, so with one button no stray 20dp gap is left
            // below it.
            if(showSecondButton) {
                Spacer(modifier = Modifier.height(20.dp))
                FilledDarkButton(
                    text = secondButtonText,
                    height = GomoButtonHeight.MEDIUM,
                    onClick = onSecondBtnClick
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewErrorScreen() {
    GomoTheme {
        ErrorScreen()
    }
}

/**
 * Centres the generic error image and message in the space above an optional full-width "Try
 * again" button.
 */
@Composable
fun GeneralErrorScreen(
    modifier: Modifier = Modifier,
    showTryAgain: Boolean = true,
    tryAgainClick : () -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(mainPurple800),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one after the text each take weight 1f, so they split the
            // leftover height equally. With 400dp spare, each gets 200dp, and the image and text
            // end up centred in the space above the button.
            Spacer(modifier = Modifier.weight(1f))
            GoMoPngImage(R.drawable.ic_general_error, "")
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.generic_error_message),
                style = typography.h4.copy(fontWeight = FontWeight.Normal),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            // When showTryAgain is false, the button and its 38dp bottom spacer are both dropped,
            // and the two weighted spacers then centre the content on the full height.
            if(showTryAgain) {
                GradientButton(
                    text = "Try again",
                    modifier = Modifier.fillMaxWidth(),
                    height = GomoButtonHeight.MEDIUM,
                    onClick = tryAgainClick
                )
                Spacer(modifier = Modifier.height(38.dp))
            }
        }
    }
}

@Preview
@Composable
private fun PreviewGeneralErrorScreen() {
    GomoTheme {
        GeneralErrorScreen()
    }
}

/**
 * Overlay drawn above sibling content while something loads. It dims the screen with a translucent
 * colour and shows a 50dp animated image in the centre.
 */
@Composable
fun LoadingScreen(
    color : Color = black.copy(alpha = 0.5f),
    modifier: Modifier = Modifier.zIndex(10f)
) {
    // The interaction source is remembered so it survives recomposition; together with indication
    // = null, the swallowed clicks draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Swallows clicks so the content underneath cannot be touched while loading
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {}
            )
    ) {
        val context = LocalContext.current
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Animated drawable: ImageDecoder on API 28+, GIF decoder below
            val imageLoader = ImageLoader(context).newBuilder()
                .components {
                    // API 28 is Android P, the first level where android.graphics.ImageDecoder is
                    // available.
                    if (Build.VERSION.SDK_INT >= 28) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
            // rememberAsyncImagePainter loads the drawable resource through the ImageLoader built
            // above, so the decoder chosen there is what animates ani_loading.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(R.drawable.ani_loading)
                        .build(),
                    imageLoader
                ),
                contentDescription = "",
                modifier = Modifier.size(50.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Scrollable maintenance notice with an image, a title and a description, followed by two gradient
 * buttons. Each button calls openUri with the current context and a fixed URL.
 */
@Composable
fun MaintenanceScreen(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(mainPurple800),
        contentAlignment = Alignment.Center
    ) {
        // The context is captured during composition because the onClick lambdas run outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current
        // The column scrolls on its own, so the 120dp top spacer and the buttons stay reachable on
        // short screens.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(120.dp))
            GoMoPngImage(R.drawable.ic_gomo_cat_schedule_maintenance_error_page, "")
            Spacer(modifier = Modifier.height(60.dp))
            Text(
                text = stringResource(R.string.scheduled_maintenance),
                style = typography.h3,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(10.dp))
            // String.format is called here with no format arguments.
            Text(
                text = String.format(stringResource(R.string.scheduled_maintenance_desc)),
                style = typography.h4.copy(fontWeight = FontWeight.Normal),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
            )
            // This spacer requests weight 1f inside a column that has a vertical scroll modifier,
            // and its actual height depends on how Compose measures it under the scroll's
            // unbounded height.
            Spacer(modifier = Modifier.weight(1f))
            // This fixed 40dp is what keeps the image and text apart from the buttons, whatever
            // height the weighted spacer above it receives.
            Spacer(modifier = Modifier.height(40.dp))
            GradientButton(
                text = "Shopee",
                height = GomoButtonHeight.MEDIUM,
                modifier = Modifier.padding(horizontal = 20.dp),
                onClick = { openUri(context, "https://marketplace-one.example/shop") }
            )
            Spacer(modifier = Modifier.height(10.dp))
            GradientButton(
                text = "Lazada",
                height = GomoButtonHeight.MEDIUM,
                modifier = Modifier.padding(horizontal = 20.dp),
                onClick = { openUri(context, "https://marketplace-two.example/shop") }
            )
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Preview
@Composable
private fun PreviewMaintenanceScreen() {
    GomoTheme {
        MaintenanceScreen()
    }
}

/**
 * Fixed "no search results" state. Only the image can be changed by the caller; the message
 * cannot.
 */
@Composable
fun NoSearchScreen(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int = R.drawable.img_search
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(mainPurple800),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GoMoPngImage(imageRes, "")
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "Oops, no search results found",
                style = typography.h4.copy(fontWeight = FontWeight.Normal)
            )
        }
    }
}

@Preview
@Composable
private fun PreviewNoSearchScreen() {
    GomoTheme {
        NoSearchScreen()
    }
}

/**
 * Same layout as GeneralErrorScreen, but it shows the no-internet drawable through Image with
 * ContentScale.Fit and uses the no_internet_message string.
 */
@Composable
fun NetworkErrorScreen(
    modifier: Modifier = Modifier,
    showTryAgain: Boolean = true,
    tryAgainClick : () -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(mainPurple800),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // ContentScale.Fit scales the drawable to fit its bounds while keeping its aspect
            // ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_no_internet_error),
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.no_internet_message),
                style = typography.h4.copy(fontWeight = FontWeight.Normal),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            if(showTryAgain) {
                GradientButton(
                    text = "Try again",
                    modifier = Modifier.fillMaxWidth(),
                    height = GomoButtonHeight.MEDIUM,
                    onClick = tryAgainClick
                )
                Spacer(modifier = Modifier.height(38.dp))
            }
        }
    }
}

@Preview
@Composable
private fun PreviewNetworkErrorScreen() {
    GomoTheme {
        NetworkErrorScreen()
    }
}

/**
 * Same weighted layout as NetworkErrorScreen, but the message can be replaced and the gap under
 * the image is 10dp instead of 20dp.
 */
@Composable
fun TimeoutScreen(
    modifier: Modifier = Modifier,
    message : String = stringResource(id = R.string.timeout_message),
    showTryAgain: Boolean = true,
    tryAgainClick : () -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(mainPurple800),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_time_out_error),
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = message,
                style = typography.h4.copy(fontWeight = FontWeight.Normal),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            // The 38dp spacer below the button is the only bottom inset, since this column pads
            // horizontally only.
            if(showTryAgain) {
                GradientButton(
                    text = "Try again",
                    modifier = Modifier.fillMaxWidth(),
                    height = GomoButtonHeight.MEDIUM,
                    onClick = tryAgainClick
                )
                Spacer(modifier = Modifier.height(38.dp))
            }
        }
    }
}

@Preview
@Composable
private fun PreviewTimeoutScreen() {
    GomoTheme {
        TimeoutScreen()
    }
}
