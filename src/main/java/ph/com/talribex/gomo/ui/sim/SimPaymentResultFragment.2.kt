package ph.com.talribex.gomo.ui.sim

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.shop.SimFlow

/**
 * @param viewModel - the gomo shop view model
 * @param paymentParams - the payment parameters
 */
@Composable
fun SimPaymentResultScreen(
    items: String,
    paymentParams: PaymentParams,
    viewModel: ShopViewModel = viewModel(),
    onBackClickedListener: () -> Unit = {},
    onFillApplicationClickListener: () -> Unit = {}
) {

    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val buttons = createRef()

            // Action buttons pinned to the bottom of the screen
            SimPaymentResultButtonContent(
                modifier = Modifier.constrainAs(buttons) {
                    // Only the bottom edge is linked; the child's fillMaxWidth sets the width, so
                    // start and end links are not needed.
                    bottom.linkTo(parent.bottom)
                },
                viewModel = viewModel,
                onFillApplicationClickListener = onFillApplicationClickListener,
                onBackClickedListener = onBackClickedListener
            )
        }
    }
}

/**
 * The caller passes its own view model, so both composables read the same simFlow.
 */
@Composable
private fun SimPaymentResultButtonContent(
    modifier: Modifier = Modifier,
    viewModel: ShopViewModel = viewModel(),
    onFillApplicationClickListener: () -> Unit = {},
    onBackClickedListener: () -> Unit = {}
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Only BUY_AND_PORTING shows the form button; every other flow, including any SimFlow
            // value added later, falls to the single Back to Home button.
            when (viewModel.simFlow) {
                SimFlow.BUY_AND_PORTING -> {
                    Spacer(modifier = Modifier.height(20.dp))
                    GradientButton(
                        buttonTextStr = "Fill out a form to switch to GOMO",
                        buttonHeight = GomoButtonHeight.MEDIUM,
                        next = onFillApplicationClickListener,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    FilledDarkButton(
                        buttonTextStr = "Back to Home",
                        buttonHeight = GomoButtonHeight.MEDIUM,
                        next = onBackClickedListener,
                    )
                }
                else -> {
                    Spacer(modifier = Modifier.height(20.dp))
                    // With no form action here, Back to Home is the only action and takes the
                    // gradient style instead of the dark one.
                    GradientButton(
                        buttonTextStr = "Back to Home",
                        buttonHeight = GomoButtonHeight.MEDIUM,
                        next = onBackClickedListener,
                    )
                }
            }

            // Keeps 40dp between the last button and the bottom edge in both flows.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
