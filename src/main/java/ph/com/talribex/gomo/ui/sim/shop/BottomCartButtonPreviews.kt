/*
 * Compose preview lambda showing the bottom cart button for one item totalling 123.0.
 */
package ph.com.talribex.gomo.ui.sim.shop

import androidx.compose.runtime.Composable

val bottomCartButtonPreview = @Composable {
  BottomCartButton(quantity = 1, totalFee = 123.0)
}
