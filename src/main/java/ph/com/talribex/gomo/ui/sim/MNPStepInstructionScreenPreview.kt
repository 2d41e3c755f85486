/*
 * Shows MNPStepInstructionScreen, called with no arguments, in the IDE preview pane with a
 * background.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun MNPStepInstructionScreenPreview() {
    MNPStepInstructionScreen()
}
