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
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.typography

private class ReplacementResultContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val result: SwapSimReplacementResult,
    private val onResultClick: (SwapSimReplacementResult) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Captured before reset so the hash after building the refs shows whether this composition
        // changed the constraint helpers.
        val layoutId = scope.helpersHashCode
        // Clears refs and helpers left from the previous composition so createRefs starts fresh on
        // every recomposition.
        scope.reset()
        with(scope) {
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
            // The message follows the error type, not the success flag. NoInternet and Timeout get
            // their own strings and any other error gets the generic one.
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
            // The handler is built from this result, so the callback receives the result being
            // shown.
            GradientButton(
                text = "Go to Home".takeIf { result.success == true } ?: "Try again",
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                    .constrainAs(buttonRef, buttonConstraints()),
                height = GomoButtonHeight.MEDIUM,
                onClick = buttonClick(onResultClick, result)
            )
        }
        // Helpers changed during composition: ask the layout to re-measure
        if (scope.helpersHashCode != layoutId) {
            onHelpersChanged()
        }
    }
}
