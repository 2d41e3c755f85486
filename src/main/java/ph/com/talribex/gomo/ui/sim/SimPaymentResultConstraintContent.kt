/*
 * Shows the success screen after a SIM payment inside a ConstraintLayout scope that the caller
 * supplies. A scrollable column is pinned to the top of the parent. It holds a check image,
 * confirmation texts and a gradient-bordered card filled by simPaymentResultDetails from the
 * payment params. A button block pinned to the parent's bottom receives the view model and the two
 * click listeners. Calling the instance as a composable builds both parts.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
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
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.mainPink800
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The instance only holds the scope and callbacks. It must be invoked from inside the
 * ConstraintLayout content whose scope it was given, because the refs and constrainAs come from
 * that scope.
 */
class SimPaymentResultConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val viewModel: ShopViewModel,
    private val onFillApplicationClickListener: () -> Unit,
    private val onBackClickedListener: () -> Unit,
    private val paymentParams: PaymentParams
) {
    @Composable
    operator fun invoke() {
        // Destructuring takes exactly two references, one anchor for the body and one for the
        // button block.
        val (simPaymentResultBody, simPaymentResultBottom) = scope.createRefs()

        Column(
            modifier = with(scope) {
                // with(scope) is needed because constrainAs is an extension available only within
                // ConstraintLayoutScope; the body is linked to the top alone, so nothing stops it
                // from extending under the bottom-pinned buttons.
                Modifier.constrainAs(simPaymentResultBody) {
                    top.linkTo(parent.top)
                }
            }
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.containers_margin), vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(40.dp))

            // A null contentDescription marks the check image as decorative for accessibility
            // services.
            Image(painter = painterResource(id = R.drawable.pr_checked), contentDescription = null)

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.containers_margin)))

            Text(
                text = "Successful Purchase!",
                style = typography.h2,
                fontSize = 32.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacings_between)))

            Text(
                text = "We sent an email with the confirmation of your purchase.",
                style = typography.h4,
                fontSize = 22.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.small_margin), vertical = 0.dp)
            )

            Spacer(modifier = Modifier.height(30.dp))

            // Modifier order matters: the outer 10dp padding insets the border, then the inner
            // 20dp padding keeps the details that far inside the border's stroke.
            Surface(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 0.dp)
                    .border(2.dp, Brush.horizontalGradient(listOf(mainPink800, auxiliaryPeri800)), RoundedCornerShape(20.dp))
                    .padding(20.dp)
            ) {
                simPaymentResultDetails(paymentParams)
            }

            // The body and the button block can overlap, so this tall trailing spacer gives the
            // column extra scroll room past the card.
            Spacer(modifier = Modifier.height(200.dp))
        }

        // The button block is emitted after the column, so where the two overlap it draws on top.
        SimPaymentResultButtonContent(
            modifier = with(scope) {
                Modifier.constrainAs(simPaymentResultBottom) {
                    bottom.linkTo(parent.bottom)
                }
            },
            viewModel,
            onFillApplicationClickListener,
            onBackClickedListener,
        )
    }
}
