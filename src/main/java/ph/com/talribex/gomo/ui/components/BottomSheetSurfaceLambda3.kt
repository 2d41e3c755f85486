/*
 * Places a Hello Text inside BottomSheetSurface as its trailing content lambda.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun BottomSheetSurfaceLambda3() {
    BottomSheetSurface {
        Text("Hello")
    }
}
