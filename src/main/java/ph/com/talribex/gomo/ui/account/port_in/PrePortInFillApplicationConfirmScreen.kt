package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.ui.components.GomoSurface

/**
 * Outcome of a port-in application: "Check switching status" confirms, "Try again" goes back to
 * change the application, and the other buttons go back.
 */
@Composable
fun PrePortInFillApplicationConfirmScreen(
    prePortInStatusResult: PrePortInStatusResult,
    onClickBack: () -> Unit,
    onClickChangePortInService: () -> Unit,
    onClickConfirmResult: () -> Unit,
) {
    GomoSurface(Modifier.fillMaxSize()) {
        ConstraintLayout(Modifier.fillMaxSize().padding(20.dp)) {
            PrePortInFillApplicationConfirmConstraintContent(
                this, {}, prePortInStatusResult,
                onCheckPortInStatusListener = onClickConfirmResult,
                onBackClickListener = onClickBack,
                onTryAgainClickListener = onClickChangePortInService,
            )
        }
    }
}
