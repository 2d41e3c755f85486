/*
 * Renders one cart row for an OfferCart: a cropped placeholder image on the left, the offer's name
 * and peso-formatted price stacked beside it, and a quantity picker pinned to the right edge. The
 * picker's taps are passed to the caller's callbacks with the offer's ID, so the row keeps no
 * quantity state. The caller must update the cart and recompose with the new quantity.
 */
package ph.com.talribex.gomo.ui.sim.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.checkout.OfferCart
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.QuantityPicker
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import app.datetime.formatDecimal

@Composable
@Preview
fun CartItemPreview() {
    GomoTheme {

    }
}

@Composable
fun CartItem(
    offerCart: OfferCart,
    modifier: Modifier = Modifier,
    onDecreaseCartQuantity: (offerId: String) -> Unit = {},
    onIncreaseCartQuantity: (offerId: String) -> Unit = {}
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        // Refs are created up front so a constraint can point at a sibling declared later, as the
        // name does with fee and picker.
        val (image, offerName, fee, picker) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.offer_image_placeholder),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(image) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
        Text(
            text = offerCart.offerItem.name.toString(),
            style = typography.subtitle1,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(offerName) {
                // The name's width is set to fillToConstraints below, so it spans from 16dp past
                // the image to the picker's start, and long names ellipsize instead of running
                // under the picker.
                top.linkTo(image.top, 5.dp)
                bottom.linkTo(fee.top)
                absoluteLeft.linkTo(image.end, 16.dp)
                end.linkTo(picker.start)
                width = Dimension.fillToConstraints

            }
        )
        Text(
            text = "₱${formatDecimal(offerCart.offerItem.price)}",
            style = typography.h4,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(fee) {
                top.linkTo(offerName.bottom, 6.dp)
                // Aligning to the name's start lets the price inherit the name's 16dp gap from the
                // image.
                start.linkTo(offerName.start)
            }
        )
        QuantityPicker(
            count = offerCart.quantity,
            decreaseItemQuantity = {
                onDecreaseCartQuantity(offerCart.offerItem.offerID)
            },
            increaseItemQuantity = {
                onIncreaseCartQuantity(offerCart.offerItem.offerID)
            },
            modifier = Modifier.constrainAs(picker) {
                // Linking top and bottom to the parent centres the picker vertically in the row.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            }
        )
    }
}
