/*
 * Shows TransferAndBuyScreen, called with no arguments, in the preview pane.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun TransferAndBuyFragmentPreview() {
    TransferAndBuyScreen()
}
