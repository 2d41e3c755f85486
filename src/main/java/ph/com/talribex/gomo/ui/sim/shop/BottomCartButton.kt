/*
 * Draws a purple checkout bar for a shop cart, with a white round cart icon on the left, a red
 * quantity badge on its corner, the formatted total beside it and a fixed-width gradient Checkout
 * button on the right. The caller supplies the quantity, the total and both click callbacks, and
 * the composable keeps no state of its own. ConstraintLayout references position each child
 * against the parent or against the cart icon.
 */
package ph.com.talribex.gomo.ui.sim.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.datetime.formatDecimal
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.mainPurple700
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.shapes
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white

@Composable
fun BottomCartButton(
    quantity: Int,
    totalFee: Double,
    modifier: Modifier = Modifier,
    onCheckoutClick: () -> Unit = {},
    onCartClick: () -> Unit = {}
) {
    // Clipping comes before the background so the purple fill takes the small shape's corners; in
    // the other order the corners would paint square.
    Box(
        modifier = modifier
            .clip(shapes.small)
            .background(color = mainPurple700),
        contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {

            // The badge reference is simply left unlinked when the quantity is zero.
            val (cart, badge, total, checkout) = createRefs()

            // Modifier order matters here: background before size gives a 46dp white circle, and
            // clickable after size makes that whole circle tappable.
            Image(
                painter = painterResource(id = R.drawable.ic_cart),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(cart) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .background(white, CircleShape)
                    .size(46.dp)
                    .clickable { onCartClick() },
                contentScale = ContentScale.Inside
            )

            // Quantity badge over the cart icon, hidden when the cart is empty
            if (quantity != 0) {
                // Top and end are linked to the cart's top and end, so the 15dp badge sits on the
                // icon's top-right corner; a quantity of 5 shows "5", and since only zero is
                // hidden, negative counts would show too.
                Text(
                    text = quantity.toString(),
                    modifier = Modifier
                        .constrainAs(badge) {
                            top.linkTo(cart.top)
                            end.linkTo(cart.end)
                        }
                        .size(15.dp)
                        .background(color = red, CircleShape),
                    style = typography.caption,
                    textAlign = TextAlign.Center
                )
            }

            // The currency symbol is prepended to formatDecimal's text of totalFee, placed right
            // of the icon with 10dp padding and centred vertically.
            Text(
                text = "\u20b1".plus(formatDecimal(totalFee)),
                modifier = Modifier
                    .constrainAs(total) {
                        start.linkTo(cart.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(start = 10.dp),
                style = typography.h3.copy(color = white)
            )

            // The button is pinned to the parent's end and centred vertically, with a fixed 105dp
            // width.
            GradientButton(
                text = "Checkout",
                modifier = Modifier
                    .constrainAs(checkout) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .width(105.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = onCheckoutClick
            )
        }
    }
}

/**
 * The preview shows five items and a 399.00 total inside GomoTheme, with the default no-op
 * callbacks.
 */
@Preview
@Composable
fun BottomCartButtonPreview() {
    GomoTheme {
        BottomCartButton(
            quantity = 5,
            totalFee = 399.00
        )
    }
}
