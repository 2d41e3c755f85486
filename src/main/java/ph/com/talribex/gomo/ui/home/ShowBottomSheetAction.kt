/*
 * Zero-argument callback that captures the view model, coroutine scope and sheet state, and passes
 * them to showBottomSheet each time it is invoked.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class ShowBottomSheetAction(
    private val homeViewModel: HomeViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() = showBottomSheet(homeViewModel, scope, modalBottomSheetState)
}
