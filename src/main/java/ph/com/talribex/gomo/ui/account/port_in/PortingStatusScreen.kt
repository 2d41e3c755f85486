package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.ui.components.GomoSurface

/** The result's icon and texts, centred on the screen. */
object PortingStatusScreen4Constraint1 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}

/** The result's buttons, at the bottom. */
object PortingStatusScreen4Constraint3 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        bottom.linkTo(parent.bottom, margin = 20.dp)
    }
}

/**
 * Outcome of starting the port-in. "Back to my Account" after a start leaves for the waiting
 * screen; "Try again" and "Fill out a new application" go back to where the flow started; the
 * other buttons go back.
 */
@Composable
fun PortingStatusScreen(
    viewModel: InitiatePortingViewModel,
    portingResult: PortingStatusResult,
    navigateToSuccessWaitingScreen: () -> Unit = {},
    navigateBack: () -> Unit = {},
    navigateBackToStartFlow: () -> Unit = {},
) {
    val portingStatusResultState = remember(portingResult) { mutableStateOf<PortingStatusResult?>(portingResult) }
    GomoSurface(Modifier.fillMaxSize()) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            PortingStatusConstraintContent(
                this, {}, portingStatusResultState,
                onFillOutNewPortInListener = navigateBackToStartFlow,
                onTryAgainClick = navigateBackToStartFlow,
                onBackClickListener = if (portingResult is PortingStatusResult.PortingStarted) navigateToSuccessWaitingScreen else navigateBack,
            )()
        }
    }
}
