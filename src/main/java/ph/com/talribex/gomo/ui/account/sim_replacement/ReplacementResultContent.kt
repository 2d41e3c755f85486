/*
 * Shows the outcome of a SIM swap request as a Compose screen. ReplacementResultScreen observes
 * the view model's swapSimReplacementResult LiveData and shows LoadingScreen while loading is set.
 * Otherwise it opens a ConstraintLayout and calls a ReplacementResultContent instance as a
 * function to draw into that scope. The content stacks an image, title, message and button using
 * the constraint builders below. The button hands the result back, and the screen reduces it to a
 * Boolean for onResult.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.livedata.observeAsState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Holds the ConstraintLayoutScope it draws into, so each instance is meant to be invoked inside a
 * ConstraintLayout block.
 */
private class ReplacementResultContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val result: SwapSimReplacementResult,
    private val onResultClick: (SwapSimReplacementResult) -> Unit
) {

    @Composable
    operator fun invoke() {
        with(scope) {
            // Each of the four references is bound exactly once through constrainAs below.
            val (imageRef, titleRef, messageRef, buttonRef) = scope.createRefs()
            Image(
                painter = painterResource(
                    if ((result.success
                            ?: false)
                    ) {
                        R.drawable.splash_graphic
                    } else {
                        R.drawable.ic_order_failed
                    }
                ),
                contentDescription = "",
                modifier = Modifier.constrainAs(imageRef, imageConstraints())
            )

            Text(
                "You're all set!".takeIf { result.success == true } ?: "SIM replacement failed",
                modifier = Modifier.constrainAs(titleRef, textBelowImage(top = imageRef)),
                style = typography.h2
            )
            Text(
                text = when (result.error) {
                    null -> "Your new SIM is now activated with your GOMO number."
                    is GeneralError.NoInternet -> stringResource(R.string.error_general_no_internet)
                    is GeneralError.Timeout -> stringResource(R.string.error_general_timeout)
                    else -> stringResource(R.string.error_general_generic)
                },
                modifier = Modifier.constrainAs(messageRef, textBelowTitle(titleRef)),
                style = typography.body1.copy(
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            )
            GradientButton(
                text = "Go to Home".takeIf { result.success == true } ?: "Try again",
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                    .constrainAs(buttonRef, buttonConstraints()),
                height = GomoButtonHeight.MEDIUM,
                onClick = buttonClick(onResultClick, result)
            )
        }
    }
}

/**
 * Places the image 120dp below the parent's top edge, centered horizontally.
 */
private fun imageConstraints(): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 120.dp)
    centerHorizontallyTo(parent)
}

/**
 * The parameter named top shadows the receiver's top anchor, so this.top is needed to link the
 * text's own edge.
 */
private fun textBelowImage(top: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    this.top.linkTo(top.bottom, 40.dp)
    centerHorizontallyTo(parent)
}

/**
 * fillToConstraints makes the message span the parent minus 20dp on each side, so long text wraps
 * and stays centered.
 */
private fun textBelowTitle(title: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(title.bottom, 16.dp)
    start.linkTo(parent.start, 20.dp)
    end.linkTo(parent.end, 20.dp)
    width = Dimension.fillToConstraints
}

/**
 * Pins the button 40dp above the bottom edge across the full width.
 */
private fun buttonConstraints(): ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom, 40.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}

/**
 * The closure captures the result it was built with, so a click reports the result that was drawn.
 */
private fun buttonClick(onResultClick: (SwapSimReplacementResult) -> Unit, result: SwapSimReplacementResult): () -> Unit =
    { onResultClick(result) }

/**
 * The outcome of activating the replacement SIM: loading while swap_sim runs, then success ("Go to Home") or
 * failure ("Try again"); [onResult] gets whether the swap succeeded.
 */
@Composable
fun ReplacementResultScreen(viewModel: ProcessSimReplacementViewModel, onResult: (Boolean) -> Unit) {
    // Until the LiveData emits, the value is null and a default-constructed result is used
    // instead.
    val result = viewModel.swapSimReplacementResult.observeAsState().value ?: SwapSimReplacementResult()
    Surface(modifier = Modifier.fillMaxSize()) {
        if (result.loading) {
            LoadingScreen()
        } else {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // The trailing lambda maps success to a Boolean, with null becoming false. The
                // final () runs the composable invoke.
                ReplacementResultContent(this, {}, result) { onResult(it.success == true) }()
            }
        }
    }
}
