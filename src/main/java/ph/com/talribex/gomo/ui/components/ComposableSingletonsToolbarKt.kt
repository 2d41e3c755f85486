/*
 * Holds one stored composable lambda that shows a GoMoToolbar titled "Details".
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsToolbarKt {
  
      @JvmField var lambda_1: @Composable () -> Unit = {
          GoMoToolbar(
              title = "Details"
          )
      }
}
