/*
 * Draws cart rows for one OfferCart with Jetpack Compose: CartItem is an editable row and
 * ImmutableCartItem is a display-only row. Both build the image address the same way, putting
 * StrapiViewModel.cdnUrl before the offer's image path, or passing an empty string when that path
 * is null or empty. In CartItem the checkbox writes selection straight onto the passed OfferCart.
 * Quantity changes leave the row only through the two callbacks, which receive the offer ID, so
 * the caller updates the cart and recomposes the row.
 */
package ph.com.talribex.gomo.ui.common.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.checkout.OfferCart
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.QuantityPicker
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.shapes
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.datetime.formatDecimal
import ph.com.talribex.gomo.R

/**
 * The row has a fixed height of 125dp. Its quantity callbacks default to doing nothing, so the
 * picker buttons have no effect unless the caller supplies handlers.
 */
@Composable
fun CartItem(
    offerCart: OfferCart,
    modifier: Modifier = Modifier,
    backgroundColor: Color = purpleDeep,
    onDecreaseCartQuantity: (String) -> Unit = { },
    onIncreaseCartQuantity: (String) -> Unit = { },
) {

    // ConstraintLayout places the checkbox, image and text column side by side. Linking each
    // child's top and bottom to the parent centres it vertically within the 125dp height.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = shapes.medium)
            .height(125.dp)
            .padding(horizontal = 15.dp)
    ) {

        // Three references are destructured, one for each constrained child below.
        val (checkbox, image, info) = createRefs()

        // The new checked value is assigned to offerCart.selected on the object itself, not passed
        // to a callback parameter.
        GoMoCheckBox(
            checked = offerCart.selected,
            onCheckedChange = {
                offerCart.selected = it
            },
            modifier = Modifier.constrainAs(checkbox) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )

        // The image starts 20dp after the checkbox's end. A null or empty offerImage gives an
        // empty string rather than a bare CDN prefix; for example, offerImage "a.png" becomes
        // cdnUrl followed by "a.png". The drawable passed after the null argument is given to
        // GoMoImage alongside that string.
        GoMoImage(
            Modifier
                .constrainAs(image) {
                    start.linkTo(checkbox.end, margin = 20.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(66.dp)
                .background(
                    color = white,
                    shape = RoundedCornerShape(11.dp)
                )
                .padding(5.dp),
            if (offerCart.offerItem.offerImage.isNullOrEmpty()) "" else "${StrapiViewModel.cdnUrl}${offerCart.offerItem.offerImage}",
            null,
            // drawable resource id
            R.drawable.image_dafault_shop_2,
            shape = RoundedCornerShape(10.dp),
            contentScale = ContentScale.Fit
        )

        // The column starts 20dp after the image and ends at the parent's end.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .constrainAs(info) {
                    start.linkTo(image.end, margin = 20.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    // fillToConstraints sizes the column to exactly the space between those links,
                    // so long names ellipsize instead of running past the row edge.
                    width = Dimension.fillToConstraints
                }
                .fillMaxHeight()
        ) {

            Text(
                text = offerCart.offerItem.name.toString(),
                style = typography.subtitle1,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(5.dp))

            // The price is shown with a peso sign in front of formatDecimal's output.
            Text(
                text = "₱" + formatDecimal(offerCart.offerItem.price),
                style = typography.h4,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The displayed count comes from offerCart.quantity. Both buttons only forward
            // offerCart.offerItem.offerID, so this row holds no quantity state of its own.
            QuantityPicker(
                count = offerCart.quantity,
                decreaseItemQuantity = { onDecreaseCartQuantity(offerCart.offerItem.offerID) },
                increaseItemQuantity = { onIncreaseCartQuantity(offerCart.offerItem.offerID) }
            )
        }
    }
}

@Preview
@Composable
fun CartItemPreview() {

    GomoTheme {
    }
}

/**
 * A cart row that only shows the offer: image, name, price and quantity, with nothing to change.
 */
@Composable
fun ImmutableCartItem(
    offerCart: OfferCart,
    modifier: Modifier = Modifier,
    backgroundColor: Color = purpleDeep
) {
    // Padding is 15dp on every side and the height follows the content, unlike CartItem's fixed
    // 125dp height with horizontal-only padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = shapes.medium)
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The URL rule matches CartItem, but no placeholder drawable is passed here.
        GoMoImage(
            Modifier
                .size(66.dp)
                .background(color = white, shape = RoundedCornerShape(11.dp))
                .padding(5.dp),
            if (offerCart.offerItem.offerImage.isNullOrEmpty()) "" else "${StrapiViewModel.cdnUrl}${offerCart.offerItem.offerImage}",
            shape = RoundedCornerShape(10.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(20.dp))
        // weight(1f) gives the text column all the width left after the image, spacer and quantity
        // label, so a long name cannot push the quantity off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = offerCart.offerItem.name.toString(),
                style = typography.subtitle1,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = "₱" + formatDecimal(offerCart.offerItem.price), style = typography.h4)
        }
        // The quantity is drawn with an x prefix; for example, a quantity of 3 shows as "x3".
        Text(text = "x${offerCart.quantity}", style = typography.body1)
    }
}
