/*
 * Overlays promo details on the exact area another layout occupies. It converts that layout's
 * parent-relative offset and pixel size to dp, pads a Box by the offset and sizes it to match. The
 * guide image fills the Box, and a centred column on top shows a region flag, the prompt text, the
 * main value, and the first icon with its label. The texts, colour and icon come from the
 * ActivePromosResult fields, and the region only decides whether a flag appears.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.strapi.roaming.RoamingRegion

/**
 * Renders the guide case info of the empty dashboard plate: the guide image placed at the
 * position and size of [layoutCoordinates], with the roaming region flag, the promo texts
 * and the first icon on top of it.
 * Nothing is drawn while the position of [layoutCoordinates] is negative.
 */
@Composable
internal fun DashboardPlateEmptyGuideCaseInfo(
    layoutCoordinates: LayoutCoordinates,
    @DrawableRes resId: Int,
    promoResult: ActivePromosResult,
    region: RoamingRegion?
) {
    // The density turns the pixel values from LayoutCoordinates into dp for the padding and size
    // modifiers; at density 2.0, an x of 60 px becomes 30.dp.
    val density = LocalDensity.current

    val layoutYDp = with(density) {
        layoutCoordinates.positionInParent().y.toDp()
    }

    val layoutXDp = with(density) {
        layoutCoordinates.positionInParent().x.toDp()
    }
    // Despite its name, this holds only the height; the width is converted separately below.
    val layoutSizeDp = with(density) {
        layoutCoordinates.size.height.toDp()
    }

    val layoutWidthDp = with(density) {
        layoutCoordinates.size.width.toDp()
    }

    // Returns before composing anything when either offset is negative, since Compose's padding
    // modifier rejects negative values.
    if (layoutYDp.value < 0 || layoutXDp.value < 0) return

    // Padding by the offset and then sizing makes the Box cover the anchor's bounds, assuming this
    // Box starts at the same parent origin.
    Box(
        modifier = Modifier
            .padding(
                start = layoutXDp,
                top = layoutYDp,
            )
            .size(
                layoutWidthDp,
                layoutSizeDp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Display the guide image
        Image(
            painter = painterResource(id = resId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // Display the promo texts over the guide image
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            Spacer(modifier = Modifier.height(10.dp))
            // The fixed 25.dp slot keeps its space even without a flag, so the texts below stay in
            // the same place.
            Box(
                modifier = Modifier.size(25.dp)
            ) {
                // A flag is drawn only for a named region other than "PH"; a null region or a null
                // name leaves the slot empty.
                if(region?.name != null && region.name != "PH"){
                    GoMoImage(
                        modifier = Modifier.size(25.dp),
                        url = region.icon.orEmpty(),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }

            Box(
                modifier = Modifier.height(15.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = promoResult.promptText,
                    style = typography.caption
                )
            }

            val promoCaseInfoValue = promoResult.mainText

            // An empty mainText is shown as "0", coloured with the promo's theme colour.
            Text(
                text = promoCaseInfoValue.ifEmpty { "0" },
                style = typography.h1
                    .copy(color = promoResult.themeColor)
            )

            // second section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 10.dp, end = 15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An unspecified tint keeps the drawable's own colours instead of tinting it with
                // the content colour.
                Icon(
                    painter = painterResource(id = promoResult.firstIcon),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                Spacer(modifier = Modifier.height(6.dp))

                Text(
                    text = promoResult.firstIconText,
                    style = typography.subtitle1
                )
            }
            // With the 10.dp top spacer and this 40.dp bottom spacer, the vertically centred
            // column's content sits 15.dp above the centre.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
