/*
 * Stores a composable lambda that shows the confirm screen, always passing a fixed port-in success
 * result built from an empty string.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import androidx.compose.runtime.Composable
import ph.com.talribex.gomo.ui.account.port_in.PrePortInStatusResult

internal val FillApplicationConfirmScreenLambda1 = @Composable {
    FillApplicationConfirmScreen(PrePortInStatusResult.PortInSuccess(""))
}
