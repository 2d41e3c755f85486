/*
 * Composes one Material Text reading Hello, with no surrounding container.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun BottomSheetSurfaceLambda2() {
    Text("Hello")
}
