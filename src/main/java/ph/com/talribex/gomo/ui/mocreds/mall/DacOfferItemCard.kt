/*
 * Shows one DAC offer as a tappable card. DacOfferItemCard wraps the body that
 * DacOfferItemCardLayoutSwitch picks. Each per-kind layout below calls DacOfferLayout with its own
 * caption and its own pair of constraint builders. So every kind shares one arrangement of image,
 * name and bottom row, and they differ only in caption and placement.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import app.datetime.formatGigabytes
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.theme.cardShape10
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * One DAC offer as a card whose body follows the offer's type (DacOfferItemCardLayoutSwitch); a tap
 * runs DacOfferItemCardClickAction, which passes the offer id to onItemClick.
 */
@Composable
fun DacOfferItemCard(item: DacOfferItemState, onItemClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // clickable is chained after the caller's modifier, so any size or padding passed in still
    // applies and the whole card area takes the tap.
    Card(modifier = modifier.clickable(onClick = DacOfferItemCardClickAction(item, onItemClick)), shape = cardShape10) {
        // DacOfferItemCardLayoutSwitch(item) returns a function, and the trailing () calls it
        // inside the card's content.
        DacOfferItemCardLayoutSwitch(item)()
    }
}

/**
 * Each wrapper fixes the caption and the two constraint builders. The first builder is applied to
 * the top column and receives the bottom row's reference. The second is applied to the bottom row
 * and receives the top column's reference.
 */
@Composable
internal fun VoucherLayout(item: DacOfferItemState) =
    DacOfferLayout(item, "Voucher", { VoucherTopConstraint(it) }, { VoucherContentConstraint(it) })

@Composable
internal fun DonationLayout(item: DacOfferItemState) =
    DacOfferLayout(item, "Donation", { DonationLayoutBottomRowConstraint(it) }, { DonationLayoutContentTextConstraint(it) })

@Composable
internal fun UNLIDataLayout(item: DacOfferItemState) =
    DacOfferLayout(item, "UNLI Data", { UNLIDataLayoutBottomRowConstraint(it) }, { UNLIDataLayoutContentTextConstraint(it) })

@Composable
internal fun ContentOfferLayout(item: DacOfferItemState) =
    DacOfferLayout(item, "Content", { ContentOfferLayoutBottomRowConstraint(it) }, { ContentOfferLayoutContentTextConstraint(it) })

@Composable
internal fun RoamingDataLayout(item: DacOfferItemState) =
    DacOfferLayout(item, "Roaming", { RoamingDataLayoutBottomRowConstraint(it) }, { RoamingDataLayoutContentTextConstraint(it) })

@Composable
internal fun CallAndTextLayout(item: DacOfferItemState) =
    DacOfferLayout(item, "Call & Text", { CallAndTextLayoutBottomRowConstraint(it) }, { CallAndTextLayoutContentTextConstraint(it) })

/**
 * The offer's picture and name fill the card down to the bottom row, which holds the offer's kind
 * and its price in MoCreds.
 */
@Composable
private fun DacOfferLayout(
    item: DacOfferItemState,
    kind: String,
    topConstraint: (ConstrainedLayoutReference) -> (ConstrainScope) -> Unit,
    bottomConstraint: (ConstrainedLayoutReference) -> (ConstrainScope) -> Unit,
) {
    val offer = item.offerItem
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
        // There are only two references, so each builder can place its own block only relative to
        // the other one.
        val (top, bottomRow) = createRefs()
        Column(modifier = Modifier.constrainAs(top, topConstraint(bottomRow))) {
            // The image fills the width and is square (aspect ratio 1). With no offerImage, the
            // URL is the CDN base alone.
            GoMoImage(modifier = Modifier.fillMaxWidth().aspectRatio(1f), url = StrapiViewModel.cdnUrl + (offer.offerImage ?: ""))
            Text(text = offer.displayName ?: offer.name ?: "", style = typography.h4, modifier = Modifier.padding(top = 8.dp))
        }
        Column(modifier = Modifier.constrainAs(bottomRow, bottomConstraint(top)).padding(top = 4.dp)) {
            Text(text = kind, style = typography.caption)
            // A missing avail is shown as formatGigabytes(0.0).
            Text(text = formatGigabytes(offer.avail ?: 0.0), style = typography.body1)
        }
    }
}
