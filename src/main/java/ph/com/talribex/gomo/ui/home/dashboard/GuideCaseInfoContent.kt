/*
 * Draws a square card, plateWidth dp on each side, placed over an element whose position comes
 * from the given LayoutCoordinates. The card is offset from the window's top-left by padding. The
 * top padding is the element's root y position, and the start padding is half of what
 * PathShapeHelpers.diffDp returns for the plate and window widths. The card stacks a background
 * image under a column showing a header label, the main text, the date, then one or two icons
 * chosen by balance type. Speed text is added only for unlimited data. Nothing is drawn when the
 * coordinates are detached or either offset is negative.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import app.compose.helpers.PathShapeHelpers
import app.compose.helpers.getDpWidth
import ph.com.talribex.gomo.ui.components.AutoSizeText
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.balance.BalanceType

/**
 * Holds only read-only inputs, so the card's content and position depend entirely on the
 * coordinates and result it was built with.
 */
internal class GuideCaseInfoContent(
    private val layoutCoordinates: LayoutCoordinates,
    private val plateWidth: Double,
    private val activePromosResult: ActivePromosResult
) {

    @Composable
    fun Content() {
        val coordinates = layoutCoordinates
        // A detached LayoutCoordinates cannot report a root position, so the card is skipped
        // rather than drawn at a wrong offset.
        if(!coordinates.isAttached) {
            return
        }

        val density = LocalDensity.current

        // Converts the root y from pixels to dp for use as top padding; for example, 300 px at
        // density 2 becomes 150.dp.
        val diffTop = with(density) { coordinates.positionInRoot().y.toDp() }
        val windowWidth = getWindowWidth()
        // Converts the display width from pixels to dp; for example, 1080 px at density 3 becomes
        // 360.dp.
        val screenWidth = with(LocalDensity.current) { windowWidth.toDp() }

        // The start padding is half of diffDp's result; for example, a result of 60 gives a 30.dp
        // inset from the left edge.
        val diffHalfScreenWidth = PathShapeHelpers.diffDp(plateWidth.toFloat(), screenWidth.value) / 2

        // Compose padding rejects negative values with an exception, so a card above the root or
        // wider than the screen is not drawn at all.
        if(diffTop < 0.dp || diffHalfScreenWidth < 0.dp) {
            return
        }

        // The plateWidth Double is read directly as dp, so the card is a plateWidth-by-plateWidth
        // square anchored at the computed offsets.
        val modifier = Modifier
            .padding(start = diffHalfScreenWidth, top = diffTop, end = 0.dp, bottom = 0.dp)
            .size(width = plateWidth.dp, height = plateWidth.dp)

        val result = activePromosResult

        Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
            Image(
                painter = painterResource(id = result.background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                // A fixed 42.dp box with bottom alignment keeps the main text at the same height
                // whatever the header label's height.
                Box(modifier = Modifier.height(42.dp), contentAlignment = Alignment.BottomCenter) {
                    DataHeaderLabel(balanceType = result.balanceType)
                }
                // AutoSizeText with maxLines = 1 keeps the main figure on one line within the
                // 15.dp side insets.
                AutoSizeText(
                    text = result.mainText,
                    modifier = Modifier.padding(horizontal = 15.dp),
                    maxLines = 1,
                    style = typography.h1.copy(
                        color = result.themeColor
                    )
                )
                Text(
                    text = result.dateText,
                    overflow = TextOverflow.Ellipsis,
                    style = typography.caption
                )

                // Only NoExpiryVolumeData shows both icon columns, spread with SpaceAround. Every
                // other type shows just the first icon, so the second icon and its text are never
                // read for those types.
                if (result.balanceType == BalanceType.NoExpiryVolumeData) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 0.dp),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                painter = painterResource(id = result.firstIcon),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.height(6.dp))
                            Text(text = result.firstIconText, style = typography.subtitle1)
                        }

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                painter = painterResource(id = result.secondIcon),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.height(6.dp))
                            Text(text = result.secondIconText, style = typography.subtitle1)
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 0.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(id = result.firstIcon),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(text = result.firstIconText, style = typography.subtitle1)
                    }
                }

                // Speed text appears only for UnlimitedData, after a 10.dp gap.
                if (result.balanceType == BalanceType.UnlimitedData) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(text = result.speedText, style = typography.caption)
                }

                // The column is centred vertically, so this 40.dp bottom spacer against the 10.dp
                // top spacer shifts the visible content up by 15.dp inside the square.
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

/** The window's width in pixels. */
@Composable
internal fun getWindowWidth(): Int = LocalContext.current.resources.displayMetrics.widthPixels
