/*
 * Builds a payment-success screen inside a ConstraintLayoutScope that the caller supplies. Calling
 * invoke() resets that scope and makes two references. One pins a scrolling column of success
 * content to the parent's top, and the other pins a "Back to Shop" button to its bottom. The isSim
 * flag and paymentParams go straight to DataPaymentResultInner, and the back callback is passed to
 * the button unchanged.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.mainPink800
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.typography

class DataPaymentResultConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onBackClickedListener: () -> Unit,
    private val isSim: Boolean,
    private val paymentParams: PaymentParams?,
) {
    @Composable
    operator fun invoke() {
        // Everything in this block runs against the caller's scope, so the screen shares the
        // references and constraints of the ConstraintLayout that owns that scope.
        with(scope) {
            // Clears any references and helpers from an earlier composition, so createRefs below
            // starts fresh on each recomposition and does not keep adding to the scope.
            reset()
            val (topRef, bottomRef) = createRefs()

            // Layout
            Column(
                modifier =
                    Modifier
                        .constrainAs(topRef) {
                            // Only the top edge is linked. The column therefore sizes to its
                            // content, and nothing keeps it from overlapping the bottom-pinned
                            // button.
                            top.linkTo(parent.top)
                        }.verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.normal_padding)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(40.dp))

                Image(
                    painterResource(id = R.drawable.ic_success_green_check_imageview),
                    null,
                )

                Spacer(Modifier.height(dimensionResource(id = R.dimen.normal_padding)))

                // The explicit fontSize of 32.sp overrides the size that typography.h2 would set,
                // while the style's other attributes still apply.
                Text(
                    text = "Successful Purchase!",
                    textAlign = TextAlign.Center,
                    modifier = Modifier,
                    style = typography.h2,
                    fontSize = 32.sp,
                )
                Spacer(Modifier.height(dimensionResource(id = R.dimen.small_padding)))

                // Pads the text horizontally by tiny_small_padding with no vertical padding.
                Text(
                    modifier =
                        Modifier.padding(
                            dimensionResource(id = R.dimen.tiny_small_padding),
                            0.dp,
                        ),
                    text = "We sent an email with the confirmation of your purchase.",
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center,
                    style = typography.h4,
                )

                Spacer(Modifier.height(30.dp))

                // The order of the modifiers matters. The first padding insets the border 10dp
                // from each side, the border then draws a 2dp pink-to-peri gradient with 20dp
                // rounded corners, and the last padding keeps the content 20dp inside that border.
                Surface(
                    modifier =
                        Modifier
                            .padding(10.dp, 0.dp)
                            .border(
                                2.dp,
                                Brush.horizontalGradient(
                                    listOf(
                                        mainPink800,
                                        auxiliaryPeri800,
                                    ),
                                ),
                                shape = RoundedCornerShape(20.dp),
                            ).padding(20.dp),
                ) {
                    DataPaymentResultInner(
                        isSim = isSim,
                        paymentParams = paymentParams,
                    )
                }
                // Adds 200dp of blank space below the card. The column can then scroll its content
                // further up, which matters because the button can sit over the column's lower
                // area.
                Spacer(Modifier.height(200.dp))
            }
            GradientButton(
                text = "Back to Shop",
                modifier =
                    Modifier
                        .constrainAs(bottomRef) {
                            // Linking only the bottom edge keeps the button fixed at the parent's
                            // bottom while the column above it scrolls.
                            bottom.linkTo(parent.bottom)
                        }.padding(20.dp, 0.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = onBackClickedListener,
            )
        }
    }
}
